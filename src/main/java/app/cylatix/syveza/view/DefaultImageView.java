/*
 * An AppCompatImageView subclass that adds no behaviour and has only the two-argument constructor
 * used by layout inflation.
 */
package app.cylatix.syveza.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of a card or a video preview.
 */
public class DefaultImageView extends AppCompatImageView {

    public DefaultImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
