/*
 * Wraps the item_printer_selection layout, a LinearLayout root containing one TextView with ID
 * printerName. Both inflate paths end in bind, which finds printerName beneath the root and throws
 * a NullPointerException naming the ID when it is absent.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ItemPrinterSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView printerName;

  private ItemPrinterSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView printerName) {
    this.rootView = rootView;
    this.printerName = printerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_printer_selection, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterSelectionBinding bind(@NonNull View rootView) {
    // The lookup searches beneath rootView, so printerName can sit at any depth inside the layout.
    TextView printerName = ViewBindings.findChildViewById(rootView, R.id.printerName);
    if (printerName == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.printerName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting the root to LinearLayout assumes bind is given the top view of this layout.
    return new ItemPrinterSelectionBinding((LinearLayout) rootView, printerName);
  }
}
