/*
 * Wraps the act_user_info layout in an object whose final fields point at its views, including
 * editable text fields, a circular avatar image and a nested binding for the title view. The
 * inflate overloads create the tree and pass its root to bind. bind checks nineteen required views
 * in a fixed order and then calls the private constructor. A tree inflated elsewhere can be passed
 * to bind directly, but it must contain all nineteen views or bind throws.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActUserInfoBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is not looked up by id, because it is the view
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivAgreementSecond;

  /**
   * Typed as the circle image view class from the de.hdodenhof library, so the view in the layout
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlBark;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RelativeLayout rlPay;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView textFemale;

  @NonNull
  public final TextView textMale;

  /**
   * Declared as EditText, so callers can read and change the text the user entered rather than
   * only display it.
   */
  @NonNull
  public final EditText tvIdCard;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewStatus;

  /**
   * Nested binding for the title view, built by ViewTitleBinding.bind from the raw view found
   * under view_title.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  private ActUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgExpand,
      @NonNull ImageView ivAgreement, @NonNull ImageView ivAgreementSecond,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayoutCompat llInfo,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlBark,
      @NonNull RelativeLayout rlCard, @NonNull RelativeLayout rlPay, @NonNull RelativeLayout rlScan,
      @NonNull TextView textFemale, @NonNull TextView textMale, @NonNull EditText tvIdCard,
      @NonNull EditText tvName, @NonNull TextView tvPhone, @NonNull TextView tvSubmit,
      @NonNull View viewStatus, @NonNull ViewTitleBinding viewTitle) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.ivAgreement = ivAgreement;
    this.ivAgreementSecond = ivAgreementSecond;
    this.ivAvatar = ivAvatar;
    this.llInfo = llInfo;
    this.llTitle = llTitle;
    this.rlAvatar = rlAvatar;
    this.rlBark = rlBark;
    this.rlCard = rlCard;
    this.rlPay = rlPay;
    this.rlScan = rlScan;
    this.textFemale = textFemale;
    this.textMale = textMale;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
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
  public static ActUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not applied against any
    // container until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; passing false makes it return the layout
    // root, which bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_user_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first missing view, so only that one is reported.
    // If both rl_pay and tv_phone were absent, the break after rl_pay leaves id as R.id.rl_pay,
    // and tv_phone is never checked.
    missingId: {
      id = R.id.img_expand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.iv_agreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.iv_agreement_second;
      ImageView ivAgreementSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementSecond == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The result is assigned to CircleImageView, so a view with this id but of another class
      // throws ClassCastException here instead of breaking out.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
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

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.text_female;
      TextView textFemale = ViewBindings.findChildViewById(rootView, id);
      if (textFemale == null) {
        break missingId;
      }

      id = R.id.text_male;
      TextView textMale = ViewBindings.findChildViewById(rootView, id);
      if (textMale == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      // Same as for the avatar: a view under tv_id_card that is not an EditText fails with
      // ClassCastException, not with the missing-view message.
      EditText tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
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
      // The raw title view is turned into its own binding before the constructor call, so the
      // constructor only ever receives the wrapped form.
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      // Casting the root to RelativeLayout means bind fails on any tree whose root is another view
      // type, even if every child exists.
      return new ActUserInfoBinding((RelativeLayout) rootView, imgExpand, ivAgreement,
          ivAgreementSecond, ivAvatar, llInfo, llTitle, rlAvatar, rlBark, rlCard, rlPay, rlScan,
          textFemale, textMale, tvIdCard, tvName, tvPhone, tvSubmit, viewStatus, binding_viewTitle);
    }
    // Only reached after a break; the numeric id is turned back into a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
