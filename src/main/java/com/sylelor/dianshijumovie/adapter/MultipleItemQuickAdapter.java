/*
 * Shows messages in two row layouts chosen by each item's type: type 1 for text-only rows, type 2
 * for rows that also load a cover image. convert delegates to bindItem, which fills the texts for
 * the matching type. It then registers the row's click target and fades the texts of read
 * messages.
 */
package com.sylelor.dianshijumovie.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.entity.MesMultipleItem;
import com.sylelor.dianshijumovie.entity.Message;
import com.sylelor.dianshijumovie.util.DateUtils;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;

import java.util.List;

/**
 * Multiple item entity multi-layout adapter
 */
public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MesMultipleItem, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder holder, MesMultipleItem item) {
        bindItem(holder, item);
    }

    public MultipleItemQuickAdapter(Context context, List data) {
        super(data);
        // Maps view type 1 to item_message2 and type 2 to item_message; an item's own type picks
        // among them.
        addItemType(1, R.layout.item_message2);
        addItemType(2, R.layout.item_message);
    }

    protected void bindItem(BaseViewHolder holder, MesMultipleItem item) {
        Message message = item.getMessage();
        // Any other view type fills no text, yet the code below still expects tv_title, tv_time
        // and tv_content in the layout.
        switch (holder.getItemViewType()) {
            case 1:
                bindTextMessage(holder, message);
                break;
            case 2:
                bindImageMessage(holder, message);
                break;
        }

        // Taps on item_view go to the adapter's child-click listener, which the caller sets.
        holder.addOnClickListener(R.id.item_view);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvContent = holder.getView(R.id.tv_content);

        // Both branches set alpha because rows are reused: read (isRead 1) gives 0.8, anything
        // else resets to 1.0.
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

    /**
     * Bind text message data
     */
    private void bindTextMessage(BaseViewHolder holder, Message message) {
        holder.setText(R.id.tv_title, message.getNoticeTitle());
        holder.setText(R.id.tv_time, DateUtils.formatTime(message.getReceiveTime()) + "");
        holder.setText(R.id.tv_content, message.getNoticeMessage());
    }

    /**
     * Bind picture information data
     */
    private void bindImageMessage(BaseViewHolder holder, Message message) {
        holder.setText(R.id.tv_title, message.getNoticeTitle());
        holder.setText(R.id.tv_time, DateUtils.formatTime(message.getReceiveTime()) + "");
        holder.setText(R.id.tv_content, message.getNoticeMessage());
        ImageView imageView = holder.getView(R.id.icon_iv);
        // Loads the message cover into icon_iv, passing item_default_bg along with it.
        ImageLoader.loadImage(mContext, message.getCover(), imageView, R.drawable.item_default_bg);
    }
}
