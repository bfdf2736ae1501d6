/*
 * Binds a VIP call coupon layout with a ConstraintLayout root and eight required children: a
 * confirm text view, two image views, three further text views, a LinearLayout and a nested
 * ConstraintLayout. inflate expands the layout and passes its root to bind. bind looks up the
 * eight ids in field order and builds the binding only when each one is found. The first missing
 * child ends the search and is reported by resource name in a NullPointerException.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

public final class VipCallCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named as a button but typed TextView; since a Button is a TextView subclass, either kind of
   * view with this id satisfies the lookup.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVipContent;

  /**
   * A LinearLayout container inside the root; its own children are not bound here and must be
   * reached through this view.
   */
  @NonNull
  public final LinearLayout viewCallCoupon;

  /**
   * A ConstraintLayout nested in the root; it is required like the other children, so a layout
   * without it fails to bind.
   */
  @NonNull
  public final ConstraintLayout vipView;

  /**
   * Private, so instances are built only by bind, once all eight views are found.
   */
  private VipCallCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull TextView tvDuration,
      @NonNull TextView tvNickname, @NonNull TextView tvVipContent,
      @NonNull LinearLayout viewCallCoupon, @NonNull ConstraintLayout vipView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.tvDuration = tvDuration;
    this.tvNickname = tvNickname;
    this.tvVipContent = tvVipContent;
    this.viewCallCoupon = viewCallCoupon;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCallCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCallCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done separately so bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.rh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCallCouponBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.f8;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rd;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.aaq;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.ab3;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.a_o;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.aqg;
      LinearLayout viewCallCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCallCoupon == null) {
        break missingId;
      }

      id = R.id.aqx;
      ConstraintLayout vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new VipCallCouponBinding((ConstraintLayout) rootView, btnConfirm, ivAvatar, ivCover,
          tvDuration, tvNickname, tvVipContent, viewCallCoupon, vipView);
    }
    // For example, if tvDuration is absent, btnConfirm, ivAvatar and ivCover were found, the
    // remaining four were never checked, and the message names tvDuration's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
