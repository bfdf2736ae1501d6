/*
 * Binds a layout with a content row and a text label. The root view is also exposed through a
 * public field. inflate builds the tree, and bind checks the two children before it creates the
 * holder. A missing child raises a NullPointerException that names the missing id.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

public final class PlusConfigBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout clPlusContent;

    /**
     * The same object as rootView, so root and getRoot() always return one view.
     */
    public final ConstraintLayout root;

    public final AppCompatTextView tvConfig;

    private PlusConfigBinding(ConstraintLayout rootView, LinearLayout clPlusContent,
            ConstraintLayout root, AppCompatTextView tvConfig) {
        this.rootView = rootView;
        this.clPlusContent = clPlusContent;
        this.root = root;
        this.tvConfig = tvConfig;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PlusConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlusConfigBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlusConfigBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.h3;
            LinearLayout clPlusContent = ViewBindings.findChildViewById(rootView, id);
            if (clPlusContent == null) {
                break missingId;
            }

            // Cast after the first lookup succeeds: a root of another type throws
            // ClassCastException here, never the missing-view error.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.a6c;
            AppCompatTextView tvConfig = ViewBindings.findChildViewById(rootView, id);
            if (tvConfig == null) {
                break missingId;
            }

            // rootView and root refer to the same view, so both constructor arguments receive it.
            return new PlusConfigBinding((ConstraintLayout) rootView, clPlusContent, root, tvConfig);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message concatenates a fixed prefix with the resource name, so it shows which id was
        // not in the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
