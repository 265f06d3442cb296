/*
 * Binds the views of the fragment_support layout to typed fields so callers reach them without
 * their own lookups. An instance comes from inflate, which inflates the layout and hands the root
 * to bind, or from bind on a root that is already inflated. bind looks up the seven child views by
 * id in a fixed order and throws on the first one that is absent, so each public field of a
 * returned instance is non-null. getRoot gives back the layout root for use as the fragment's
 * view.
 */
package com.lorbefen.sportsmanfriend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbefen.sportsmanfriend.R;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is typed as ConstraintLayout because bind casts the root view
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout providerChat;

  @NonNull
  public final TextView providerLastMsg;

  @NonNull
  public final LinearLayout serviceBot;

  @NonNull
  public final TextView serviceBotLastMsg;

  @NonNull
  public final LinearLayout supportChat;

  @NonNull
  public final TextView supportLastMsg;

  @NonNull
  public final TextView textView17;

  /**
   * Private, so instances come only from bind, which has already checked every view against null.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout providerChat, @NonNull TextView providerLastMsg,
      @NonNull LinearLayout serviceBot, @NonNull TextView serviceBotLastMsg,
      @NonNull LinearLayout supportChat, @NonNull TextView supportLastMsg,
      @NonNull TextView textView17) {
    this.rootView = rootView;
    this.providerChat = providerChat;
    this.providerLastMsg = providerLastMsg;
    this.serviceBot = serviceBot;
    this.serviceBotLastMsg = serviceBotLastMsg;
    this.supportChat = supportChat;
    this.supportLastMsg = supportLastMsg;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is not added to any
   * container.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false so the layout root itself comes back,
    // which bind needs, and attaching is then done by hand; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.providerChat;
      LinearLayout providerChat = ViewBindings.findChildViewById(rootView, id);
      if (providerChat == null) {
        break missingId;
      }

      id = R.id.providerLastMsg;
      TextView providerLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (providerLastMsg == null) {
        break missingId;
      }

      id = R.id.serviceBot;
      LinearLayout serviceBot = ViewBindings.findChildViewById(rootView, id);
      if (serviceBot == null) {
        break missingId;
      }

      id = R.id.serviceBotLastMsg;
      TextView serviceBotLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (serviceBotLastMsg == null) {
        break missingId;
      }

      id = R.id.supportChat;
      LinearLayout supportChat = ViewBindings.findChildViewById(rootView, id);
      if (supportChat == null) {
        break missingId;
      }

      id = R.id.supportLastMsg;
      TextView supportLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (supportLastMsg == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentSupportBinding((ConstraintLayout) rootView, providerChat, providerLastMsg,
          serviceBot, serviceBotLastMsg, supportChat, supportLastMsg, textView17);
    }
    // Reached only through a break, so id still holds the lookup that failed, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
