/*
 * Wraps a small layout of an image, an avatar and a time label, giving typed fields for each.
 * inflate builds the view tree and hands its root to bind. bind requires all three children and
 * builds the holder only when each one is present. A missing child ends in a NullPointerException
 * that names its resource.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.DefaultImageView;

import com.yalantis.ucrop.R;

public final class LiveItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final DefaultImageView image;

    public final ImageView ivAvatar;

    public final TextView tvTime;

    private LiveItemBinding(ConstraintLayout rootView, DefaultImageView image,
            ImageView ivAvatar, TextView tvTime) {
        this.rootView = rootView;
        this.image = image;
        this.ivAvatar = ivAvatar;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LiveItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached so that bind gets the layout root rather than a
        // parent.
        View root = inflater.inflate(app.cylatix.global.R.layout.aq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The three lookups run in field order, and the first absent view decides which name the error
     * message shows.
     */
    public static LiveItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            DefaultImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = app.cylatix.global.R.id.oq;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = app.cylatix.global.R.id.a9y;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is assumed to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new LiveItemBinding((ConstraintLayout) rootView, image, ivAvatar, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
