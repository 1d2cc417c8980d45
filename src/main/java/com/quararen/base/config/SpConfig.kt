/*
 * Persists user and app settings as key/value pairs in CacheStore, looking up the store through
 * ContextProvider on every call instead of holding a reference. Each setter writes one key, and
 * its matching getter reads the same key with a default that applies until the first write. Two
 * message histories and one pinned message are stored as Gson JSON strings. The add methods read
 * the whole list, append to it, trim it and write it back, so the store always holds the complete
 * serialized list.
 */
package com.quararen.base.config

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortenex.deviceunique.DeviceIdHelper
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.ut.service.ContextProvider
import com.quararen.ut.CacheStore

@NBSInstrumented
object SpConfig {
    fun setYoungModelSetting(isSetting: Int) {
        CacheStore.get(ContextProvider.get().context).put("CONFIG_IS_YOUNG_MODEL_SETTING", isSetting)
    }

    fun getYoungModelSetting(): Int {
        // Returns 0 until setYoungModelSetting writes a value; getMusicRepeatMode and
        // getUserInfoVideoLimitSize share this 0 default.
        return CacheStore.get(ContextProvider.get().context).get("CONFIG_IS_YOUNG_MODEL_SETTING", 0)
    }


    fun setMusicRepeatMode(type: Int) {
        CacheStore.get(ContextProvider.get().context).put("config_music_repeat_mode", type)
    }

    fun getMusicRepeatMode(): Int {
        return CacheStore.get(ContextProvider.get().context).get("config_music_repeat_mode", 0)
    }

    fun setYoungModelShowToday(time: Long) {
        CacheStore.get(ContextProvider.get().context).put("CONFIG_IS_YOUNG_MODEL_SHOW_TODAY", time)
    }

    fun getYoungModelShowToday(): Long {
        // Stores a raw Long; 0L means nothing was written yet, and the same holds for the other
        // Long getters here.
        return CacheStore.get(ContextProvider.get().context).get("CONFIG_IS_YOUNG_MODEL_SHOW_TODAY", 0L)
    }

    fun setSignInDialogShowToday(time: Long) {
        CacheStore.get(ContextProvider.get().context).put("CONFIG_IS_SIGN_IN_DIALOG_SHOW_TODAY", time)
    }

    fun getSignInDialogShowToday(): Long {
        return CacheStore.get(ContextProvider.get().context).get("CONFIG_IS_SIGN_IN_DIALOG_SHOW_TODAY", 0L)
    }

    fun setFirstOpenApp(isFistOpen: Boolean) {
        CacheStore.get(ContextProvider.get().context).put("config_is_first_open_app", isFistOpen)
    }

    fun setYuewanReadProtocol(isRead: Boolean) {
        CacheStore.get(ContextProvider.get().context).put("CONFIG_YUEWAN_IS_READ_PROTOCAL", isRead)
    }

    fun isYuewanReadProtocol(): Boolean {
        return CacheStore.get(ContextProvider.get().context).get("CONFIG_YUEWAN_IS_READ_PROTOCAL", false)
    }

    fun setNewUser(isNew: Boolean) {
        CacheStore.get(ContextProvider.get().context).put("CONFIG_IS_NEW_USER", isNew)
    }

    fun isNewUser(): Boolean {
        return CacheStore.get(ContextProvider.get().context).get("CONFIG_IS_NEW_USER", false)
    }

    fun setFullChatOpen(open: Boolean) {
        CacheStore.get(ContextProvider.get().context).put("config_is_open_full_chat", open)
    }

    fun isFullChatOpen(): Boolean {
        // Defaults to true, so full chat counts as on until it is set false; isAnimOpen uses the
        // same default.
        return CacheStore.get(ContextProvider.get().context).get("config_is_open_full_chat", true)
    }

    fun setAnimOpen(open: Boolean) {
        CacheStore.get(ContextProvider.get().context).put("config_is_open_anim", open)
    }

    fun isAnimOpen(): Boolean {
        return CacheStore.get(ContextProvider.get().context).get("config_is_open_anim", true)
    }

    fun setMusicVolume(volume: Int) {
        CacheStore.get(ContextProvider.get().context).put("config_music_volume", volume)
    }

    fun getMusicVolume(): Int {
        // Reports 100 before any setMusicVolume call.
        return CacheStore.get(ContextProvider.get().context).get("config_music_volume", 100)
    }

    fun getBroadcastMsgs(): ArrayList<MsgBean> {
        // An empty string is the missing-key default, and the check below turns it into an empty
        // list instead of parsing blank text.
        val msgStr = CacheStore.get(ContextProvider.get().context).get("config_broadcast_msg", "")
        return if (TextUtils.isEmpty(msgStr)) {
            arrayListOf()
        } else {
            // The anonymous TypeToken subclass carries the generic type, so Gson builds MsgBean
            // elements rather than untyped maps.
            NBSGsonInstrumentation.fromJson(Gson(), msgStr, object : TypeToken<ArrayList<MsgBean>>() {}.type)
        }
    }

