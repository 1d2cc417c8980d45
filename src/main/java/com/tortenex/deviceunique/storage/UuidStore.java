/*
 * Keeps one identifier in two places: a SharedPreferences entry, and a directory named after the
 * identifier under DataPathConfig.dataPath inside the external Downloads files directory.
 * getOrCreateUuid compares the two, treats the directory name as authoritative when both exist and
 * differ, and recreates whichever copy is missing. readStoredUuid only reads, and falls back to
 * DeviceUniqueId.getUniqueId, which in turn calls getOrCreateUuid.
 */
package com.tortenex.deviceunique.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tortenex.deviceunique.DataPathConfig;
import com.tortenex.deviceunique.DeviceUniqueId;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UuidStore {

    /**
     * 获取SDCard路径
     */
    private static String getSdCardPath(Context context) {
        boolean existSD = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);   //判断sdcard是否存在
        File dir;
        if (existSD) {                  //如果SD卡存在，则获取下载目录
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            // When external storage is not mounted, the parent of the data directory is used as
            // the base.
            dir = Environment.getDataDirectory().getParentFile();   //获取根目录
        }
        Log.d("UUID", "fileName ===》" + "1111" + (dir != null ? dir.toString() : ""));
        return dir != null ? dir.toString() : "";
    }

    /**
     * 解析出文件保存路径
     *
     * @param filePath 文件保存路径
     */
    private static String resolveFilePath(Context context, String filePath) {
        String sdPath = getSdCardPath(context);
        if (TextUtils.isEmpty(sdPath)) {
            return null;
        }
        // The base is prepended unless the path already contains it; with base "/x/Download", both
        // "a/b" and "/a/b" become "/x/Download/a/b".
        if (!filePath.contains(sdPath)) {
            filePath = sdPath + (filePath.indexOf("/") == 0 ? "" : "/") + filePath;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            // Returns null if any directory could not be made.
            filePath = createDirs(context, filePath);
        }
        Log.d("UUID", "fileName ===》" + filePath);
        return filePath;
    }

    /**
     * 创建文件夹
     *
     * @param path    文件夹结构
     */
    private static String createDirs(Context context, String path) {
        String sdPath = getSdCardPath(context);
        if (TextUtils.isEmpty(sdPath)) {
            return null;
        }
        // The base is removed, and the path is rebuilt one segment at a time; "/x/Download/a/b"
        // creates "/x/Download/a" and then "/x/Download/a/b", skipping empty segments.
        path = path.replace(sdPath, "");
        String[] strs = path.split("/");

        StringBuilder str = new StringBuilder(sdPath);
        for (String s : strs) {
            if ("".equals(s) || s.equals(sdPath)) continue;

            str.append("/").append(s);
            File file = new File(str.toString());
            if (!file.exists()) {
                boolean isSuccess = file.mkdirs();
                if (!isSuccess) return null;
            }
        }
        return str.toString();
    }

    /**
     * 检索文件夹路径下所有文件名
     *
     * @param dataPath 文件夹路径
     */
    private static List<String> listFiles(Context context, String dataPath) {
        String sdPath = getSdCardPath(context);
        if (TextUtils.isEmpty(sdPath)) {
            return null;
        }
        String filePath = dataPath;
        if (!filePath.contains(sdPath)) {
            filePath = sdPath + (filePath.indexOf("/") == 0 ? "" : "/") + filePath;
        }
        File file = new File(filePath);
        // listFiles returns null when the path is missing or not a readable directory; an existing
        // empty directory gives an empty list instead.
        File[] fileArray = file.listFiles();
        if (fileArray == null) {//如果是空目录
            Log.e("UUID", "空目录 检查文件读写权限是否已经给予 WRITE_EXTERNAL_STORAGE");
            return null;
        }
        List<String> fileList = new ArrayList<>();
        for (File f : fileArray) {
            fileList.add(f.getName());
        }
        return fileList;
    }

    /**
     * 检索文件夹路径下 UUID名称最后一个文件名称
     *
     * @param dataPath 文件夹路径
     * @return UUID
     */
    private static String lastFileName(Context context, String dataPath) {
        List<String> fileList = listFiles(context, dataPath);
        String fileName = null;
        if (null != fileList && fileList.size() > 0) {
            // File.listFiles does not guarantee any order, so which name counts as last depends on
            // the file system.
            fileName = fileList.get(fileList.size() - 1);
        }
        return fileName;
    }

    /**
     * 生成一个唯一的UUID并存储
     */
    @NotNull
    public synchronized static String getOrCreateUuid(Context context, String uuid) {
        // The empty-string default makes getValue read the entry as a String.
        String sp = (String) PrefsHelper.getInstance(context).getValue("com.tortenex.deviceuniqueuuid2xj", "");

        Log.e("UUID", "sp ===》" + sp);
        if (TextUtils.isEmpty(sp)) {
            // First run: the caller's value is stored in preferences and a directory with that
            // name is created.
            PrefsHelper.getInstance(context).putValue("com.tortenex.deviceuniqueuuid2xj", uuid);
            Log.e("UUID", "filePath make ===》" + uuid);
            resolveFilePath(context, DataPathConfig.dataPath + uuid);
        } else {
            //ok 读取成功
            String fileName = lastFileName(context, DataPathConfig.dataPath);
            Log.e("UUID", "fileName ===》" + fileName);
            if (fileName != null) {
                // When the two copies differ, the directory name wins and is written back to
                // preferences.
                if (fileName.equals(sp)) {
                    uuid = sp;
                } else {
                    uuid = fileName;
                    PrefsHelper.getInstance(context).putValue("com.tortenex.deviceuniqueuuid2xj", uuid);
                }
            } else {
                // Preferences still hold a value but no directory was found, so the directory is
                // recreated from the stored value.
                uuid = sp;
                resolveFilePath(context, DataPathConfig.dataPath + uuid);
                Log.e("UUID", "UUID文件写入同时写入 写入到文件" + uuid);
            }
        }
        // The caller's argument comes back only on first run; otherwise the stored value is
        // returned.
        return uuid;
    }

    /**
     * 读取存储的Uuid
     * @return String
     */
    public static String readStoredUuid(Context context){
        // Neither stored branch writes anything; only the getUniqueId fallback can create and
        // store a new value.
        String sp = (String) PrefsHelper.getInstance(context).getValue("com.tortenex.deviceuniqueuuid2xj", "");
        //判断 sharedPreferences 是否为空
        if(!TextUtils.isEmpty(sp)){
            return sp;
        }else{
            //判断是否有UUID 文件夹是否存在对应的uuid 有返回 ，没有执行生成
            String fileName = lastFileName(context, DataPathConfig.dataPath);
            if(fileName != null){
                return fileName;
            }else {
                return DeviceUniqueId.getUniqueId(context);
            }
        }
    }


}
