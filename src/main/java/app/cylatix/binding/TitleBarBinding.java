/*
 * Holds typed references to a title bar layout's back icon and title text under a FrameLayout
 * root. inflate always ends in bind, which finds both children by id and throws with the first
 * missing child's resource name, so a binding never holds null views.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

/**
 * Binds a plain title bar: a back button and a title.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTitleBarBack;

  @NonNull
  public final TextView tvTitleBarTitle;

  private TitleBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTitleBarBack,
      @NonNull TextView tvTitleBarTitle) {
    this.rootView = rootView;
    this.ivTitleBarBack = ivTitleBarBack;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the title bar itself; attaching
    // afterwards keeps bind working on that view.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivTitleBarBack;
      ImageView ivTitleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarBack == null) {
        break missingId;
      }

      id = R.id.tvTitleBarTitle;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      // Both lookups passed; the cast holds only while the layout root stays a FrameLayout.
      return new TitleBarBinding((FrameLayout) rootView, ivTitleBarBack, tvTitleBarTitle);
    }
    // Only reached by a break, with id naming whichever child was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
