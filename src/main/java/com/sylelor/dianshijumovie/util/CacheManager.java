/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getCacheSize sums both trees recursively and formats the byte
 * total. clearCache deletes both trees, the directories themselves included.
 */
package com.sylelor.dianshijumovie.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {

    /**
     * 获取默认缓存大小
     *
     * @return 字符串
     */
    public static String getCacheSize(Context context) throws Exception {
        long defaultCacheSize = 0;
        long externalCache = 0;
        defaultCacheSize = getDirSize(context.getCacheDir());

        // The external cache is counted only when the storage state is MEDIA_MOUNTED; otherwise it
        // adds 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalCache = getDirSize(context.getExternalCacheDir());
        }
        long totalCacheSize = defaultCacheSize + externalCache;
        return formatSize(totalCacheSize);
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {

        deleteDir(context.getCacheDir());

        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除文件子目录
     */
    private static boolean deleteDir(File dir) {
        // Children go first because File.delete() removes only empty directories; the walk stops
        // at the first child that cannot be deleted and returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
        }
        // Deletes a file or an emptied directory; a null dir yields false.
        return dir != null && dir.delete();
    }

    /**
     * 递归计算文件大小 返回byte
     */
    private static long getDirSize(File dir) throws Exception {
        long dirSize = 0;
        try {
            // Any exception, such as iterating a null result of listFiles() for a missing
            // directory, is caught, and the size counted so far is returned.
            File[] childFiles = dir.listFiles();
            for (File childFile : childFiles) {
                if (childFile.isDirectory()) {
                    dirSize += getDirSize(childFile);
                } else {
                    dirSize += childFile.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * 格式化单位
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;

        // Below 1024 bytes the result is "0K". Otherwise the largest unit with a value of at least
        // 1 is chosen and rounded half-up to two decimals: 1536 bytes gives "1.50KB" and 2621440
        // bytes gives "2.50MB".
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
