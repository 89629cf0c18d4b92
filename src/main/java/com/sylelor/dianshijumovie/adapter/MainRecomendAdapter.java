/*
 * Fills message rows with a title, a formatted receive time and the notice text followed by " >>".
 * Read messages are drawn slightly faded.
 */
package com.sylelor.dianshijumovie.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.entity.Message;
import com.sylelor.dianshijumovie.util.DateUtils;

import java.util.List;

/**
 * app的推荐列表适配器
 */
public class MainRecomendAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public MainRecomendAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    public MainRecomendAdapter() {
        // The no-argument form uses the item_message layout and starts with no data.
        this(R.layout.item_message, null);
    }


    @Override
    protected void convert(BaseViewHolder holder, Message message) {
        bindMessage(holder, message);
    }

    protected void bindMessage(BaseViewHolder holder, Message message) {
        holder.setText(R.id.tv_title, message.getNoticeTitle());
        // Appending "" turns formatTime's result into a String whatever type it returns.
        holder.setText(R.id.tv_time, DateUtils.formatTime(message.getReceiveTime()) + "");
        holder.setText(R.id.tv_content, message.getNoticeMessage() + " >>");

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvContent = holder.getView(R.id.tv_content);

        // isRead 1 dims all three texts to 0.8 alpha; any other value restores full opacity, which
        // a reused row needs.
        if (message.getIsRead() == 1) {
            tvTitle.setAlpha(0.8f);
            tvTime.setAlpha(0.8f);
            tvContent.setAlpha(0.8f);
        } else {
            tvTitle.setAlpha(1.0f);
            tvTime.setAlpha(1.0f);
            tvContent.setAlpha(1.0f);
        }
    }

}
