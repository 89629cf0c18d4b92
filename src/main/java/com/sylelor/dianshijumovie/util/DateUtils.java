/*
 * Formats epoch milliseconds in the device's time zone; for example, 0 gives "1970-01-01 00:00"
 * under UTC. A new SimpleDateFormat is made on each call because its instances must not be shared
 * between threads.
 */
package com.sylelor.dianshijumovie.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats a time in milliseconds as local "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
