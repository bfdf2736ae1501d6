/*
 * Holds typed references to the views of the activity_select_sex layout, whose root must be a
 * LinearLayout. Callers either use inflate, which inflates the layout and passes its root to bind,
 * or call bind on a root they already have. bind finds each required child by id. It then either
 * builds the binding with all of them or throws naming the first absent id, so a built binding
 * never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

/**
 * Binds the sign-up profile screen. The ids of the clickable views are the ones the
 * screen's click handler switches on.
 */
public final class ActivitySelectSexBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. Every public field is one of its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final EditText etBirth;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final FrameLayout flTitleBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded.
   */
  private ActivitySelectSexBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
      @NonNull EditText etBirth, @NonNull EditText etNickname, @NonNull FrameLayout flTitleBack,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCamera, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etBirth = etBirth;
    this.etNickname = etNickname;
    this.flTitleBack = flTitleBack;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes from the XML and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is wanted, because with attach true
    // LayoutInflater returns the parent rather than the new root, and bind needs the root. Passing
    // parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.activity_select_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSexBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so when several views are missing the error names the first one;
    // for example, R.id.f_ is reported before R.id.js.
    missingId: {
      id = R.id.f_;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.js;
      EditText etBirth = ViewBindings.findChildViewById(rootView, id);
      if (etBirth == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.m2;
      FrameLayout flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.r9;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySelectSexBinding((LinearLayout) rootView, btnDone, etBirth, etNickname,
          flTitleBack, ivAvatar, ivCamera, tvTitle);
    }
    // Reached only through a break. id still holds the id that failed, and it is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
