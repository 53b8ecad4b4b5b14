/*
 * Wraps the act_user_id_card layout so callers reach its views through typed final fields instead
 * of repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required view, wraps the title view in a ViewTitleBinding and builds the
 * instance. bind can also be called on a tree inflated elsewhere. Every field is set once in the
 * private constructor, so a binding always refers to the same view objects it was built with.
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

public final class ActUserIdCardBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot so the ViewBinding contract
   * returns the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCard1;

  @NonNull
  public final ImageView imgCard2;

  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlBark;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewStatus;

  /**
   * Holds a nested binding for the title view rather than the raw view, so callers reach the
   * title's children through this object's fields.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  private ActUserIdCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCard1,
      @NonNull ImageView imgCard2, @NonNull LinearLayoutCompat llInfo,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlBark, @NonNull RelativeLayout rlCard,
      @NonNull TextView tvSubmit, @NonNull View viewStatus, @NonNull ViewTitleBinding viewTitle) {
    this.rootView = rootView;
    this.imgCard1 = imgCard1;
    this.imgCard2 = imgCard2;
    this.llInfo = llInfo;
    this.llTitle = llTitle;
    this.rlBark = rlBark;
    this.rlCard = rlCard;
    this.tvSubmit = tvSubmit;
    this.viewStatus = viewStatus;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML have no container to
    // resolve against; use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.act_user_id_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserIdCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any failed lookup jumps past the return to the throw below, with id still holding the id
    // that was just searched. For example, if img_card1 is found but img_card2 is not, the break
    // leaves id as R.id.img_card2 and the message names img_card2.
    missingId: {
      id = R.id.img_card1;
      ImageView imgCard1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCard1 == null) {
        break missingId;
      }

      id = R.id.img_card2;
      ImageView imgCard2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCard2 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayoutCompat llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_bark;
      RelativeLayout rlBark = ViewBindings.findChildViewById(rootView, id);
      if (rlBark == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RelativeLayout rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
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
      // The title view is wrapped only after its null check, so ViewTitleBinding.bind is never
      // handed null from here.
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      // The cast requires the root to be a RelativeLayout; any other root type fails here with
      // ClassCastException even when every child view was found.
      return new ActUserIdCardBinding((RelativeLayout) rootView, imgCard1, imgCard2, llInfo,
          llTitle, rlBark, rlCard, tvSubmit, viewStatus, binding_viewTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
