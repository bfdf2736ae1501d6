/*
 * Clips everything the image view draws to a rounded rectangle of its full size. Subclasses change
 * only the radius, through radius().
 */
package com.base.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners.
 */
public class RadiuImageView extends AppCompatImageView {

    /**
     * One Path is reused on every draw instead of allocating a new one for each frame.
     */
    private final Path clip = new Path();

    public RadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius in pixels for a view of the given size. */
    protected float radius(int width, int height) {
        // This is 8dp in pixels, for example 24 at density 3. The size arguments are ignored here.
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
        // The clip must be set before super.onDraw so that the image itself is cut.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
