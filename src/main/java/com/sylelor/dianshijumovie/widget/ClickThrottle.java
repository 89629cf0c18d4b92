/*
 * Returns true for a click within 1000 ms of the last accepted one; rejected clicks do not restart
 * the window.
 */
package com.sylelor.dianshijumovie.widget;

public class ClickThrottle {

    private static long lastClickTime = 0;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();

        if (now - lastClickTime <= 1000L) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }
}
