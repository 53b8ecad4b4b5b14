/*
 * Inflates or wraps the frag_home layout, a FrameLayout root with twelve required children:
 * images, linear containers, a RecyclerView, three text views and a status view. It exposes them
 * as public final fields. inflate turns the layout into views and hands the root to bind. bind
 * resolves the children one by one and either returns a fully populated binding or throws naming
 * the first id it could not find. The binding holds no state beyond these view references.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class FragHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgAiFloat;

  @NonNull
  public final ImageView imgShowHide;

  @NonNull
  public final LinearLayout llAiFloat;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayoutCompat llPj;

  @NonNull
  public final LinearLayout llTodayMoney;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View viewStatus;

  /**
   * Only bind calls this, after every lookup has passed, so none of the public fields can be null.
   */
  private FragHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgAiFloat, @NonNull ImageView imgShowHide, @NonNull LinearLayout llAiFloat,
      @NonNull LinearLayout llFinish, @NonNull LinearLayoutCompat llPj,
      @NonNull LinearLayout llTodayMoney, @NonNull RecyclerView recycler,
      @NonNull TextView tvMoney, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.img = img;
    this.imgAiFloat = imgAiFloat;
    this.imgShowHide = imgShowHide;
    this.llAiFloat = llAiFloat;
    this.llFinish = llFinish;
    this.llPj = llPj;
    this.llTodayMoney = llTodayMoney;
    this.recycler = recycler;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.viewStatus = viewStatus;
  }

  /**
   * Returns the root typed as FrameLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is attached nowhere;
    // the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent only supplies layout
    // params here, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order below, and the first miss stops the search. If both tv_name and
      // view_status are absent, the message names only tv_name.
      id = R.id.img;
      // The found view is assigned to a typed local. If the view with this id has another class, a
      // ClassCastException is thrown here instead of the missing-view exception.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_ai_float;
      ImageView imgAiFloat = ViewBindings.findChildViewById(rootView, id);
      if (imgAiFloat == null) {
        break missingId;
      }

      id = R.id.img_show_hide;
      ImageView imgShowHide = ViewBindings.findChildViewById(rootView, id);
      if (imgShowHide == null) {
        break missingId;
      }

      id = R.id.ll_ai_float;
      LinearLayout llAiFloat = ViewBindings.findChildViewById(rootView, id);
      if (llAiFloat == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.ll_pj;
      LinearLayoutCompat llPj = ViewBindings.findChildViewById(rootView, id);
      if (llPj == null) {
        break missingId;
      }

      id = R.id.ll_today_money;
      LinearLayout llTodayMoney = ViewBindings.findChildViewById(rootView, id);
      if (llTodayMoney == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout. It runs only after all twelve children
      // have been found.
      return new FragHomeBinding((FrameLayout) rootView, img, imgAiFloat, imgShowHide, llAiFloat,
          llFinish, llPj, llTodayMoney, recycler, tvMoney, tvName, tvNum, viewStatus);
    }
    // getResourceName turns the int id back into its package:id/entry name. A missing tv_money is
    // reported as ending in id/tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
