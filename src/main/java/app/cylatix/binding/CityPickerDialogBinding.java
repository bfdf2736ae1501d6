/*
 * Binds the city picker dialog layout, exposing a custom auto-line list, two recycler views, a
 * confirm text view and a nested title bar binding. inflate expands the layout and hands its root
 * to bind. bind resolves the five children in order and wraps the title bar view in
 * TitleBarBinding through that class's own bind. A child missing at this level ends the lookups
 * with a NullPointerException that names its resource id.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

import com.syveza.app.mvp.view.BamAutoLineList;

public final class CityPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BamAutoLineList ballFillInUserInfo;

  @NonNull
  public final RecyclerView rvDialogLeftCityHeader;

  @NonNull
  public final RecyclerView rvDialogRightCityHeader;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Holds a binding rather than a view, so the title bar's own children are reached through this
   * field's members, and its root through getRoot.
   */
  @NonNull
  public final TitleBarBinding viewTitleBar;

  private CityPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BamAutoLineList ballFillInUserInfo, @NonNull RecyclerView rvDialogLeftCityHeader,
      @NonNull RecyclerView rvDialogRightCityHeader, @NonNull TextView tvConfirm,
      @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.ballFillInUserInfo = ballFillInUserInfo;
    this.rvDialogLeftCityHeader = rvDialogLeftCityHeader;
    this.rvDialogRightCityHeader = rvDialogRightCityHeader;
    this.tvConfirm = tvConfirm;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root; when attachToParent is true the
    // root is added with addView, so bind still receives the root itself.
    View root = inflater.inflate(R.layout.a5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPickerDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.co;
      BamAutoLineList ballFillInUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (ballFillInUserInfo == null) {
        break missingId;
      }

      id = R.id.zx;
      RecyclerView rvDialogLeftCityHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogLeftCityHeader == null) {
        break missingId;
      }

      id = R.id.zy;
      RecyclerView rvDialogRightCityHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogRightCityHeader == null) {
        break missingId;
      }

      id = R.id.a6d;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.aqp;
      // Found as a plain View because it serves only as the root handed to TitleBarBinding.bind.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Whatever checks TitleBarBinding.bind makes, and whatever it throws, happen here, before
      // this binding exists and outside the missingId block's error path.
      TitleBarBinding bindingViewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // The dialog root must be a ConstraintLayout or this cast throws, after all five lookups
      // have already succeeded.
      return new CityPickerDialogBinding((ConstraintLayout) rootView, ballFillInUserInfo,
          rvDialogLeftCityHeader, rvDialogRightCityHeader, tvConfirm, bindingViewTitleBar);
    }
    // If, say, the right header list is missing, the message names that id; tvConfirm and the
    // title bar were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
