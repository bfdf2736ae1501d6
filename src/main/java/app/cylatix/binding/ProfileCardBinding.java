/*
 * Binds a profile card layout with a ConstraintLayout root and sixteen required children: a
 * DefaultImageView, five image views, six text views and four nested ConstraintLayouts. inflate
 * expands the layout and passes its root to bind. bind checks the sixteen ids in the order the
 * fields are declared and builds the binding only if all are found; the first missing one is named
 * in a NullPointerException. Two R classes are in use, so the source of each id matters when ids
 * are added or changed.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.DefaultImageView;

import com.yalantis.ucrop.R;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field whose id comes from the imported R; it is typed as DefaultImageView, so the
   * layout view with that id must be of that class.
   */
  @NonNull
  public final DefaultImageView image;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Typed ImageView despite its prefix and looked up as one, so callers must treat it as an image
   * and not as text.
   */
  @NonNull
  public final ImageView tvRole;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSex;

  /**
   * view1 to view4 are ConstraintLayouts nested in the card; each is required like every other
   * child, and a missing one stops the binding.
   */
  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final ConstraintLayout view3;

  @NonNull
  public final ConstraintLayout view4;

  /**
   * Private, so instances come only from bind, which passes the sixteen views in the same order as
   * these parameters.
   */
  private ProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultImageView image, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatar1,
      @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3, @NonNull TextView tvContent,
      @NonNull TextView tvIntro, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull ImageView tvRole, @NonNull TextView tvRule, @NonNull TextView tvSex,
      @NonNull ConstraintLayout view1, @NonNull ConstraintLayout view2,
      @NonNull ConstraintLayout view3, @NonNull ConstraintLayout view4) {
    this.rootView = rootView;
    this.image = image;
    this.ivAvatar = ivAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.tvContent = tvContent;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRole = tvRole;
    this.tvRule = tvRule;
    this.tvSex = tvSex;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and every id except image are taken from app.cylatix.global.R by full
    // name. The R imported in this file is com.yalantis.ucrop.R.
    View root = inflater.inflate(app.cylatix.global.R.layout.ap, parent, false);
    // With attachToParent true the root is added to parent here; passing parent to inflate above
    // only gave the root layout params, and bind still receives the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Resolved through com.yalantis.ucrop.R, so the lookup finds the view only if the inflated
      // layout's child carries that same id value.
      id = R.id.image;
      DefaultImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Each avatar lookup is checked separately; if only ivAvatar2 is absent, ivAvatar and
      // ivAvatar1 were found and the error names ivAvatar2's id.
      id = app.cylatix.global.R.id.oq;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.or;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.os;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.ot;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a6e;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a7z;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a8j;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a8t;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a9e;
      // The assignment fixes the result type, so a view of another class with this id throws a
      // ClassCastException rather than yielding null.
      ImageView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a9f;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.a9l;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.aq4;
      // The four containers are checked last, so an error naming one of them means all twelve
      // earlier children were found.
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.aq5;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.aq6;
      ConstraintLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = app.cylatix.global.R.id.aq7;
      ConstraintLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root must be a ConstraintLayout or
      // this cast throws.
      return new ProfileCardBinding((ConstraintLayout) rootView, image, ivAvatar, ivAvatar1,
          ivAvatar2, ivAvatar3, tvContent, tvIntro, tvName, tvPrice, tvRole, tvRule, tvSex,
          view1, view2, view3, view4);
    }
    // getResourceName resolves id against the root view's resources, so the message shows the
    // package, type and entry name of whichever id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
