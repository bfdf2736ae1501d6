/*
 * A RecyclerView subclass that adds no behaviour and has only the two-argument constructor used by
 * layout inflation.
 */
package app.cylatix.syveza.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list inside the refresh layout.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
