/*
 * Binds a gift message view whose root is a FrameLayout, exposing a barrier, a circular avatar, a
 * gift image and three text views. inflate expands the layout and passes the root to bind. bind
 * finds the six children in the order the fields are declared and constructs the binding only if
 * every one is present. The first missing child ends the search and is reported by resource name
 * in a NullPointerException.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

import com.base.common.view.CircleImageView;

public final class GiftMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a constraintlayout helper view, yet here it is looked up and required like every
   * other child.
   */
  @NonNull
  public final Barrier barGiftName;

  @NonNull
  public final CircleImageView civGiftAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNickName;

  /**
   * Private, so instances only come from bind after all six lookups have returned non-null views.
   */
  private GiftMessageBinding(@NonNull FrameLayout rootView, @NonNull Barrier barGiftName,
      @NonNull CircleImageView civGiftAvatar, @NonNull ImageView ivGift,
      @NonNull TextView tvGiftCount, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNickName) {
    this.rootView = rootView;
    this.barGiftName = barGiftName;
    this.civGiftAvatar = civGiftAvatar;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.tvGiftNickName = tvGiftNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the root; attaching happens below so bind gets the root
    // and not the parent.
    View root = inflater.inflate(R.layout.c6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftMessageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cu;
      Barrier barGiftName = ViewBindings.findChildViewById(rootView, id);
      if (barGiftName == null) {
        break missingId;
      }

      id = R.id.gi;
      // The lookup's result type comes from the assignment, so the view with this id must be a
      // CircleImageView or a ClassCastException is thrown here.
      CircleImageView civGiftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civGiftAvatar == null) {
        break missingId;
      }

      id = R.id.pg;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.a76;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftNickName;
      TextView tvGiftNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNickName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new GiftMessageBinding((FrameLayout) rootView, barGiftName, civGiftAvatar, ivGift,
          tvGiftCount, tvGiftName, tvGiftNickName);
    }
    // For example, if tvGiftCount is absent, the message names that id, and tvGiftName and
    // tvGiftNickName were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
