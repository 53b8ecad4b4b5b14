/*
 * Wraps the bottom_sheet_ai_chat layout, holding a close ImageView and a WebView found by id. The
 * root LinearLayout is also held twice, as rootView and as rootLayout. inflate builds the tree and
 * calls bind. bind looks up the two child views and throws NullPointerException naming the first
 * one that is absent.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class BottomSheetAiChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The same object as rootView, since bind assigns the root itself here instead of searching for
   * it by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final WebView webview;

  private BottomSheetAiChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout rootLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rootLayout = rootLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the root; parent only supplies layout params until the
    // optional attach below.
    View root = inflater.inflate(R.layout.bottom_sheet_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAiChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only iv_close and webview are looked up, so the message can name only one of those two.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Taken from the root rather than by lookup, so it can never be missing; id is left at
      // R.id.iv_close here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the casts in this method throw
      // ClassCastException.
      return new BottomSheetAiChatBinding((LinearLayout) rootView, ivClose, rootLayout, webview);
    }
    // getResourceName turns the last id searched into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
