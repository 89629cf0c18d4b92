/*
 * Grid adapter built on BaseQuickAdapter rather than BaseListAdapter, starting with no data.
 * convert binds each VideoListEntity to item_video_grid and registers the cover as a child click
 * target. The Context constructor installs a child click listener that opens YouTubePlayerActivity
 * for the tapped video; the Fragment constructor leaves that listener to the caller.
 */
package com.sylelor.dianshijumovie.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;

/**
 * Paged grid of videos, each a cover above a title. A tap on the cover goes to the item child
 * click listener, which opens the player on that video unless the screen sets its own.
 */
public class VideoListAdapter2 extends BaseQuickAdapter<VideoListEntity, BaseViewHolder> {

    /**
     * Covers load with this fragment's lifecycle when the adapter was made by a fragment.
     */
    private Fragment fragment;

    public VideoListAdapter2(Context context) {
        // The context argument isn't stored; convert uses mContext, which BaseQuickAdapter fills
        // in when it creates view holders.
        super(R.layout.item_video_grid, null);
        setOnItemChildClickListener((adapter, view, position) ->
                YouTubePlayerActivity.start(view.getContext(), getItem(position).getId(), 0));
    }

    public VideoListAdapter2(Fragment fragment) {
        super(R.layout.item_video_grid, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListEntity item) {
        ImageView image = holder.getView(R.id.image);
        // fragment is null only in adapters made with the Context constructor.
        if (fragment != null) {
            ImageLoader.load(fragment, item.getCover(), image, R.drawable.item_default_bg);
        } else {
            ImageLoader.loadImage(mContext, item.getCover(), image, R.drawable.item_default_bg);
        }
        // addOnClickListener(R.id.image) is what sends cover taps to the item child click
        // listener; taps elsewhere on the row don't reach it.
        holder.setText(R.id.title, item.getTitle()).addOnClickListener(R.id.image);
    }
}
