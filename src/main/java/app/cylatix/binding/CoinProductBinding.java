/*
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * repeated lookups. inflate builds the view tree from a layout resource and passes its root to
 * bind. bind can also be called alone on a view inflated elsewhere; it finds each required child
 * by id and only then builds the holder. If any child is absent, construction stops with a
 * NullPointerException naming that resource, so a returned instance never has a null field. All
 * fields are final and set once in the constructor.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class CoinProductBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it as the ViewBinding root.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout content;

    public final AppCompatImageView icon;

    public final TextView tvCoin;

    public final TextView tvDesc;

    public final TextView tvPrice;

    public final TextView tvTag;

    public final TextView tvTime;

    public final TextView tvTimeBaseLine;

    public final ConstraintLayout viewTag;

    private CoinProductBinding(ConstraintLayout rootView,
            ConstraintLayout content, AppCompatImageView icon,
            TextView tvCoin, TextView tvDesc, TextView tvPrice,
            TextView tvTag, TextView tvTime, TextView tvTimeBaseLine,
            ConstraintLayout viewTag) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.tvCoin = tvCoin;
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
        this.tvTimeBaseLine = tvTimeBaseLine;
        this.viewTag = viewTag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CoinProductBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a container and
        // is attached nowhere.
        return inflate(inflater, null, false);
    }

    public static CoinProductBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new layout's own root rather than the parent,
        // which is the view bind needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(app.cylatix.global.R.layout.t8, parent, false);
        // Attachment happens here instead, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CoinProductBinding bind(View rootView) {
        // Reassigned before each lookup, so after a break it still holds the id that failed.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return and falls
        // through to the error below.
        missingId: {
            id = R.id.content;
            // findChildViewById searches the views below rootView, not rootView itself, and gives
            // null when nothing matches.
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = com.youth.banner.R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = app.cylatix.global.R.id.a69;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = app.cylatix.global.R.id.a6j;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = app.cylatix.global.R.id.a8t;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = app.cylatix.global.R.id.a9v;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = app.cylatix.global.R.id.a9y;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = app.cylatix.global.R.id.a9z;
            TextView tvTimeBaseLine = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeBaseLine == null) {
                break missingId;
            }

            id = app.cylatix.global.R.id.aqe;
            ConstraintLayout viewTag = ViewBindings.findChildViewById(rootView, id);
            if (viewTag == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new CoinProductBinding((ConstraintLayout) rootView, content, icon, tvCoin, tvDesc, tvPrice, tvTag, tvTime, tvTimeBaseLine, viewTag);
        }
        // getResourceName gives the full name in package:type/entry form, which makes the message
        // point at a specific view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
