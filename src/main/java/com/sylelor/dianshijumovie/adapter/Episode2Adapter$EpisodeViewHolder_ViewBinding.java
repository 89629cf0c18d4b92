/*
 * Connects the episode holder's two view fields to views found by id in the row, and clears them
 * again. The constructor fails if either id is missing or has the wrong view type. unbind may run
 * only once: a second call finds target null and throws IllegalStateException.
 */
package com.sylelor.dianshijumovie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class Episode2Adapter$EpisodeViewHolder_ViewBinding implements Unbinder {
  private Episode2Adapter.EpisodeViewHolder target;

  @UiThread
  public Episode2Adapter$EpisodeViewHolder_ViewBinding(
      Episode2Adapter.EpisodeViewHolder target, View source) {
    this.target = target;

    target.episodeFrame = Utils.findRequiredViewAsType(source, R.id.episode_frame, "field 'episodeFrame'", ImageView.class);
    target.episodeText = Utils.findRequiredViewAsType(source, R.id.episode_text, "field 'episodeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Episode2Adapter.EpisodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeFrame = null;
    target.episodeText = null;
  }
}
