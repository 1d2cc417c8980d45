/*
 * Resolves a device identifier and keeps it in companion state (oaid, appContext, callback) that
 * the SDK thread, the handler and callers all share. init first reuses a stored UUID. Otherwise,
 * on Android Q and later, it asks the MdidSdkHelper OAID SDK, whose asynchronous answer arrives in
 * OnSupport. A 2000 ms delayed message falls back to DeviceUniqueId if that answer does not arrive
 * in time. Whichever path first finds callback set delivers the value, then release clears it, so
 * later paths skip delivery.
 */
package com.tortenex.deviceunique

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.tortenex.deviceunique.callback.IdCallback
import com.tortenex.deviceunique.storage.Encryption
import com.tortenex.deviceunique.storage.UuidStore

@SuppressLint("StaticFieldLeak")
class DeviceIdHelper {

    companion object OaidListener : IIdentifierListener {
        var oaid: String = ""
        private var appContext: Context? = null
        private var callback: IdCallback? = null

        // Falls back to a UUID when the asynchronous SDK result does not arrive in time
        private val handler = Handler { msg ->
            if (msg.what == 10000) {
                fallbackToUuid(appContext)
            }
            false
        }

        @JvmStatic
        fun getDeviceId(cxt: Context): String {
            // Checks the in-memory oaid first, then the stored UUID, then a freshly computed
            // DeviceUniqueId value. Nothing is written here.
            if (TextUtils.isEmpty(oaid)) {
                val uuid = UuidStore.readStoredUuid(cxt.applicationContext)
                if (!TextUtils.isEmpty(uuid)) {
                    return uuid
                }
                return DeviceUniqueId.getUniqueId(cxt.applicationContext)
            }
            return oaid
        }

        @JvmStatic
        fun init(context: Context, callback: IdCallback) {
            appContext = context.applicationContext
            this.callback = callback
            val uuid = UuidStore.getOrCreateUuid(context.applicationContext, oaid)
            // An empty result means no identifier is stored yet, so the SDK path runs. Otherwise
            // the stored value is delivered synchronously.
            if (uuid == "") {
                this.initOaidSdk(context.applicationContext)
            } else {
                oaid = uuid
                callback.onResult(uuid)
                release()
            }
        }

        @JvmStatic
        private fun initOaidSdk(cxt: Context): Int {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val nres = MdidSdkHelper.InitSdk(cxt, true, this)

                var tips = ""
                when (nres) {
                    1008611 -> tips = "不支持的设备厂商"
                    1008612 -> tips = "不支持的设备"
                    1008613 -> tips = "加载配置文件出错"
                    1008614 -> {
                        tips = "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程"
                        // Only the asynchronous code schedules the timeout. Every other code falls
                        // back immediately below.
                        handler.sendEmptyMessageDelayed(10000, 2000L)
                    }
                    1008615 -> tips = "反射调用出错"
                    else -> tips = "其他错误请联系管理员！"
                }

                //尝试使用UUID方式
                if (nres != 1008614) {
                    fallbackToUuid(cxt)
                }
                Log.e("OAIDHelper", "return value:$tips")
                return nres
            } else {
                // Below Q the SDK is skipped and -1 is returned.
                fallbackToUuid(cxt)
                return -1
            }
        }

        @JvmStatic
        @Synchronized
        private fun fallbackToUuid(cxt: Context?) {
            oaid = DeviceUniqueId.getUniqueId(cxt)
            val callback = this.callback
            if (callback != null) {
                callback.onResult(oaid)
                release()
            }
            // Cancels any pending timeout so the fallback cannot run a second time.
            handler.removeMessages(10000)
        }

        /**
         * Counts overlapping windows, unlike the top-level countOccurrences, which skips past each
         * match: "00000000" gives 5 here but 2 there.
         */
        private fun countOccurrences(text: String, part: String): Int =
            text.windowed(part.length).count { it == part }

        @JvmStatic
        fun release() {
            Log.e("TAG22", "onFree")
            callback = null
            appContext = null
        }

        @Synchronized
        override fun OnSupport(isSupport: Boolean, idSupplier: IdSupplier?) {
            if (idSupplier == null) return
            // After release has run, appContext is null and the SDK result is dropped.
            val cxt = appContext ?: return
            val supplierOaid = idSupplier.oaid.toString()
            val count = countOccurrences(supplierOaid, "0000")
            // More than five "0000" windows marks the supplier value as unusable, so
            // DeviceUniqueId is used instead. Otherwise its MD5 becomes the oaid.
            if (count > 5 || TextUtils.isEmpty(supplierOaid)) {
                oaid = DeviceUniqueId.getUniqueId(cxt)

            } else if (!TextUtils.isEmpty(supplierOaid)) {
                oaid = Encryption.md5(supplierOaid)
            }

            // Persists the chosen identifier before delivering it.
            UuidStore.getOrCreateUuid(cxt, oaid)
            //主thread 回调
            val context = appContext
            if (context != null) {
                val threadHandler = Handler(context.mainLooper)
                // Posts to the main looper so the callback runs on the main thread, where it also
                // cancels the timeout and releases.
                threadHandler.post {
                    val callback = this.callback
                    callback?.let {

                        it.onResult(oaid)
                        handler.removeMessages(10000)
                        release()
                    }
                }
            }
        }
    }

}
