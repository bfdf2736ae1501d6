/*
 * Holds typed references to the views of the first special offer layout: a video player inside an
 * aspect-ratio frame, the coin and price texts, a buy button and a close icon. Both inflate
 * overloads end in bind, which looks each child up by id once. If any child is absent, bind fails
 * at once with that child's resource name. getRoot hands back the outer frame to whoever shows the
 * offer.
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
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

/**
 * Binds the first-recharge offer dialog: the video, the coins, the prices and its buttons.
 */
public final class FirstSpecialOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final AspectRatioFrameLayout content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so every instance comes out of bind with all seven views already found.
   */
  private FirstSpecialOfferBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBuy,
      @NonNull AspectRatioFrameLayout content, @NonNull ImageView ivClose,
      @NonNull PlayerView playerView, @NonNull TextView tvCoin, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.content = content;
    this.ivClose = ivClose;
    this.playerView = playerView;
    this.tvCoin = tvCoin;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params. The view is
    // added by hand below, which keeps the returned root the layout itself rather than the parent,
    // as bind needs.
    View root = inflater.inflate(R.layout.first_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstSpecialOfferBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dp;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.content;
      AspectRatioFrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.p6;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.xg;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.a69;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.a8q;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.a8t;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new FirstSpecialOfferBinding((FrameLayout) rootView, btnBuy, content, ivClose,
          playerView, tvCoin, tvOriginalPrice, tvPrice);
    }
    // Reached only through a break, so id holds the first child that was not found;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
