/*
 * Binds the dialog_version_tip layout, rooted at a LinearLayout, to eleven required child views:
 * two LinearLayout containers, seven text views and two plain views. The layout holds both a
 * horizontal and a vertical button container, each with its own cancel, confirm and market text
 * views. Every one of these is required, and the binding does not choose which container is shown.
 * Both inflate overloads end in bind. bind finds all eleven views in a fixed order and throws a
 * NullPointerException naming the first missing one, so any instance holds only non-null views.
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

/**
 * A view binding for the {@code dialog_version_tip} layout.
 */
public final class DialogVersionTipBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llButtonsHorizontal;

  @NonNull
  public final LinearLayout llButtonsVertical;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelVertical;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmVertical;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvMarketVertical;

  @NonNull
  public final TextView tvTip;

  /**
   * vLine and vLine2 are declared as plain View, so bind only requires that views with these ids
   * exist, whatever their concrete type.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked for null.
   */
  private DialogVersionTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llButtonsHorizontal, @NonNull LinearLayout llButtonsVertical,
      @NonNull TextView tvCancel, @NonNull TextView tvCancelVertical, @NonNull TextView tvConfirm,
      @NonNull TextView tvConfirmVertical, @NonNull TextView tvMarket,
      @NonNull TextView tvMarketVertical, @NonNull TextView tvTip, @NonNull View vLine,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.llButtonsHorizontal = llButtonsHorizontal;
    this.llButtonsVertical = llButtonsVertical;
    this.tvCancel = tvCancel;
    this.tvCancelVertical = tvCancelVertical;
    this.tvConfirm = tvConfirm;
    this.tvConfirmVertical = tvConfirmVertical;
    this.tvMarket = tvMarket;
    this.tvMarketVertical = tvMarketVertical;
    this.tvTip = tvTip;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false in the inflater so parent only sets layout parameters. When
    // attachToParent is true, the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_version_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionTipBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently looked up, so a missing one can be reported.
    int id;
    // Each id is stored before its lookup, and the first null breaks out with id left on that
    // view. Lookups run from ll_buttons_horizontal to v_line2. For example, if only
    // tv_market_vertical is missing, the seven lookups before it succeed, tv_tip and both line
    // views are skipped, and the exception names tv_market_vertical.
    missingId: {
      // 0: ll_buttons_horizontal
      id = R.id.ll_buttons_horizontal;
      LinearLayout llButtonsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsHorizontal == null) {
        break missingId;
      }

      // 1: ll_buttons_vertical
      id = R.id.ll_buttons_vertical;
      LinearLayout llButtonsVertical = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsVertical == null) {
        break missingId;
      }

      // 2: tv_cancel
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // 3: tv_cancel_vertical
      id = R.id.tv_cancel_vertical;
      TextView tvCancelVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelVertical == null) {
        break missingId;
      }

      // 4: tv_confirm
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // 5: tv_confirm_vertical
      id = R.id.tv_confirm_vertical;
      TextView tvConfirmVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmVertical == null) {
        break missingId;
      }

      // 6: tv_market
      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      // 7: tv_market_vertical
      id = R.id.tv_market_vertical;
      TextView tvMarketVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketVertical == null) {
        break missingId;
      }

      // 8: tv_tip
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // 9: v_line
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // 10: v_line2
      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here after all
      // eleven lookups have succeeded.
      return new DialogVersionTipBinding((LinearLayout) rootView, llButtonsHorizontal,
          llButtonsVertical, tvCancel, tvCancelVertical, tvConfirm, tvConfirmVertical, tvMarket,
          tvMarketVertical, tvTip, vLine, vLine2);
    }
    // getResourceName turns the integer id left by the failed lookup into a readable resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
