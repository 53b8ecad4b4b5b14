/*
 * Binds the dialog_image_viewer layout, rooted at a RelativeLayout, to a close image view and a
 * ViewPager2. Both inflate overloads build the view tree and hand it to bind. bind finds the two
 * children in turn and throws a NullPointerException naming the first one that is absent.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brilatra.sf.R;

/**
 * A view binding for the {@code dialog_image_viewer} layout.
 */
public final class DialogImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogImageViewerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters, and attaching stays false here. When attaching
    // is requested, the root is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageViewerBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently looked up, so a missing one can be reported.
    int id;
    missingId: {
      // 0: btnClose
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // 1: viewPager
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. A root of another type throws
      // ClassCastException here, after both children were found.
      return new DialogImageViewerBinding((RelativeLayout) rootView, btnClose, viewPager);
    }
    // id holds whichever of btnClose or viewPager was looked up last, so the message carries the
    // resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
