/*
 * Binds a label layout made of an image and a text view under a RelativeLayout root. inflate
 * builds the tree and hands its root to bind, which requires both children. A missing child raises
 * a NullPointerException that names it; otherwise the holder keeps both views as final fields.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

public final class SelectedLabelBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivSelectedLabel;

    public final TextView tvSelectedLabel;

    private SelectedLabelBinding(RelativeLayout rootView,
            ImageView ivSelectedLabel, TextView tvSelectedLabel) {
        this.rootView = rootView;
        this.ivSelectedLabel = ivSelectedLabel;
        this.tvSelectedLabel = tvSelectedLabel;
    }

    /**
     * Its return type is RelativeLayout, unlike the ConstraintLayout roots of the other bindings
     * here, so callers receive the concrete layout type.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SelectedLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectedLabelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached by hand below only when asked.
        View root = inflater.inflate(R.layout.tb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectedLabelBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.qh;
            ImageView ivSelectedLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectedLabel == null) {
                break missingId;
            }

            id = R.id.a9i;
            TextView tvSelectedLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedLabel == null) {
                break missingId;
            }

            // The cast needs the layout root to be a RelativeLayout, or it throws
            // ClassCastException.
            return new SelectedLabelBinding((RelativeLayout) rootView, ivSelectedLabel,
                    tvSelectedLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
