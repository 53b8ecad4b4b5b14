/*
 * Holds typed references to the views of the act_user_bank layout, whose root is a RelativeLayout.
 * The inflate overloads inflate that layout and call bind on its root. bind finds eight views by
 * id in a fixed order and wraps the last one, view_title, in a ViewTitleBinding. The first view
 * that is not found is reported by resource name in a NullPointerException, and no instance is
 * built.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActUserBankBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlBark;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RelativeLayout rlPay;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewStatus;

  /**
   * Holds the binding that ViewTitleBinding.bind built from the view found under view_title,
   * rather than that view itself.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  private ActUserBankBinding(@NonNull RelativeLayout rootView, @NonNull EditText editPhone,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlBark, @NonNull RelativeLayout rlCard,
      @NonNull RelativeLayout rlPay, @NonNull TextView tvSubmit, @NonNull View viewStatus,
      @NonNull ViewTitleBinding viewTitle) {
    this.rootView = rootView;
    this.editPhone = editPhone;
    this.llTitle = llTitle;
    this.rlBark = rlBark;
    this.rlCard = rlCard;
    this.rlPay = rlPay;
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
  public static ActUserBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and never attaches, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create the root's layout params
    // from parent while leaving the root detached. The addView below attaches it, and it requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_user_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserBankBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.edit_phone;
      // Each result is cast to its local's declared type. A view with this id but a different
      // class throws ClassCastException instead of breaking out.
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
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

      id = R.id.rl_pay;
      RelativeLayout rlPay = ViewBindings.findChildViewById(rootView, id);
      if (rlPay == null) {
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
      // Runs only once all eight lookups have succeeded. Any exception from ViewTitleBinding.bind
      // propagates unchanged, without the missing-id message.
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      return new ActUserBankBinding((RelativeLayout) rootView, editPhone, llTitle, rlBark, rlCard,
          rlPay, tvSubmit, viewStatus, binding_viewTitle);
    }
    // Reached only through a break. For example, if edit_phone and ll_title are found but rl_bark
    // is missing, id still holds rl_bark, and rl_card and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
