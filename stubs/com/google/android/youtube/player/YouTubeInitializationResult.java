// Stand-in for the YouTube Android Player API's YouTubeInitializationResult
// (com.google.android.youtube.player); not the real library.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return true;
    }

    /** Offers the YouTube app's store page, started for requestCode. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        Intent install = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + YouTubePlayerView.YOUTUBE_PACKAGE));
        // The message is the bare enum name, where the real dialog shows localized text.
        return new AlertDialog.Builder(activity)
                .setMessage(name())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(install, requestCode))
                .create();
    }
}
