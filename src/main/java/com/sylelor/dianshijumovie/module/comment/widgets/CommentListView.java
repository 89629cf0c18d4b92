/*
 * Rebuilds a vertical list of TextViews from a reply list on every call to setDatas, dropping the
 * old rows first. Each row holds its own index, and a tap goes to whichever listener is set at tap
 * time, not at build time.
 */
package com.sylelor.dianshijumovie.module.comment.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelor.dianshijumovie.entity.CircleItem;

import java.util.List;

/**
 * Lists the replies of one comment, one "nickname: text" row per reply. A tap on a row reports
 * its index in the list last given to setDatas.
 */
public class CommentListView extends LinearLayout {

    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so each reply sits on its own line.
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<CircleItem.ReplyListBean> datas) {
        // Without this, repeated calls would stack the old rows under the new ones.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            CircleItem.ReplyListBean reply = datas.get(i);
            TextView textView = new TextView(getContext());
            // Every reply needs a non-null comment user, or this line throws.
            textView.setText(reply.getCommentUser().getNickname() + ": " + reply.getComment());
            // A final copy of i, because the anonymous listener cannot capture the loop variable;
            // the third row reports 2.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Skipped when no listener is set, so taps do nothing.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(textView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
