/*
 * Holds typed references to the views of the act_scan_personal layout, whose root is a
 * RelativeLayout. Both inflate overloads build the tree from that layout and pass its root to
 * bind. bind looks up ten views by id in a fixed order and calls the private constructor only when
 * all of them are found. The first id that cannot be found ends the lookup and is reported by
 * resource name in a NullPointerException, so a returned instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActScanPersonalBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to RelativeLayout, so a root of any other
   * class throws ClassCastException before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRegInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textScan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvZhuxiao;

  @NonNull
  public final View viewStatus;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActScanPersonalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgScan, @NonNull ImageView ivBack, @NonNull LinearLayout llRegInfo,
      @NonNull RelativeLayout rlTitle, @NonNull TextView textScan, @NonNull TextView tvName,
      @NonNull TextView tvNotice, @NonNull TextView tvZhuxiao, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.img = img;
    this.imgScan = imgScan;
    this.ivBack = ivBack;
    this.llRegInfo = llRegInfo;
    this.rlTitle = rlTitle;
    this.textScan = textScan;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvZhuxiao = tvZhuxiao;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build the root's layout
    // params from parent without adding the root to it. The addView below then attaches it, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_scan_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanPersonalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.img;
      // The result is cast to the declared local type. A view with this id but a different class
      // therefore throws ClassCastException here instead of breaking out.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_reg_info;
      LinearLayout llRegInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRegInfo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.text_scan;
      TextView textScan = ViewBindings.findChildViewById(rootView, id);
      if (textScan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_zhuxiao;
      TextView tvZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuxiao == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      return new ActScanPersonalBinding((RelativeLayout) rootView, img, imgScan, ivBack, llRegInfo,
          rlTitle, textScan, tvName, tvNotice, tvZhuxiao, viewStatus);
    }
    // Reached only through a break, with id naming the first missing view. For example, if img is
    // found but img_scan is not, the message ends with img_scan's name in package:id/img_scan
    // form, and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
