/*
 * Wraps one SharedPreferences file with put and get that pick the call from the value's runtime
 * type. Int, Long, Boolean and Float keep their types; anything else, including null, goes through
 * putString. get picks the getter from the default's type, so a value must be read with a default
 * of the type it was stored as. Instances come from get, which uses the file "config", or from
 * getStore, which takes any name and uses the ContextProvider context, so that needs init first.
 */
package com.quararen.ut

import android.content.Context
import android.content.SharedPreferences
import com.quararen.ut.service.ContextProvider

/**
 * 本地键值存储（SharedPreferences）
 */
class CacheStore private constructor(private val prefs: SharedPreferences) {

    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }

    /**
     * A null or String default reads a string. Reading an Int key with default "0" makes
     * SharedPreferences throw ClassCastException, and a default of another type, such as a Double,
     * fails the String cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        is Float -> prefs.getFloat(key, default)
        else -> prefs.getString(key, default as String?)
    } as T

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) = put(key, value)

    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val CONFIG_NAME = "config"

        fun get(context: Context): CacheStore =
            CacheStore(context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE))

        fun getStore(name: String): CacheStore =
            CacheStore(ContextProvider.getInstance().context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
