/*
 * Wraps the bind_admin_dialog layout, giving typed access to its two EditText inputs, three
 * TextViews and an inner LinearLayout under a RelativeLayout root. inflate creates the tree and
 * passes the root to bind. bind checks the six views in order and builds the instance only when
 * all are present. Otherwise it throws NullPointerException naming the first missing id.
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

public final class BindAdminDialogBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView close;

  /**
   * EditText fields are typed so callers can read the entered code and phone text directly.
   */
  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView tvSendCode;

  private BindAdminDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView close,
      @NonNull EditText editCode, @NonNull EditText editPhone, @NonNull LinearLayout llDialog,
      @NonNull TextView next, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.close = close;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.llDialog = llDialog;
    this.next = next;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindAdminDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindAdminDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens below only when requested, and
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.bind_admin_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindAdminDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The first null result breaks out with id still set to that view's id; a missing edit_phone,
    // for instance, stops the checks before ll_dialog and names edit_phone.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BindAdminDialogBinding((RelativeLayout) rootView, close, editCode, editPhone,
          llDialog, next, tvSendCode);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
