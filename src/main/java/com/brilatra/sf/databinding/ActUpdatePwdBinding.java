/*
 * Holds typed references to the views of the act_update_pwd layout, whose root is a
 * LinearLayoutCompat. The inflate overloads inflate that layout and pass its root to bind. bind
 * looks up ten views by id in a fixed order and wraps the last one, view_title, in a
 * ViewTitleBinding. Only when every lookup succeeds does the private constructor run. Otherwise
 * the first id not found is named in a NullPointerException.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActUpdatePwdBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayoutCompat, so the root must
   * be that class or a subclass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText editAgainPwd;

  @NonNull
  public final EditText editOldPwd;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ImageView eyeAgainState;

  /**
   * Declared as Button. bind assigns the view found under img_submit to a Button local, so any
   * other class there throws ClassCastException.
   */
  @NonNull
  public final Button imgSubmit;

  @NonNull
  public final ImageView ivShowHideOldPwd;

  @NonNull
  public final ImageView ivShowHidePwd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatus;

  /**
   * Holds the binding built by ViewTitleBinding.bind from the view found under view_title. The
   * view itself is not kept as a field of this class.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  private ActUpdatePwdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText editAgainPwd, @NonNull EditText editOldPwd, @NonNull EditText editPwd,
      @NonNull ImageView eyeAgainState, @NonNull Button imgSubmit,
      @NonNull ImageView ivShowHideOldPwd, @NonNull ImageView ivShowHidePwd,
      @NonNull TextView tvTitle, @NonNull View viewStatus, @NonNull ViewTitleBinding viewTitle) {
    this.rootView = rootView;
    this.editAgainPwd = editAgainPwd;
    this.editOldPwd = editOldPwd;
    this.editPwd = editPwd;
    this.eyeAgainState = eyeAgainState;
    this.imgSubmit = imgSubmit;
    this.ivShowHideOldPwd = ivShowHideOldPwd;
    this.ivShowHidePwd = ivShowHidePwd;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater build the root's layout params
    // from parent without adding the root. The addView below does the attaching, and it needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUpdatePwdBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.edit_again_pwd;
      // The lookup's result is cast to the local's declared type. A wrongly typed view with this
      // id throws ClassCastException rather than breaking out.
      EditText editAgainPwd = ViewBindings.findChildViewById(rootView, id);
      if (editAgainPwd == null) {
        break missingId;
      }

      id = R.id.edit_old_pwd;
      EditText editOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (editOldPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.eye_again_state;
      ImageView eyeAgainState = ViewBindings.findChildViewById(rootView, id);
      if (eyeAgainState == null) {
        break missingId;
      }

      id = R.id.img_submit;
      Button imgSubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgSubmit == null) {
        break missingId;
      }

      id = R.id.iv_show_hide_old_pwd;
      ImageView ivShowHideOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHideOldPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_hide_pwd;
      ImageView ivShowHidePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePwd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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
      // Runs only after all ten lookups succeed. Anything thrown by ViewTitleBinding.bind passes
      // out of this method unchanged, without the missing-id message.
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      return new ActUpdatePwdBinding((LinearLayoutCompat) rootView, editAgainPwd, editOldPwd,
          editPwd, eyeAgainState, imgSubmit, ivShowHideOldPwd, ivShowHidePwd, tvTitle, viewStatus,
          binding_viewTitle);
    }
    // Reached only by a break, with id left at the first view not found. For example, if
    // edit_again_pwd exists but edit_old_pwd does not, the message names edit_old_pwd, and the
    // later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
