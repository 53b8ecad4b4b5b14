/*
 * Wraps the act_reg_company layout, giving typed final fields for its twenty-one required children
 * plus the root. Both inflate overloads lead into bind, which resolves each id under the root in a
 * fixed order and, on the first lookup that returns null, throws with that id's resource name. The
 * view_title child is turned into a nested ViewTitleBinding, and bind calls the private
 * constructor only after every lookup succeeds, so a returned instance holds only views that were
 * found.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActRegCompanyBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edCompany;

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

  /**
   * Declared as a Button, so the view with id img_submit must be a Button or a subclass of it for
   * bind to succeed.
   */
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

  /**
   * A nested binding, not a View: callers reach the title layout's children through it.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  /**
   * Only bind calls this, passing views already confirmed non-null; the references are stored as
   * given, without further checks.
   */
  private ActRegCompanyBinding(@NonNull RelativeLayout rootView, @NonNull EditText edCompany,
      @NonNull EditText editCode, @NonNull EditText editName, @NonNull EditText editPwd,
      @NonNull EditText etMobile, @NonNull ImageView imgBoy, @NonNull ImageView imgGril,
      @NonNull Button imgSubmit, @NonNull ImageView ivAgreement, @NonNull ImageView ivShowHidePwd,
      @NonNull LinearLayout llDate, @NonNull LinearLayoutCompat llNan,
      @NonNull LinearLayoutCompat llNv, @NonNull LinearLayout llPwd,
      @NonNull LinearLayout llTitleBar, @NonNull TextView nan, @NonNull TextView nv,
      @NonNull TextView tvAgreement, @NonNull TextView tvDate, @NonNull TextView tvSendCode,
      @NonNull ViewTitleBinding viewTitle) {
    this.rootView = rootView;
    this.edCompany = edCompany;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only supplies layout parameters,
    // and the explicit addView below attaches the root, which throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_reg_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ed_company;
      // findChildViewById is generic, so assigning its result to EditText inserts a cast; a view
      // found under ed_company but of another type fails here with ClassCastException rather than
      // reaching the missing-view path.
      EditText edCompany = ViewBindings.findChildViewById(rootView, id);
      if (edCompany == null) {
        break missingId;
      }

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
      // The title child is bound last, after all twenty lookups above have passed; anything
      // ViewTitleBinding.bind throws propagates out of this method unchanged.
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      // rootView must be the RelativeLayout the layout declares as its root; the cast fails
      // otherwise even when every child was found.
      return new ActRegCompanyBinding((RelativeLayout) rootView, edCompany, editCode, editName,
          editPwd, etMobile, imgBoy, imgGril, imgSubmit, ivAgreement, ivShowHidePwd, llDate, llNan,
          llNv, llPwd, llTitleBar, nan, nv, tvAgreement, tvDate, tvSendCode, binding_viewTitle);
    }
    // id still holds the value assigned just before the failed lookup, so with both tv_date and
    // nan absent the message names nan, which is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
