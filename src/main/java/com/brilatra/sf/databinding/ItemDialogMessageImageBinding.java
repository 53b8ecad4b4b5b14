/*
 * Inflates or wraps the item_dialog_message_image layout, a FrameLayout holding a delete icon and
 * a RoundedImageView. Both inflate overloads pass the inflated root to bind. bind needs both views
 * and returns a binding only when they exist. It has the same shape and child ids as
 * ItemFeedbackAddPicBinding, but inflates a different layout resource.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brilatra.sf.R;

public final class ItemDialogMessageImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundedImageView ivPic;

  /**
   * Only bind builds instances, so both child fields are always non-null.
   */
  private ItemDialogMessageImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RoundedImageView ivPic) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added by addView below
    // instead.
    View root = inflater.inflate(R.layout.item_dialog_message_image, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMessageImageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // iv_delete is checked before iv_pic, so it is the one named when both are missing.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // The view under iv_pic must be a RoundedImageView; a plain ImageView throws
      // ClassCastException on this assignment.
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ItemDialogMessageImageBinding((FrameLayout) rootView, ivDelete, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
