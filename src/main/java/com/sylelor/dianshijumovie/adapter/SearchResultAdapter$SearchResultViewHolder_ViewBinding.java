/*
 * Connects the seven child views of a search-result card to its view holder and disconnects them
 * again. Those views are the cover image, three text views, two buttons and the nested episode
 * RecyclerView. The constructor finds each one by id and checks its type. unbind clears the holder
 * reference and then nulls every field.
 */
package com.sylelor.dianshijumovie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.widget.RoundCornerImageView;

public class SearchResultAdapter$SearchResultViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.SearchResultViewHolder target;

  @UiThread
  public SearchResultAdapter$SearchResultViewHolder_ViewBinding(
      SearchResultAdapter.SearchResultViewHolder target, View source) {
    this.target = target;

    // The image is looked up as RoundCornerImageView, so the layout must declare that widget type
    // for this id or the lookup fails.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundCornerImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btnLike'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.SearchResultViewHolder target = this.target;
    // Guards against a second unbind, because the reference is set to null just below before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.label = null;
    target.tags = null;
    target.btnPlay = null;
    target.btnLike = null;
    target.recyclerView = null;
  }
}
