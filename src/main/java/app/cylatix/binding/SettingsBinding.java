/*
 * Binds a settings layout whose root is a LinearLayout and whose twelve required children are all
 * TextViews. inflate produces the view tree, and bind resolves each child by id in declaration
 * order. bind stops at the first absent child and throws with its resource name; otherwise it
 * returns a binding whose fields hold the found views.
 */
package app.cylatix.binding;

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

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so a Button in the layout still matches this field, because Button
   * extends TextView.
   */
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView itemAccount;

  @NonNull
  public final TextView itemAgreement;

  @NonNull
  public final TextView itemCache;

  @NonNull
  public final TextView itemContactUs;

  @NonNull
  public final TextView itemLanguage;

  @NonNull
  public final TextView itemNotifications;

  @NonNull
  public final TextView itemPrivacy;

  @NonNull
  public final TextView itemPrivacyPolicy;

  @NonNull
  public final TextView itemVersion;

  /**
   * tvCacheSize and tvVersion have their own ids, separate from itemCache and itemVersion, so each
   * is a distinct view from those items.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvVersion;

  /**
   * All twelve parameters are TextViews, so the compiler cannot catch two swapped arguments. bind
   * passes them in the same order as they are declared here.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull TextView itemAccount, @NonNull TextView itemAgreement, @NonNull TextView itemCache,
      @NonNull TextView itemContactUs, @NonNull TextView itemLanguage,
      @NonNull TextView itemNotifications, @NonNull TextView itemPrivacy,
      @NonNull TextView itemPrivacyPolicy, @NonNull TextView itemVersion,
      @NonNull TextView tvCacheSize, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.itemAccount = itemAccount;
    this.itemAgreement = itemAgreement;
    this.itemCache = itemCache;
    this.itemContactUs = itemContactUs;
    this.itemLanguage = itemLanguage;
    this.itemNotifications = itemNotifications;
    this.itemPrivacy = itemPrivacy;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemVersion = itemVersion;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.xq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and lands on the error path after the block, with
    // id left at the value that failed.
    missingId: {
      id = R.id.fb;
      // The TextView type is inferred for findChildViewById, so a view with this id that is not a
      // TextView causes a ClassCastException rather than a null.
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.o7;
      TextView itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.o8;
      TextView itemAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreement == null) {
        break missingId;
      }

      id = R.id.oa;
      TextView itemCache = ViewBindings.findChildViewById(rootView, id);
      if (itemCache == null) {
        break missingId;
      }

      id = R.id.ob;
      TextView itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.oe;
      TextView itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.of;
      TextView itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.oh;
      TextView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.oi;
      TextView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.om;
      TextView itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.aaf;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.ap5;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though all twelve lookups
      // succeeded.
      return new SettingsBinding((LinearLayout) rootView, btnLogout, itemAccount, itemAgreement,
          itemCache, itemContactUs, itemLanguage, itemNotifications, itemPrivacy,
          itemPrivacyPolicy, itemVersion, tvCacheSize, tvVersion);
    }
    // For example, if itemLanguage is absent, id is R.id.oe: the six lookups before it succeeded,
    // and the six after it were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
