/*
 * Inflates or wraps the item_feedback_add_pic layout, a FrameLayout with a delete icon and a
 * RoundedImageView picture. Either inflate overload produces the root and hands it to bind. bind
 * looks up both children and throws naming the first missing one. Its structure matches
 * ItemDialogMessageImageBinding, differing only in the layout it inflates.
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

public final class ItemFeedbackAddPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundedImageView ivPic;

  /**
   * Called only from bind, after both lookups succeeded, so no field can be null.
   */
  private ItemFeedbackAddPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RoundedImageView ivPic) {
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
  public static ItemFeedbackAddPicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackAddPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached, because attachToRoot is false; attaching, if
    // requested, happens below.
    View root = inflater.inflate(R.layout.item_feedback_add_pic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackAddPicBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in this order, so a layout lacking both views reports iv_delete.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemFeedbackAddPicBinding((FrameLayout) rootView, ivDelete, ivPic);
    }
    // Example: if only iv_pic is missing, id holds R.id.iv_pic and the message ends with
    // id/iv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
