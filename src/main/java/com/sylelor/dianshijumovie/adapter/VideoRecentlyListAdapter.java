/*
 * Reuses SimpleVideoListAdapter unchanged for History entries, so history rows show the same
 * cover, title and delete button and report the same click_item and delete actions.
 */
package com.sylelor.dianshijumovie.adapter;

import android.content.Context;

import com.sylelor.dianshijumovie.entity.History;

/**
 * Recently played videos, in the rows of the favorites list.
 */
public class VideoRecentlyListAdapter extends SimpleVideoListAdapter<History> {

    public VideoRecentlyListAdapter(Context context, String videoType) {
        super(context, videoType);
    }
}
