/*
 * Builds one of two share intents from the same text and starts it from the given activity,
 * showing a failure toast when no app takes it.
 */
package com.sylelor.dianshijumovie.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.widget.ToastHelper;

/**
 * Sends "text url" to the LINE app ("line") or to the SMS app ("message").
 */
public class ShareHelper {

    public static void share(Activity activity, String url, String text, String type) {
        // The text comes first, then one space and the URL, so "Watch" and "U" give "Watch U"; a
        // null part reads "null".
        String content = text + " " + url;
        Intent intent;
        // Any type other than "line", including null, falls through to SMS.
        if ("line".equals(type)) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // The package pins the intent to one app; when that app is missing, startActivity
            // throws ActivityNotFoundException and the catch below runs.
            intent.setPackage("jp.naver.line.android");
        } else {
            // "smsto:" carries no number, so the user picks the recipient.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", content);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The app is not installed.
            ToastHelper.show(activity.getString(R.string.share_failure));
        }
    }
}
