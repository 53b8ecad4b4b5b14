/*
 * Binds the change_company_item layout, rooted at a ConstraintLayout, to typed fields for its four
 * required child views. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each required view and builds the object only when all four are found, so every public
 * field is non-null once an instance exists.
 */
package com.brilatra.sf.databinding;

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

import com.brilatra.sf.R;

/**
 * A view binding for the {@code change_company_item} layout.
 */
public final class ChangeCompanyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentCompany;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way to get an instance, and it checks each argument for null
   * before calling.
   */
  private ChangeCompanyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentCompany, @NonNull ImageView imgState, @NonNull TextView tvAddress,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.currentCompany = currentCompany;
    this.imgState = imgState;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so parent only supplies layout parameters to the
    // new root. The view is then added by hand below, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.change_company_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeCompanyItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently looked up, so a missing one can be reported.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw, with
    // id still holding the view that was not found. For example, if current_company exists but
    // img_state does not, the message names img_state and the last two lookups never run.
    missingId: {
      // 0: current_company
      id = R.id.current_company;
      TextView currentCompany = ViewBindings.findChildViewById(rootView, id);
      if (currentCompany == null) {
        break missingId;
      }

      // 1: img_state
      id = R.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      // 2: tv_address
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // 3: tv_name
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ChangeCompanyItemBinding((ConstraintLayout) rootView, currentCompany, imgState,
          tvAddress, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
