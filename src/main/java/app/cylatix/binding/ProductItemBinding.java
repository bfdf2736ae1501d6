/*
 * Collects nine required child views of one ConstraintLayout-rooted layout so list or screen code
 * can fill them in directly. inflate builds the tree from the app's layout resource and bind
 * resolves each child in field order, throwing on the first one absent. The unqualified R here is
 * a library R class, so most ids are written with the app R class in full, while two ids come from
 * library R classes.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeBaseLine;

  @NonNull
  public final ConstraintLayout viewTag;

  private ProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView icon, @NonNull TextView tvCoin,
      @NonNull TextView tvDesc, @NonNull TextView tvPrice, @NonNull TextView tvTag,
      @NonNull TextView tvTime, @NonNull TextView tvTimeBaseLine,
      @NonNull ConstraintLayout viewTag) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.tvCoin = tvCoin;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTimeBaseLine = tvTimeBaseLine;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the imported R refers to the library class, not the app's resources.
    View root = inflater.inflate(app.cylatix.global.R.layout.bp, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that breaking out leaves id naming the view that
    // was not found.
    missingId: {
      // This constant comes from the imported library R; the lookup finds the view only if its
      // value equals the id used in the inflated layout.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // A second library's R class supplies this id, so the same matching rule applies.
      id = com.youth.banner.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The remaining ids come from the app's own R class.
      id = app.cylatix.global.R.id.a69;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a6j;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a8t;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a9v;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a9y;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a9z;
      // A view found under an id must be of the declared type, otherwise the implicit cast on
      // assignment throws ClassCastException.
      TextView tvTimeBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBaseLine == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.aqe;
      ConstraintLayout viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ProductItemBinding((ConstraintLayout) rootView, content, icon, tvCoin, tvDesc,
          tvPrice, tvTag, tvTime, tvTimeBaseLine, viewTag);
    }
    // The message carries the resource name of the id whose lookup failed, e.g. the name of the
    // seventh id if only tvTime is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
