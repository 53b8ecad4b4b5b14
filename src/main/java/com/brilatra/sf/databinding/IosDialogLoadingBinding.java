/*
 * Inflates or wraps the ios_dialog_loading layout and exposes its progress bar and hint text view.
 * Both inflate overloads produce the view tree and pass it to bind. bind requires both children
 * and a LinearLayout root before it builds the binding.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class IosDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvIosLoadingDialogHint;

  /**
   * Private, so bind is the only caller and both child fields are known to be non-null.
   */
  private IosDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvIosLoadingDialogHint) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvIosLoadingDialogHint = tvIosLoadingDialogHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IosDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IosDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the root view returned is what bind receives.
    View root = inflater.inflate(R.layout.ios_dialog_loading, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IosDialogLoadingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The progress bar is checked first, so if both children are absent the error names
      // progressBar, not the hint view.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_ios_loading_dialog_hint;
      TextView tvIosLoadingDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (tvIosLoadingDialogHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new IosDialogLoadingBinding((LinearLayout) rootView, progressBar,
          tvIosLoadingDialogHint);
    }
    // The int id is turned back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
