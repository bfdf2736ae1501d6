/*
 * Wraps a layout whose root is a single FrameLayout, exposing that root both through getRoot and
 * as flConversation. inflate builds the tree and passes it to bind, which only checks for null and
 * casts, so no child lookup can fail here.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.cylatix.global.R;

public final class ConversationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flConversation;

  private ConversationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flConversation) {
    this.rootView = rootView;
    this.flConversation = flConversation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: flConversation is the root itself, so both fields hold the same object,
    // and a root that is not a FrameLayout throws ClassCastException.
    FrameLayout flConversation = (FrameLayout) rootView;

    return new ConversationBinding((FrameLayout) rootView, flConversation);
  }
}
