/*
 * Holds typed references to the eleven required views of the activity_vip layout beneath a
 * LinearLayout root. inflate builds the view tree and delegates to bind. bind looks up every view
 * by id beneath the given root and returns a binding only when all eleven are present; otherwise
 * it throws with the name of the first absent id. Every child is a TextView except viewTitleBar,
 * which is held as a plain View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

/**
 * Binds the VIP screen. view2 to view5 start hidden; btnMore reveals them.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Returned by getRoot. All the public fields sit beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView view2;

  @NonNull
  public final TextView view3;

  @NonNull
  public final TextView view4;

  @NonNull
  public final TextView view5;

  @NonNull
  public final View viewTitleBar;

  /**
   * Only bind calls this, so no field is ever null.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMore,
      @NonNull TextView btnPay, @NonNull TextView btnTitleBack, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView tvPrice, @NonNull TextView view2,
      @NonNull TextView view3, @NonNull TextView view4, @NonNull TextView view5,
      @NonNull View viewTitleBar) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnPay = btnPay;
    this.btnTitleBack = btnTitleBack;
    this.text1 = text1;
    this.text2 = text2;
    this.tvPrice = tvPrice;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's own layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here, because attaching through the inflater would return the parent, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // Each step stores its id before searching, so a break leaves the failing id behind for the
    // message. The order is the field order, from btnMore first to viewTitleBar last.
    missingId: {
      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnTitleBack;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view2;
      TextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      TextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      TextView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      TextView view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.viewTitleBar;
      // Looked up as a plain View, so a view of any type with this id satisfies it.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The root is cast here, so a root of any other type throws ClassCastException.
      return new ActivityVipBinding((LinearLayout) rootView, btnMore, btnPay, btnTitleBack, text1,
          text2, tvPrice, view2, view3, view4, view5, viewTitleBar);
    }
    // getResourceName gives the package-qualified name in package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
