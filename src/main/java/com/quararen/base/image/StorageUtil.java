/*
 * Chooses a cache directory once, when the class loads: the app's external cache directory when
 * external storage is mounted, and the internal files directory otherwise. Also formats byte
 * counts as megabytes.
 */
package com.quararen.base.image;

import android.os.Environment;

import com.quararen.base.BaseApplication;

import java.io.File;
import java.text.DecimalFormat;

public class StorageUtil {

    private static String SEPARATOR = "/";
    /**
     * 获取缓存目录
     */
    private static File cacheDir;

    static {

        // Runs on first use of the class, so the application context must already be available.
        if (!isExternalStorageMounted()) {//如果外部存储没有挂载
            cacheDir = BaseApplication.Companion.getContext().getFilesDir();
        } else {
            cacheDir = BaseApplication.Companion.getContext().getExternalCacheDir();
        }
    }


    /**
     * 外部存储（SD卡）是否可用
     */
    public static boolean isExternalStorageMounted() {
        String sdCardStat = Environment.getExternalStorageState();
        boolean sdAvailable = false;
        if (Environment.MEDIA_MOUNTED.equals(sdCardStat)) {//如果sd卡挂载了
            sdAvailable = true;
        } else {
            sdAvailable = false;
        }
        return sdAvailable;
    }

    public static String formatMegabytes(long len) {

        DecimalFormat df = new DecimalFormat("#.00");

        // Anything below 1 MB returns "<1"; otherwise the value has two decimals, so 1,572,864
        // bytes gives "1.50", with the default locale's separator.
        if (len < (1024*1024)) {
            return "<1";
        }

        return df.format((double) len / (1024*1024));
    }

}
