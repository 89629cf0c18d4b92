/*
 * Clips the image to a rounded rectangle covering the whole view, rebuilt on every draw from the
 * current size.
 */
package com.sylelor.dianshijumovie.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a rectangle with 4dp rounded corners.
 */
public class RoundCornerImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 4dp in pixels: density 2 gives 8 px and density 3 gives 12 px.
        float radius = 4 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw keeps the ImageView's own drawing inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
