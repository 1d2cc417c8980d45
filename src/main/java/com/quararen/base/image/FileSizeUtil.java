/*
 * Measures a file, or all files under a directory recursively, in bytes, then converts that count
 * to the unit chosen by sizeType, rounded to two decimals. getFileSize picks the branch,
 * getDirectorySize recurses and calls getFileLength for each plain file, and formatSize does the
 * division. Any exception while measuring is logged, and the size then stays 0.
 */
package com.quararen.base.image;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {

    private static final String TAG = FileSizeUtil.class.getSimpleName();

    public static double getFileSize(String filePath, int sizeType) {
        File file = new File(filePath);

        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,"获取文件大小失败!");

        }

        // If measuring threw, blockSize is still 0 here, so a failure returns 0.
        return formatSize(blockSize, sizeType);
    }

    /** 获取文件大小
     * @throws Exception
     * */
    private static long getFileLength(File file) throws Exception
    {
        long size = 0;
        if (file.exists()){
            try (FileInputStream fis = new FileInputStream(file)) {
                // available() gives the bytes readable without blocking, and that count is used as
                // the file length.
                size = fis.available();
            }
        }
        else{
            // A missing path is created as an empty file and reported as size 0.
            file.createNewFile();
            Log.e(TAG,"获取文件大小不存在!");
        }
        return size;
    }

    /** 获取指定文件夹内所有文件大小的和
     * @throws Exception */
    private static long getDirectorySize(File f) throws Exception
    {
        long size = 0;
        // If the directory cannot be listed, listFiles returns null, the loop throws, and
        // getFileSize catches it and returns 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++)
        {
            if (flist[i].isDirectory())
            {
                size = size + getDirectorySize(flist[i]);
            }
            else
            {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }

    /** 转换文件大小 */
    private static double formatSize(long fileSize,int sizeType) {
        // Locale.US keeps the decimal separator a dot, so Double.valueOf can parse the formatted
        // text; "#.00" keeps two decimal places.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;

        // sizeType 1 is bytes, 2 divides by 1024, 3 by 1024², 4 by 1024³, and any other value
        // returns 0; for example, 1,572,864 bytes with type 3 gives 1.5.
        switch (sizeType){

            case 1:
                fileSizeLong =Double.valueOf(df.format((double) fileSize ));
                break;
            case 2:
                fileSizeLong =Double.valueOf(df.format((double) fileSize/ 1024 ));
                break;
            case 3:
                fileSizeLong =Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case 4:
                fileSizeLong =Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
        }

        return fileSizeLong;
    }

}
