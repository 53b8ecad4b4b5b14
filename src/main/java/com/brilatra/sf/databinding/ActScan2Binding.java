/*
 * Wraps the act_scan2 layout, exposing its five required children as typed final fields: two image
 * views, a CameraX PreviewView, a plain View and a ViewfinderView from the com.king.zxing library.
 * inflate builds the layout and calls bind, which resolves the ids in order and throws on the
 * first missing one; unlike the registration bindings there is no nested binding, so the
 * constructor receives only raw views.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.ViewfinderView;
import com.brilatra.sf.R;

public final class ActScan2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final PreviewView previewView;

  /**
   * Typed as plain View, so any view class under view_status_bar_place passes the lookup's cast.
   */
  @NonNull
  public final View viewStatusBarPlace;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActScan2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFile, @NonNull PreviewView previewView,
      @NonNull View viewStatusBarPlace, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFile = ivFile;
    this.previewView = previewView;
    this.viewStatusBarPlace = viewStatusBarPlace;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScan2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps the returned view the layout root rather
    // than parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.act_scan2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScan2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.view_status_bar_place;
      View viewStatusBarPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarPlace == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      // Last check; the ViewfinderView type comes from the com.king.zxing import, so a view of
      // another class under viewfinderView throws ClassCastException here instead of taking the
      // missing-id path.
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActScan2Binding((RelativeLayout) rootView, ivBack, ivFile, previewView,
          viewStatusBarPlace, viewfinderView);
    }
    // If previewView is absent, id holds R.id.previewView when the block is left, and its resource
    // name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
