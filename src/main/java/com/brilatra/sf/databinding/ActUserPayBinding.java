/*
 * Wraps the act_user_pay layout so its six required child views, one of them the title view
 * wrapped in a ViewTitleBinding, are held in final fields. inflate creates the tree and defers to
 * bind. bind fails fast with a NullPointerException naming the first absent view. An instance can
 * only be obtained through these static methods, because the constructor is private.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActUserPayBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout, which is why bind casts the incoming root to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Holds the title view as a nested binding rather than a plain View.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  private ActUserPayBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlBark, @NonNull RelativeLayout rlCard, @NonNull TextView tvSubmit,
      @NonNull View viewStatus, @NonNull ViewTitleBinding viewTitle) {
    this.rootView = rootView;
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
  public static ActUserPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved until the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below only on request, and parent is still
    // used to resolve the root's layout params.
    View root = inflater.inflate(R.layout.act_user_pay, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break from any check lands on the throw below with id set to the view just searched, e.g.
    // a missing rl_card leaves id as R.id.rl_card.
    missingId: {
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
      // Runs only after the null check, so ViewTitleBinding.bind receives the found title view.
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      // Throws ClassCastException if the root is not a RelativeLayout, independent of the child
      // checks above.
      return new ActUserPayBinding((RelativeLayout) rootView, llTitle, rlBark, rlCard, tvSubmit,
          viewStatus, binding_viewTitle);
    }
    // getResourceName maps the id back to its name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
