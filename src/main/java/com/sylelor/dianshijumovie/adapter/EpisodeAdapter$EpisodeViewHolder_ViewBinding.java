/*
 * Connects an episode view holder's frame image and label text fields to views found by id in its
 * item layout, and releases them again. The constructor fails if either view is missing or of the
 * wrong type.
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

public class EpisodeAdapter$EpisodeViewHolder_ViewBinding implements Unbinder {
  private EpisodeAdapter.EpisodeViewHolder target;

  @UiThread
  public EpisodeAdapter$EpisodeViewHolder_ViewBinding(EpisodeAdapter.EpisodeViewHolder target,
      View source) {
    this.target = target;

    target.episodeFrame = Utils.findRequiredViewAsType(source, R.id.episode_frame, "field 'episodeFrame'", ImageView.class);
    target.episodeText = Utils.findRequiredViewAsType(source, R.id.episode_text, "field 'episodeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeAdapter.EpisodeViewHolder target = this.target;
    // Unbind clears target first, so a second call finds it null and throws; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeFrame = null;
    target.episodeText = null;
  }
}
