/*
 * Builds an identifying string for the device and passes it to UuidStore.getOrCreateUuid, which
 * returns any value stored earlier instead. If the device ID from TelephonyManager, or a string of
 * Build fields on API 28 and above, is non-empty, its encrypted form is the candidate. Otherwise a
 * composite of the package name, Build-length digits and a timestamp is encrypted and used.
 */
package com.tortenex.deviceunique;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tortenex.deviceunique.storage.Encryption;
import com.tortenex.deviceunique.storage.UuidStore;

public class DeviceUniqueId {
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUniqueId(Context context){
        String m_szAndroidID = null;
        String m_szWLANMAC = null;
        String m_szLongID = null;
        String m_szSerial = null;
        String m_szRandomNum = null;
        // 1：包名 + 设备参数长度
        m_szAndroidID = context.getApplicationContext().getPackageName() + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10) + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);
        try {
            // 2 ：IMEI
            // 需添加权限 android.permission.READ_PHONE_STATE
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId(0) is used on API 23 through 27 and getDeviceId() below 23; without
                // READ_PHONE_STATE these calls throw SecurityException, which the catch turns into
                // the timestamp path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    m_szLongID = tm.getDeviceId(0);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        m_szLongID = Build.TIME + Build.USER + Build.HOST + Build.FINGERPRINT;
                    } else {
                        m_szLongID = tm.getDeviceId();
                    }
                }
            }
            if (!TextUtils.isEmpty(m_szLongID)) {
                String uuid = Encryption.encrypt(m_szLongID);
                Log.e("UUID", "获取到IMEI ===》" + m_szLongID);
                return UuidStore.getOrCreateUuid(context, uuid);
            } else {
                // An empty but non-null value skips the throw and only logs, so m_szRandomNum
                // stays null.
                if (m_szLongID == null) {
                    throw new Exception("用户不授权或则因为设置导致为null情况，设置权限返回null");
                } else {
                    Log.e("UUID", "imei ===》" + m_szLongID);
                }
            }
        } catch (Exception e) {
            m_szRandomNum = System.currentTimeMillis() + "";
            Log.e("UUID", "设备IMEI获取为null 随机生成一个串码：" + m_szRandomNum);
        }
        // String concatenation writes unset parts as the text "null"; m_szSerial and m_szWLANMAC
        // are never assigned, so they always add "null".
        String devicesId = m_szRandomNum + m_szAndroidID + m_szSerial + m_szWLANMAC + m_szLongID;
        devicesId = Encryption.encrypt(devicesId);
        return UuidStore.getOrCreateUuid(context, devicesId);
    }
}
