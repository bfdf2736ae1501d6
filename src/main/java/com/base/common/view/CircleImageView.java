/*
 * Reuses RadiuImageView's clipping, with a radius of half the shorter side.
 */
package com.base.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view clipped to a circle: rounded corners of half its shorter side.
 */
public class CircleImageView extends RadiuImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float radius(int width, int height) {
        // A 100×60 view gets radius 30, a capsule; a square view becomes a circle.
        return Math.min(width, height) / 2f;
    }
}
