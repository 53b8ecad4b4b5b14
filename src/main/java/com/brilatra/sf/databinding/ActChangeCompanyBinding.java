package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

/**
 * Holds the views of act_change_company.
 */
public final class ActChangeCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final RecyclerView recyclerCompany;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final ViewTitleBinding viewTitle;

  private ActChangeCompanyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgScan, @NonNull RecyclerView recyclerCompany, @NonNull View viewStatus, @NonNull ViewTitleBinding viewTitle) {
    this.rootView = rootView;
    this.imgScan = imgScan;
    this.recyclerCompany = recyclerCompany;
    this.viewStatus = viewStatus;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_change_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_scan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.recycler_company;
      RecyclerView recyclerCompany = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCompany == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      return new ActChangeCompanyBinding((LinearLayout) rootView, imgScan, recyclerCompany, viewStatus, binding_viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
