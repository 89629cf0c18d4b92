/*
 * Binds the YouTube player screen's views to YouTubePlayerActivity and routes seven of them to its
 * single onViewClicked method. The constructor looks up every view by id in the inflated source,
 * storing twenty of them in the activity's fields and giving the intro, episode, favorite, more
 * and share buttons a DebouncingOnClickListener each. The clickable views are also held here so
 * unbind can detach their listeners after nulling the activity's fields. unbind may run only once,
 * since it nulls the target first and throws on a second call.
 */
package com.sylelor.dianshijumovie.module.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.widget.MRelativeLayout;

public class YouTubePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked so that a second unbind throws.
   */
  private YouTubePlayerActivity target;

  /**
   * Each of these seven View fields exists so unbind can remove its listener; tv_more and
   * btn_share have no field on the activity and are reachable only from here.
   */
  private View btnOpenIntroView;

  private View btnCloseIntroView;

  private View btnOpenEpisodeView;

  private View btnCloseEpisodeView;

  private View btnFavoriteView;

  private View tvMoreView;

  private View btnShareView;

  @UiThread
  public YouTubePlayerActivity_ViewBinding(final YouTubePlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the layout, and the typed lookups also
    // throw if the view is not of the named class.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'playerView'", YouTubePlayerView.class);
    target.episodeRecyclerView = Utils.findRequiredViewAsType(source, R.id.episode_recycler_view, "field 'episodeRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once, then castView checks its
    // type before it is stored.
    view = Utils.findRequiredView(source, R.id.btn_open_intro, "field 'btnOpenIntro' and method 'onViewClicked'");
    target.btnOpenIntro = Utils.castView(view, R.id.btn_open_intro, "field 'btnOpenIntro'", TextView.class);
    btnOpenIntroView = view;
    // Debouncing lets only the first of several rapid clicks through to onViewClicked. That method
    // must switch on the view id, since all seven buttons share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_intro, "field 'btnCloseIntro' and method 'onViewClicked'");
    target.btnCloseIntro = Utils.castView(view, R.id.btn_close_intro, "field 'btnCloseIntro'", ImageView.class);
    btnCloseIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_episode, "field 'btnOpenEpisode' and method 'onViewClicked'");
    target.btnOpenEpisode = Utils.castView(view, R.id.btn_open_episode, "field 'btnOpenEpisode'", TextView.class);
    btnOpenEpisodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_episode, "field 'btnCloseEpisode' and method 'onViewClicked'");
    target.btnCloseEpisode = Utils.castView(view, R.id.btn_close_episode, "field 'btnCloseEpisode'", ImageView.class);
    btnCloseEpisodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.favoriteContainer = Utils.findRequiredViewAsType(source, R.id.favorite_container, "field 'favoriteContainer'", FrameLayout.class);
    target.introText = Utils.findRequiredViewAsType(source, R.id.intro, "field 'introText'", TextView.class);
    // Bound from R.id.title, so the player layout must define that id as a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TextView.class);
    // Two separate comment-count text views, from the comment_count and tv_comment_count ids, are
    // bound to two distinct fields.
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'tvCommentCount'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onViewClicked'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", ImageView.class);
    btnFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'recyclerView'", RecyclerView.class);
    // MRelativeLayout is the project's own layout class; the lookup fails if body_edit is inflated
    // as anything else.
    target.body_edit = Utils.findRequiredViewAsType(source, R.id.body_edit, "field 'body_edit'", MRelativeLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'editText'", EditText.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.sendIv, "field 'sendIv'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'ivProfile'", ImageView.class);
    target.edittextbody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'edittextbody'", LinearLayout.class);
    // Bound as a plain View with no type check, so any view class works for this id.
    target.view_black_bg = Utils.findRequiredView(source, R.id.view_black_bg, "field 'view_black_bg'");
    // Click-only views: no activity field is set, just the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouTubePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the screen's view hierarchy be collected even if the activity object
    // outlives it.
    target.playerView = null;
    target.episodeRecyclerView = null;
    target.btnOpenIntro = null;
    target.btnCloseIntro = null;
    target.btnOpenEpisode = null;
    target.btnCloseEpisode = null;
    target.favoriteContainer = null;
    target.introText = null;
    target.title = null;
    target.tags = null;
    target.tvCommentCount = null;
    target.tv_comment_count = null;
    target.btnFavorite = null;
    target.recyclerView = null;
    target.body_edit = null;
    target.editText = null;
    target.sendIv = null;
    target.ivProfile = null;
    target.edittextbody = null;
    target.view_black_bg = null;

    // Listeners are detached because each one captures the activity; left in place, they would
    // keep it reachable from these views.
    btnOpenIntroView.setOnClickListener(null);
    btnOpenIntroView = null;
    btnCloseIntroView.setOnClickListener(null);
    btnCloseIntroView = null;
    btnOpenEpisodeView.setOnClickListener(null);
    btnOpenEpisodeView = null;
    btnCloseEpisodeView.setOnClickListener(null);
    btnCloseEpisodeView = null;
    btnFavoriteView.setOnClickListener(null);
    btnFavoriteView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
