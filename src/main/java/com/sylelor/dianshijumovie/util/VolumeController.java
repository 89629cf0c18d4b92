/*
 * Raises or lowers the music stream by one step, showing the system volume UI without sound or
 * vibration. The AudioManager is fetched once under a lock and cached in a static field, and later
 * calls ignore their context. The first call needs a non-null context, or the cache stays null.
 */
package com.sylelor.dianshijumovie.util;

import android.content.Context;
import android.media.AudioManager;

public class VolumeController {

    private static AudioManager audioManager;
    private static final Object lock = new Object();

    private static AudioManager getAudioManager(Context context) {
        synchronized (lock) {
            if (audioManager != null) {
                return audioManager;
            }
            if (context != null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            return audioManager;
        }
    }

    public static void adjustVolume(Context context, boolean isUp) {
        int direction = isUp ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
        getAudioManager(context).adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }
}
