/*
 * Wraps the bottom_sheet_printer_list layout, exposing a RecyclerView and a TextView under a
 * LinearLayout root. inflate creates the tree and hands its root to bind. bind requires both views
 * and otherwise throws NullPointerException naming the absent one.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class BottomSheetPrinterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the AndroidX RecyclerView, so the view under this id must be of that class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvScanningHint;

  private BottomSheetPrinterListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvScanningHint) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvScanningHint = tvScanningHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPrinterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is returned; parent only supplies layout
    // params until the optional attach.
    View root = inflater.inflate(R.layout.bottom_sheet_printer_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPrinterListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // These ids use camelCase names, so the exception message shows recyclerView or tvScanningHint
    // exactly as named.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvScanningHint;
      TextView tvScanningHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BottomSheetPrinterListBinding((LinearLayout) rootView, recyclerView,
          tvScanningHint);
    }
    // Reached only after a break; the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
