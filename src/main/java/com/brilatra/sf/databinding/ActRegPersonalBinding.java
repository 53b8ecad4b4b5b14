/*
 * Wraps the act_reg_personal layout, whose root is a LinearLayout, holding typed final references
 * to twenty required children. The inflate overloads create the layout and pass its root to bind;
 * bind resolves each id in turn, stops at the first that is absent and reports it by resource
 * name, then wraps view_title in a ViewTitleBinding before building the instance. The id set
 * matches ActRegCompanyBinding's minus ed_company, so both share field names for their common
 * views.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActRegPersonalBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, not RelativeLayout as in the other registration bindings, so getRoot
   * returns a LinearLayout and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView imgBoy;

  @NonNull
  public final ImageView imgGril;

  @NonNull
  public final Button imgSubmit;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivShowHidePwd;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayoutCompat llNan;

  @NonNull
  public final LinearLayoutCompat llNv;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final TextView nan;

  @NonNull
  public final TextView nv;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final ViewTitleBinding viewTitle;

  /**
   * Called only from bind once every reference is known to be non-null; references are stored as
   * given.
   */
  private ActRegPersonalBinding(@NonNull LinearLayout rootView, @NonNull EditText editCode,
      @NonNull EditText editName, @NonNull EditText editPwd, @NonNull EditText etMobile,
      @NonNull ImageView imgBoy, @NonNull ImageView imgGril, @NonNull Button imgSubmit,
      @NonNull ImageView ivAgreement, @NonNull ImageView ivShowHidePwd,
      @NonNull LinearLayout llDate, @NonNull LinearLayoutCompat llNan,
      @NonNull LinearLayoutCompat llNv, @NonNull LinearLayout llPwd,
      @NonNull LinearLayout llTitleBar, @NonNull TextView nan, @NonNull TextView nv,
      @NonNull TextView tvAgreement, @NonNull TextView tvDate, @NonNull TextView tvSendCode,
      @NonNull ViewTitleBinding viewTitle) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.editName = editName;
    this.editPwd = editPwd;
    this.etMobile = etMobile;
    this.imgBoy = imgBoy;
    this.imgGril = imgGril;
    this.imgSubmit = imgSubmit;
    this.ivAgreement = ivAgreement;
    this.ivShowHidePwd = ivShowHidePwd;
    this.llDate = llDate;
    this.llNan = llNan;
    this.llNv = llNv;
    this.llPwd = llPwd;
    this.llTitleBar = llTitleBar;
    this.nan = nan;
    this.nv = nv;
    this.tvAgreement = tvAgreement;
    this.tvDate = tvDate;
    this.tvSendCode = tvSendCode;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag fixed at false makes the inflater return the root itself
    // rather than parent; the later addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_reg_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegPersonalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Unlike the company variant, checks start at edit_code, since this binding has no
      // ed_company field.
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.img_boy;
      ImageView imgBoy = ViewBindings.findChildViewById(rootView, id);
      if (imgBoy == null) {
        break missingId;
      }

      id = R.id.img_gril;
      ImageView imgGril = ViewBindings.findChildViewById(rootView, id);
      if (imgGril == null) {
        break missingId;
      }

      id = R.id.img_submit;
      // A view under img_submit that is not a Button throws ClassCastException at this assignment,
      // since the generic lookup's result is cast to the declared type.
      Button imgSubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgSubmit == null) {
        break missingId;
      }

      id = R.id.iv_agreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.iv_show_hide_pwd;
      ImageView ivShowHidePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePwd == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_nan;
      LinearLayoutCompat llNan = ViewBindings.findChildViewById(rootView, id);
      if (llNan == null) {
        break missingId;
      }

      id = R.id.ll_nv;
      LinearLayoutCompat llNv = ViewBindings.findChildViewById(rootView, id);
      if (llNv == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.nan;
      TextView nan = ViewBindings.findChildViewById(rootView, id);
      if (nan == null) {
        break missingId;
      }

      id = R.id.nv;
      TextView nv = ViewBindings.findChildViewById(rootView, id);
      if (nv == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Runs only when all nineteen lookups before it succeed; failures inside this nested bind
      // are not caught and propagate to the caller.
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      // bind accepts any View, so passing a root of another type fails at this cast with
      // ClassCastException.
      return new ActRegPersonalBinding((LinearLayout) rootView, editCode, editName, editPwd,
          etMobile, imgBoy, imgGril, imgSubmit, ivAgreement, ivShowHidePwd, llDate, llNan, llNv,
          llPwd, llTitleBar, nan, nv, tvAgreement, tvDate, tvSendCode, binding_viewTitle);
    }
    // The int id set before the failing lookup is converted to a resource name; if edit_pwd is the
    // first missing view, the message ends with edit_pwd's full name, including its package and
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
