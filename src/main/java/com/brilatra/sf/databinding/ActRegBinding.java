/*
 * Wraps the act_reg layout so its child views are reached through typed final fields instead of
 * repeated id lookups. Either inflate overload builds the layout and passes its root to bind,
 * which checks seven required children by id in a fixed order and throws on the first one absent.
 * The view_title child is wrapped in a ViewTitleBinding, and the root is exposed as a
 * RelativeLayout through getRoot.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActRegBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat constraintCom;

  @NonNull
  public final LinearLayoutCompat constraintPer;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final TextView regCompany;

  @NonNull
  public final TextView regPersonal;

  /**
   * Holds a binding built from the view_title child rather than the raw view, so that child's own
   * views are reached through it.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  private ActRegBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat constraintCom, @NonNull LinearLayoutCompat constraintPer,
      @NonNull ImageView img, @NonNull LinearLayout llTitleBar, @NonNull TextView regCompany,
      @NonNull TextView regPersonal, @NonNull ViewTitleBinding viewTitle) {
    this.rootView = rootView;
    this.constraintCom = constraintCom;
    this.constraintPer = constraintPer;
    this.img = img;
    this.llTitleBar = llTitleBar;
    this.regCompany = regCompany;
    this.regPersonal = regPersonal;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed here so the inflater only uses parent for layout parameters;
    // attaching is done below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraint_com;
      LinearLayoutCompat constraintCom = ViewBindings.findChildViewById(rootView, id);
      if (constraintCom == null) {
        break missingId;
      }

      id = R.id.constraint_per;
      LinearLayoutCompat constraintPer = ViewBindings.findChildViewById(rootView, id);
      if (constraintPer == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.reg_company;
      TextView regCompany = ViewBindings.findChildViewById(rootView, id);
      if (regCompany == null) {
        break missingId;
      }

      id = R.id.reg_personal;
      TextView regPersonal = ViewBindings.findChildViewById(rootView, id);
      if (regPersonal == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Reached only after all seven lookups succeed, so an earlier missing view is reported
      // before the nested binding is created.
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException even when every child exists.
      return new ActRegBinding((RelativeLayout) rootView, constraintCom, constraintPer, img,
          llTitleBar, regCompany, regPersonal, binding_viewTitle);
    }
    // getResourceName turns the saved int id back into its full name; if both img and reg_company
    // are absent, img is checked first, so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
