/*
 * Holds typed references to the seven required views of the activity_wallet layout. These include
 * a Banner from the com.youth.banner library and a RecyclerView. Callers either inflate the
 * layout, which then calls bind on its root, or bind an existing root. bind checks every id
 * beneath that root and throws on the first absent one, so the fields are never null once the
 * binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

import com.youth.banner.Banner;

/**
 * Binds the wallet screen. viewTitleBar is held as a plain View; its parent gives it
 * MarginLayoutParams.
 */
public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Root of the inflated tree. Every public field is a descendant of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flWalletRecord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView rechargeBonusTip;

  @NonNull
  public final RecyclerView rvWalletRecharge;

  @NonNull
  public final TextView tvWalletGold;

  @NonNull
  public final View viewTitleBar;

  /**
   * Reached only from bind, once all seven lookups have succeeded.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flWalletRecord, @NonNull ImageView ivBack,
      @NonNull TextView rechargeBonusTip, @NonNull RecyclerView rvWalletRecharge,
      @NonNull TextView tvWalletGold, @NonNull View viewTitleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.flWalletRecord = flWalletRecord;
    this.ivBack = ivBack;
    this.rechargeBonusTip = rechargeBonusTip;
    this.rvWalletRecharge = rvWalletRecharge;
    this.tvWalletGold = tvWalletGold;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself, which bind needs.
    // The parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // Each step sets id first and breaks out on null, so the block exits holding the first missing
    // id in field order, starting with banner.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.flWalletRecord;
      FrameLayout flWalletRecord = ViewBindings.findChildViewById(rootView, id);
      if (flWalletRecord == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rechargeBonusTip;
      TextView rechargeBonusTip = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBonusTip == null) {
        break missingId;
      }

      id = R.id.rvWalletRecharge;
      RecyclerView rvWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvWalletRecharge == null) {
        break missingId;
      }

      id = R.id.tvWalletGold;
      TextView tvWalletGold = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletGold == null) {
        break missingId;
      }

      id = R.id.viewTitleBar;
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws here.
      return new ActivityWalletBinding((LinearLayout) rootView, banner, flWalletRecord, ivBack,
          rechargeBonusTip, rvWalletRecharge, tvWalletGold, viewTitleBar);
    }
    // The id, turned into its resource name, makes the NullPointerException say which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
