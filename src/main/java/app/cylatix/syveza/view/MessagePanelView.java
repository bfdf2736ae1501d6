/*
 * A RecyclerView subclass that adds no behaviour of its own and has only the two-argument
 * constructor used by layout inflation.
 */
package app.cylatix.syveza.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list of the video call screen.
 */
public class MessagePanelView extends RecyclerView {

    public MessagePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
