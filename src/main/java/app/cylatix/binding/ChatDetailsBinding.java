/*
 * Wraps an inflated chat details layout and exposes its required child views as typed, non-null
 * fields, so callers never look views up themselves. inflate builds the view tree from the layout
 * resource, optionally attaches it to a parent, and hands the root to bind. bind finds every
 * required child in a fixed order and stops at the first one that is absent. The title bar child
 * is not stored as a raw view; it is bound again through TitleBarBinding, and its own children are
 * reached through that nested binding. Every field is set once, by the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

import com.base.common.view.RadiuImageView;
import com.syveza.app.mvp.view.SwitchButton;

/**
 * Instances come only from bind, because the constructor is private, so every field holds a view
 * that has already been found in the layout.
 */
public final class ChatDetailsBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to ConstraintLayout, so a layout with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImDetailsTop;

  @NonNull
  public final ImageView ivIMDetailsSex;

  /**
   * Typed only as View, so code that needs a layout-specific API must cast it first.
   */
  @NonNull
  public final View llIMDetailsUser;

  @NonNull
  public final RadiuImageView rivIMDetails;

  @NonNull
  public final FrameLayout rlIMDetailsBlock;

  @NonNull
  public final FrameLayout rlIMDetailsChatRule;

  @NonNull
  public final FrameLayout rlIMDetailsClearMessage;

  @NonNull
  public final FrameLayout rlIMDetailsReport;

  @NonNull
  public final FrameLayout rlIMDetailsSetNickname;

  @NonNull
  public final SwitchButton sbIMDetails;

  @NonNull
  public final TextView tvIMDetailsId;

  @NonNull
  public final TextView tvIMDetailsNickname;

  @NonNull
  public final TextView tvIMDetailsRemarks;

  @NonNull
  public final View vImDetailsLine;

  /**
   * A nested binding rather than a view: its root is the child found by the last lookup in bind,
   * and TitleBarBinding.bind resolves that child's own views.
   */
  @NonNull
  public final TitleBarBinding viewTitleBar;

  /**
   * Called only from bind, after each argument has been checked for null. The annotations record
   * that guarantee; nothing is checked here.
   */
  private ChatDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImDetailsTop, @NonNull ImageView ivIMDetailsSex,
      @NonNull View llIMDetailsUser, @NonNull RadiuImageView rivIMDetails,
      @NonNull FrameLayout rlIMDetailsBlock, @NonNull FrameLayout rlIMDetailsChatRule,
      @NonNull FrameLayout rlIMDetailsClearMessage, @NonNull FrameLayout rlIMDetailsReport,
      @NonNull FrameLayout rlIMDetailsSetNickname, @NonNull SwitchButton sbIMDetails,
      @NonNull TextView tvIMDetailsId, @NonNull TextView tvIMDetailsNickname,
      @NonNull TextView tvIMDetailsRemarks, @NonNull View vImDetailsLine,
      @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.flImDetailsTop = flImDetailsTop;
    this.ivIMDetailsSex = ivIMDetailsSex;
    this.llIMDetailsUser = llIMDetailsUser;
    this.rivIMDetails = rivIMDetails;
    this.rlIMDetailsBlock = rlIMDetailsBlock;
    this.rlIMDetailsChatRule = rlIMDetailsChatRule;
    this.rlIMDetailsClearMessage = rlIMDetailsClearMessage;
    this.rlIMDetailsReport = rlIMDetailsReport;
    this.rlIMDetailsSetNickname = rlIMDetailsSetNickname;
    this.sbIMDetails = sbIMDetails;
    this.tvIMDetailsId = tvIMDetailsId;
    this.tvIMDetailsNickname = tvIMDetailsNickname;
    this.tvIMDetailsRemarks = tvIMDetailsRemarks;
    this.vImDetailsLine = vImDetailsLine;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so it can be placed in a window or in a
    // container.
    return rootView;
  }

  @NonNull
  public static ChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. Without a parent, the layout_ attributes on the root
    // in XML are not turned into layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attachToParent
    // is false so the inflater does not add the view; the add is done separately below.
    View root = inflater.inflate(R.layout.a7, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly. The
    // add happens before bind, so if bind throws, the root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path. The block
    // ends in a return, so falling out of it normally cannot happen.
    missingId: {
      id = R.id.m4;
      // findChildViewById looks through the views below rootView, and null means none of them has
      // this id. The result type is inferred from the variable, so a view of another class with
      // this id fails with a ClassCastException.
      FrameLayout flImDetailsTop = ViewBindings.findChildViewById(rootView, id);
      if (flImDetailsTop == null) {
        break missingId;
      }

      id = R.id.ph;
      ImageView ivIMDetailsSex = ViewBindings.findChildViewById(rootView, id);
      if (ivIMDetailsSex == null) {
        break missingId;
      }

      id = R.id.t5;
      View llIMDetailsUser = ViewBindings.findChildViewById(rootView, id);
      if (llIMDetailsUser == null) {
        break missingId;
      }

      id = R.id.z8;
      RadiuImageView rivIMDetails = ViewBindings.findChildViewById(rootView, id);
      if (rivIMDetails == null) {
        break missingId;
      }

      id = R.id.zc;
      FrameLayout rlIMDetailsBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsBlock == null) {
        break missingId;
      }

      id = R.id.zd;
      FrameLayout rlIMDetailsChatRule = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsChatRule == null) {
        break missingId;
      }

      id = R.id.ze;
      FrameLayout rlIMDetailsClearMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsClearMessage == null) {
        break missingId;
      }

      id = R.id.zf;
      FrameLayout rlIMDetailsReport = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsReport == null) {
        break missingId;
      }

      id = R.id.zg;
      FrameLayout rlIMDetailsSetNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsSetNickname == null) {
        break missingId;
      }

      id = R.id.a0f;
      SwitchButton sbIMDetails = ViewBindings.findChildViewById(rootView, id);
      if (sbIMDetails == null) {
        break missingId;
      }

      id = R.id.a7e;
      TextView tvIMDetailsId = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsId == null) {
        break missingId;
      }

      id = R.id.a7f;
      TextView tvIMDetailsNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsNickname == null) {
        break missingId;
      }

      id = R.id.a7g;
      TextView tvIMDetailsRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsRemarks == null) {
        break missingId;
      }

      id = R.id.apt;
      View vImDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (vImDetailsLine == null) {
        break missingId;
      }

      id = R.id.aqp;
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // The title bar is bound only after every direct lookup has succeeded. Any error raised
      // inside TitleBarBinding.bind leaves this method directly rather than through the missing-id
      // path below.
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // Arguments must follow the constructor's parameter order. Six of them are FrameLayouts and
      // three are TextViews, so a swap of two same-typed views would still compile.
      return new ChatDetailsBinding((ConstraintLayout) rootView, flImDetailsTop, ivIMDetailsSex,
          llIMDetailsUser, rivIMDetails, rlIMDetailsBlock, rlIMDetailsChatRule,
          rlIMDetailsClearMessage, rlIMDetailsReport, rlIMDetailsSetNickname, sbIMDetails,
          tvIMDetailsId, tvIMDetailsNickname, tvIMDetailsRemarks, vImDetailsLine,
          binding_viewTitleBar);
    }
    // Reached only after a break, and id still holds the last id tried. For example, if the
    // ImageView lookup fails, id is R.id.ph, and every later lookup was never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full package:type/entry name that getResourceName returns for the
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
