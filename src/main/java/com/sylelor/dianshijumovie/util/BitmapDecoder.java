/*
 * Decodes an image file scaled down by a sample size so it roughly fits a requested width and
 * height. A first pass decodes only the bounds to learn the image size; the second decodes the
 * pixels once in RGB_565 with the chosen inSampleSize.
 */
package com.sylelor.dianshijumovie.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {

    public static Bitmap decodeSampledBitmap(String pathName, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within both limits keep a sample size of 1. Example: a 4000x3000 image for
        // 1000x1000 gives a height ratio of 3 and a width ratio of 4; the smaller, 3, is then
        // raised to 4.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // Integer results 3 to 6 become 4 and 7 becomes 8; 2 and values of 8 or more are kept.
            if (inSampleSize >= 3 && inSampleSize < 6.5) {
                inSampleSize = 4;
            } else if (inSampleSize >= 6.5 && inSampleSize < 8) {
                inSampleSize = 8;
            }
        }

        return inSampleSize;
    }
}
