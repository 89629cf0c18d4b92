/*
 * Draws a count badge sized to the view. setText stores the count and invalidate schedules onDraw,
 * which draws nothing for zero or less.
 */
package com.sylelor.dianshijumovie.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A count badge: a red circle with the count in white. Nothing is drawn while the count is 0 or
 * less.
 */
public class TipView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The count shown; getText and setText read and write it.
     */
    private int count;

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getText() {
        return count;
    }

    public void setText(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side and the text size equals it: a 40 by 30 view gives
        // centre (20, 15), radius 15 and text size 15 px.
        float radius = Math.min(cx, cy);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        // Ascent is negative and descent positive, so ascent -14 and descent 4 put the baseline 5
        // px below the centre.
        paint.setTextSize(radius);
        // Moves the baseline so the digits sit centred vertically.
        canvas.drawText(String.valueOf(count), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
