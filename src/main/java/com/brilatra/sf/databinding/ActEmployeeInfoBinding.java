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

/**
 * Holds the views of act_employee_info.
 */
public final class ActEmployeeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView imgPer;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reset;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final ViewTitleBinding viewTitle;

  @NonNull
  public final TextView zhiwu;

  private ActEmployeeInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView delete, @NonNull ImageView imgPer, @NonNull LinearLayout llStatus, @NonNull TextView name, @NonNull TextView reset, @NonNull RelativeLayout rlPhone, @NonNull TextView tvDate, @NonNull TextView tvIdCard, @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvSubmit, @NonNull TextView tvType, @NonNull View viewStatus, @NonNull ViewTitleBinding viewTitle, @NonNull TextView zhiwu) {
    this.rootView = rootView;
    this.delete = delete;
    this.imgPer = imgPer;
    this.llStatus = llStatus;
    this.name = name;
    this.reset = reset;
    this.rlPhone = rlPhone;
    this.tvDate = tvDate;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSubmit = tvSubmit;
    this.tvType = tvType;
    this.viewStatus = viewStatus;
    this.viewTitle = viewTitle;
    this.zhiwu = zhiwu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEmployeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEmployeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_employee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEmployeeInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.img_per;
      ImageView imgPer = ViewBindings.findChildViewById(rootView, id);
      if (imgPer == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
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
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      id = R.id.zhiwu;
      TextView zhiwu = ViewBindings.findChildViewById(rootView, id);
      if (zhiwu == null) {
        break missingId;
      }

      return new ActEmployeeInfoBinding((LinearLayout) rootView, delete, imgPer, llStatus, name, reset, rlPhone, tvDate, tvIdCard, tvName, tvPhone, tvSubmit, tvType, viewStatus, binding_viewTitle, zhiwu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
