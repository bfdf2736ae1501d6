/*
 * Wraps one inflated layout whose root is a ConstraintLayout and keeps typed references to 28 of
 * its descendant views, so callers can use them without repeated lookups. Callers either inflate
 * the layout through one of the inflate overloads or pass an already inflated view to bind, and
 * both paths end in bind. bind looks up each required child by resource ID in a fixed order. It
 * builds an instance only after every lookup has found a view; otherwise it throws, naming the
 * first ID that was absent. All references are final, so they never change once built.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.MessagePanelView;

import com.base.common.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.R;

/**
 * Instances come only from bind, since the constructor is private, so a binding never exists with
 * any of its views missing.
 */
public final class VideoCallBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout; getRoot returns it, and every
   * lookup searched beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers get only the base View API for it; bind matches it purely by
   * ID.
   */
  @NonNull
  public final View bottom;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together; those
   * references are declared by ID in the layout, not through this binding.
   */
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final SVGAImageView btnCallSvga;

  @NonNull
  public final EditText editVideoCallMsg;

  @NonNull
  public final ImageButton iBtnVideoCallAutoTran;

  @NonNull
  public final ImageButton iBtnVideoCallMsgSend;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final LinearLayout llVideoCallInput;

  @NonNull
  public final AVLoadingIndicatorView loadview;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvGift;

  /**
   * Typed as MessagePanelView, so if the view found under its ID is some other class, the
   * assignment in bind throws ClassCastException rather than the NullPointerException used for
   * missing views.
   */
  @NonNull
  public final MessagePanelView rvMessage;

  @NonNull
  public final LinearLayout vfConversationGift;

  @NonNull
  public final SVGAImageView svgaGift;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Stores each already-resolved view exactly as passed, with no checks here, so the non-null
   * guarantee rests entirely on bind having rejected missing views first. Parameter order differs
   * from bind's lookup order, so when adding a view, place its argument by this signature, not by
   * lookup order.
   */
  private VideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull Group bottomGroup, @NonNull FrameLayout btnCall,
      @NonNull SVGAImageView btnCallSvga, @NonNull EditText editVideoCallMsg,
      @NonNull ImageButton iBtnVideoCallAutoTran, @NonNull ImageButton iBtnVideoCallMsgSend,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivCover, @NonNull ImageView ivFollow, @NonNull ImageView ivGift,
      @NonNull ImageView ivRegion, @NonNull LinearLayout llVideoCallInput,
      @NonNull AVLoadingIndicatorView loadview, @NonNull PlayerView playerView,
      @NonNull RecyclerView rvGift, @NonNull MessagePanelView rvMessage,
      @NonNull LinearLayout vfConversationGift, @NonNull SVGAImageView svgaGift,
      @NonNull TextView tvNick, @NonNull TextView tvAge, @NonNull TextView tvTitle,
      @NonNull TextView tvFollow, @NonNull TextView tvCall, @NonNull TextView tvMsg,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomGroup = bottomGroup;
    this.btnCall = btnCall;
    this.btnCallSvga = btnCallSvga;
    this.editVideoCallMsg = editVideoCallMsg;
    this.iBtnVideoCallAutoTran = iBtnVideoCallAutoTran;
    this.iBtnVideoCallMsgSend = iBtnVideoCallMsgSend;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivFollow = ivFollow;
    this.ivGift = ivGift;
    this.ivRegion = ivRegion;
    this.llVideoCallInput = llVideoCallInput;
    this.loadview = loadview;
    this.playerView = playerView;
    this.rvGift = rvGift;
    this.rvMessage = rvMessage;
    this.vfConversationGift = vfConversationGift;
    this.svgaGift = svgaGift;
    this.tvNick = tvNick;
    this.tvAge = tvAge;
    this.tvTitle = tvTitle;
    this.tvFollow = tvFollow;
    this.tvCall = tvCall;
    this.tvMsg = tvMsg;
    this.text1 = text1;
    this.text2 = text2;
  }

  /**
   * Returns the same ConstraintLayout on every call, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-generated LayoutParams
   * and the caller must add it to a container itself.
   */
  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the inflater returns the layout root itself rather
    // than the parent, while a non-null parent is still used to generate matching LayoutParams for
    // that root.
    View root = inflater.inflate(app.cylatix.global.R.layout.ry, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and unattached paths end in the same lookups, so a layout missing a
    // required view fails here even after its root has already been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that carries every required descendant. It
   * need not come from inflate, so any matching view hierarchy can be bound. For example, if a
   * layout variant lacked the view with ID tj, bind stops at that check and throws, even though
   * every earlier lookup succeeded.
   */
  @NonNull
  public static VideoCallBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed check jump straight to the throw below while id still
    // holds the ID just tried; only reaching the end of the block returns a binding.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // Lookup order decides which ID the error names when several are absent. If neither
      // bottomGroup nor btnCall is found, the message names bottomGroup's ID, because its check
      // runs first and breaks out.
      id = app.cylatix.global.R.id.d6;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.dq;
      SVGAImageView btnCallSvga = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSvga == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.jg;
      EditText editVideoCallMsg = ViewBindings.findChildViewById(rootView, id);
      if (editVideoCallMsg == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.n5;
      ImageButton iBtnVideoCallAutoTran = ViewBindings.findChildViewById(rootView, id);
      if (iBtnVideoCallAutoTran == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.n6;
      ImageButton iBtnVideoCallMsgSend = ViewBindings.findChildViewById(rootView, id);
      if (iBtnVideoCallMsgSend == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.oq;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.ov;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.p9;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.ri;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.pg;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.ry;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.tj;
      LinearLayout llVideoCallInput = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCallInput == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.tu;
      AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.xg;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.zz;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a01;
      MessagePanelView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a38;
      SVGAImageView svgaGift = ViewBindings.findChildViewById(rootView, id);
      if (svgaGift == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a46;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // This ID is read from a different R class than its neighbours; findChildViewById matches
      // only the integer value, so the class it comes from does not change which view is found.
      id = com.youth.banner.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.aa1;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.aag;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.aat;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a8h;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.ab2;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.ap2;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.apw;
      LinearLayout vfConversationGift = ViewBindings.findChildViewById(rootView, id);
      if (vfConversationGift == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned non-null. The cast succeeds only when rootView
      // is a ConstraintLayout; any other root raises ClassCastException here, after every lookup
      // has already run.
      return new VideoCallBinding((ConstraintLayout) rootView, bottom, bottomGroup, btnCall,
          btnCallSvga, editVideoCallMsg, iBtnVideoCallAutoTran, iBtnVideoCallMsgSend, ivAvatar,
          ivBack, ivCover, ivFollow, ivGift, ivRegion, llVideoCallInput, loadview, playerView,
          rvGift, rvMessage, vfConversationGift, svgaGift, tvNick, tvAge, tvTitle, tvFollow, tvCall,
          tvMsg, text1, text2);
    }
    // getResourceName turns the numeric ID of the failed lookup into its full package:type/entry
    // name, so the message shows a readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding; the
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
