package com.sylelor.dianshijumovie.module.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylelor.dianshijumovie.widget.ToastHelper;

/**
 * Shows a toast for the tweet composer upload result that the Twitter SDK broadcasts.
 */
public class TwitterReceiver extends BroadcastReceiver {

  public TwitterReceiver() {
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    // Every action other than UPLOAD_SUCCESS takes the failure branch.
    if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
      // the tweet id is read but not used further
      final Long tweetId = intent.getExtras().getLong("EXTRA_TWEET_ID");
      ToastHelper.show("Twitter 分享成功");
    } else {
      ToastHelper.show("Twitter 失敗");
      // the retry intent is read but not used further
      final Intent retryIntent = intent.getExtras().getParcelable("EXTRA_RETRY_INTENT");
    }
  }
}
