/*
 * Holds typed references to the fragment_chat2 views: a back button, the scrolling message list
 * and its container, the text field and the send button. inflate builds the layout and passes it
 * to bind, which looks up each view by ID and throws on the first one it can't find, so any
 * binding that is returned has all five views.
 */
package com.lorbefen.sportsmanfriend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbefen.sportsmanfriend.R;

/**
 * Binding for the fragment_chat2 layout, in the form of FragmentSupportBinding.
 */
public final class FragmentChat2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ScrollView chatScroll;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final ImageButton sendBtn;

  /**
   * Only bind calls this, and only after every lookup has found its view.
   */
  private FragmentChat2Binding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ScrollView chatScroll, @NonNull LinearLayout messageContainer,
      @NonNull EditText messageEditText, @NonNull ImageButton sendBtn) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chatScroll = chatScroll;
    this.messageContainer = messageContainer;
    this.messageEditText = messageEditText;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChat2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added by hand when attachToParent is true,
   * so a non-null parent is needed in that case.
   */
  @NonNull
  public static FragmentChat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChat2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and a failed lookup breaks out of the block
    // to the throw below, which then reports that ID.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chatScroll;
      ScrollView chatScroll = ViewBindings.findChildViewById(rootView, id);
      if (chatScroll == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      ImageButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new FragmentChat2Binding((LinearLayout) rootView, btnBack, chatScroll,
          messageContainer, messageEditText, sendBtn);
    }
    // Reached only through a break. For example, if sendBtn is absent, id still holds R.id.sendBtn
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
