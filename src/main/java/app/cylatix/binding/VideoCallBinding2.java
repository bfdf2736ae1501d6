/*
 * Binds a video call layout with a ConstraintLayout root and nineteen required children, among
 * them a media3 PlayerView, an SVGA image view, several progress indicators and text views.
 * inflate reads the layout from the app's R class, and bind resolves each child in field order.
 * Most ids come from app.cylatix.global.R, while the short name R is imported from the ucrop
 * package and one id comes from the banner library's R class. A missing child ends bind with an
 * exception that names its resource.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.common.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.R;

/**
 * Instances are built only by bind, which checks all nineteen children before calling the private
 * constructor.
 */
public final class VideoCallBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class that carries this id satisfies the lookup.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final SVGAImageView btnCallSvga;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final AVLoadingIndicatorView loadview;

  /**
   * A media3 UI view; this binding only holds the reference and attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progress;

  /**
   * progress and progress1 are both ProgressBars with distinct ids; progress is looked up first,
   * so it is named if both are absent.
   */
  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTitle;

  /**
   * Twenty arguments, several of the same type (three ImageViews, two ProgressBars, seven
   * TextViews), so their order has to match the call in bind exactly; the compiler cannot catch a
   * swap.
   */
  private VideoCallBinding2(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull FrameLayout btnCall, @NonNull SVGAImageView btnCallSvga,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivFollow,
      @NonNull ImageView ivRegion, @NonNull LinearLayout llProgress,
      @NonNull AVLoadingIndicatorView loadview, @NonNull PlayerView playerView,
      @NonNull ProgressBar progress, @NonNull ProgressBar progress1, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView tvAge, @NonNull TextView tvCall,
      @NonNull TextView tvFollow, @NonNull TextView tvNick, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnCall = btnCall;
    this.btnCallSvga = btnCallSvga;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFollow = ivFollow;
    this.ivRegion = ivRegion;
    this.llProgress = llProgress;
    this.loadview = loadview;
    this.playerView = playerView;
    this.progress = progress;
    this.progress1 = progress1;
    this.text1 = text1;
    this.text2 = text2;
    this.tvAge = tvAge;
    this.tvCall = tvCall;
    this.tvFollow = tvFollow;
    this.tvNick = tvNick;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified with the app's package because the short name R in this file refers to the
    // imported ucrop R class.
    View root = inflater.inflate(app.cylatix.global.R.layout.tc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The unqualified R here is com.yalantis.ucrop.R, so this is the only id in bind read from
      // that class. The layout must still contain a view with this id, or bind throws.
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // From here on, ids are qualified with app.cylatix.global.R, because the import ties the
      // short name R to another package.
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

      id = app.cylatix.global.R.id.ri;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.ry;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.tm;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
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

      id = app.cylatix.global.R.id.xo;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.xp;
      ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a46;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // text2 is the only id read from the com.youth.banner R class; its lookup works the same way
      // as the others.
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

      // Runs only when every lookup succeeded, and the cast throws if the layout's root is not a
      // ConstraintLayout.
      return new VideoCallBinding2((ConstraintLayout) rootView, bottom, btnCall, btnCallSvga,
          ivAvatar, ivBack, ivFollow, ivRegion, llProgress, loadview, playerView, progress,
          progress1, text1, text2, tvAge, tvCall, tvFollow, tvNick, tvTitle);
    }
    // id names the first missing view. For example, if the PlayerView is absent, id is
    // app.cylatix.global.R.id.xg, and text1 through tvTitle were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