    fun addBroadcastMsg(msg: MsgBean) {
        val msgs = getBroadcastMsgs()
        // Caps the history at 100. New entries go to the end, so when 100 are stored the oldest
        // one at index 0 is dropped before the append, leaving 100. Only one entry is dropped per
        // call.
        if (msgs.size >= 100) {
            msgs.removeAt(0)
        }
        msgs.add(msg)
        // Rewrites the whole list as one JSON string under the same key, replacing the old value.
        CacheStore.get(ContextProvider.get().context)
                .put("config_broadcast_msg", NBSGsonInstrumentation.toJson(Gson(), msgs).toString())
    }

    fun getFullGiftMsgs(): ArrayList<MsgGiftMsg> {
        val msgStr = CacheStore.get(ContextProvider.get().context).get("config_full_gift", "")
        return if (TextUtils.isEmpty(msgStr)) {
            arrayListOf()
        } else {
            NBSGsonInstrumentation.fromJson(Gson(), msgStr, object : TypeToken<ArrayList<MsgGiftMsg>>() {}.type)
        }
    }

    fun addFullGiftMsg(msg: MsgGiftMsg) {
        val msgs = getFullGiftMsgs()
        // Same read, trim-to-100 and rewrite cycle as addBroadcastMsg, on its own key.
        if (msgs.size >= 100) {
            msgs.removeAt(0)
        }
        msgs.add(msg)
        CacheStore.get(ContextProvider.get().context).put("config_full_gift", NBSGsonInstrumentation.toJson(Gson(), msgs).toString())
    }


    fun setTopMsg(msg: MsgBean) {
        // Saves one message as a JSON object; each call overwrites the previous one.
        CacheStore.get(ContextProvider.get().context).put("config_top_msg", NBSGsonInstrumentation.toJson(Gson(), msg))
    }

    fun getTopMsg(): MsgBean? {
        val str = CacheStore.get(ContextProvider.get().context).get("config_top_msg", "")
        // An empty string means no message was ever saved, and that case is reported as null.
        return if (str.isEmpty()) {
            null
        } else {
            NBSGsonInstrumentation.fromJson(Gson(), str, object : TypeToken<MsgBean>() {}.type)
        }
    }

    fun setSmashEggMsgNotOpen(isNotOpen: Boolean) {
        CacheStore.get(ContextProvider.get().context).put("CONFIG_IS_NOT_OPEN_SMASH_EGG_MSG", isNotOpen)
    }

    fun isSmashEggMsgNotOpen(): Boolean {
        // Defaults to false, so smash egg messages count as open until this is set to true.
        return CacheStore.get(ContextProvider.get().context).get("CONFIG_IS_NOT_OPEN_SMASH_EGG_MSG", false)
    }

    fun setUserInfoVideoLimitSize(size: Int) {
        CacheStore.get(ContextProvider.get().context).put("CONFIG_USER_INFO_VIDEO_LIMIT_SIZE", size)
    }

    fun getUserInfoVideoLimitSize(): Int {
        return CacheStore.get(ContextProvider.get().context).get("CONFIG_USER_INFO_VIDEO_LIMIT_SIZE", 0)
    }

    fun setFrozenDiamondsMills(time: Long) {
        CacheStore.get(ContextProvider.get().context).put("CONFIG_SHOW_FROZEN_DIAMONDS_MILLS", time)
    }

    fun getFrozenDiamondsMills(): Long {
        return CacheStore.get(ContextProvider.get().context).get("CONFIG_SHOW_FROZEN_DIAMONDS_MILLS", 0L)
    }

    fun setFirstRechargeMills(time: Long) {
        CacheStore.get(ContextProvider.get().context).put("CONFIG_SHOW_FIRST_RECHARGE_MILLS", time)
    }

    fun getFirstRechargeMills(): Long {
        return CacheStore.get(ContextProvider.get().context).get("CONFIG_SHOW_FIRST_RECHARGE_MILLS", 0L)
    }


    fun setAttestationTip(isShow: Boolean) {
        CacheStore.get(ContextProvider.get().context).put("CONFIG_SHOW_ATTESTATION_TIP", isShow)
    }

    fun isAttestationTip(): Boolean {
        return CacheStore.get(ContextProvider.get().context).get("CONFIG_SHOW_ATTESTATION_TIP", false)
    }

    fun setYuyinUuid(uuid: String) {
        CacheStore.get(ContextProvider.get().context).put("CNFIG_YUYIN_UUID", uuid)
    }

    fun getYuyinUuid(): String {
        // Falls back to DeviceIdHelper's device id when no uuid was saved. That id is computed on
        // every call, even when a stored value exists, because Kotlin evaluates the argument
        // before the lookup.
        return CacheStore.get(ContextProvider.get().context).get("CNFIG_YUYIN_UUID", DeviceIdHelper.getDeviceId(ContextProvider.get().context))
    }
}
