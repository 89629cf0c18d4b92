/*
 * Binds PlayerFavoriteFragment's RecyclerView and progress bar from its inflated view and clears
 * them on unbind. No click listeners are set, so unbind only nulls the two fields, throwing if the
 * bindings were already cleared.
 */
package com.sylelor.dianshijumovie.module.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;

public class PlayerFavoriteFragment_ViewBinding implements Unbinder {
  private PlayerFavoriteFragment target;

  @UiThread
  public PlayerFavoriteFragment_ViewBinding(PlayerFavoriteFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has the wrong view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mProgressBar = null;
  }
}
