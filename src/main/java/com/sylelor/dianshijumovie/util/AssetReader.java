/*
 * Reads a whole file from the app's assets into a UTF-8 string and returns null if opening or
 * reading throws an IOException.
 */
package com.sylelor.dianshijumovie.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

    public static String readAsset(Context context, String assetFileName) {
        String result = null;
        try {
            InputStream is = context.getAssets().open(assetFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "utf-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // A null result means the read failed, and callers must check for it.
        return result;
    }

}
