/*
 * Stacks a content TextView above a toggle TextView, with isExpand as the single state both
 * follow. setExpand sets the line limit and the toggle label together, and setText decides after
 * layout whether the toggle shows at all. A tap flips the state first and only then tells the
 * listener.
 */
package com.sylelor.dianshijumovie.module.comment.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Comment text that is cut to MAX_LINES lines while collapsed. When the text is longer than that,
 * a "全文"/"收起" toggle below it switches between collapsed and expanded.
 */
public class ExpandTextView extends LinearLayout {

    /**
     * Collapsed limit: text longer than 6 lines gets the toggle, while 6 or fewer lines does not.
     */
    private static final int MAX_LINES = 6;

    private final TextView contentText;
    private final TextView textPlus;
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        textPlus = new TextView(context);
        textPlus.setTextColor(Color.parseColor("#FFF6A623"));
        // Hidden until setText has measured the text.
        textPlus.setVisibility(GONE);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes before the listener runs, so the listener receives the new
                // value.
                setExpand(!isExpand);
                if (expandStatusListener != null) {
                    expandStatusListener.onExpandChanged(isExpand);
                }
            }
        });
        addView(contentText);
        addView(textPlus);
        // Starts collapsed, with the limit and label in place before any text arrives.
        setExpand(false);
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
        // The line count is only known after layout.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                textPlus.setVisibility(contentText.getLineCount() > MAX_LINES ? VISIBLE : GONE);
            }
        });
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // Integer.MAX_VALUE lifts the limit when expanded.
        contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        // Label and limit change together, so the label always names the action a tap will take.
        textPlus.setText(isExpand ? "收起" : "全文");
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    public interface ExpandStatusListener {
        void onExpandChanged(boolean isExpanded);
    }
}
