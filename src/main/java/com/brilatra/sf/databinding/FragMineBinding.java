/*
 * Inflates or wraps the frag_mine layout, a ConstraintLayout root, and gathers fourteen required
 * child views plus the root itself. They are published as public final fields. The inflate
 * overloads produce the view tree, and bind checks the children in a fixed order. bind returns a
 * binding only when every child is found, and otherwise throws with the missing id's resource
 * name. The same root object is held twice: once privately for getRoot and once as the public main
 * field.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btUpdate;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout constraintInfo;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final CircleImageView ivPersonIcon;

  /**
   * Refers to the same object as rootView and is not a separate child, so getRoot() and main
   * return one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView relativeLayout;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTaocan;

  @NonNull
  public final TextView tvTaocanNum;

  @NonNull
  public final TextView tvTitlePerson;

  /**
   * Private: instances come only from bind, which passes the root cast to ConstraintLayout for
   * both rootView and main.
   */
  private FragMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btUpdate,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout constraintInfo,
      @NonNull ImageView ivBg, @NonNull ImageView ivChange,
      @NonNull CircleImageView ivPersonIcon, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recycler, @NonNull RecyclerView relativeLayout,
      @NonNull TextView tvCompany, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvTaocan, @NonNull TextView tvTaocanNum, @NonNull TextView tvTitlePerson) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
    this.cardLayout = cardLayout;
    this.constraintInfo = constraintInfo;
    this.ivBg = ivBg;
    this.ivChange = ivChange;
    this.ivPersonIcon = ivPersonIcon;
    this.main = main;
    this.recycler = recycler;
    this.relativeLayout = relativeLayout;
    this.tvCompany = tvCompany;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTaocan = tvTaocan;
    this.tvTaocanNum = tvTaocanNum;
    this.tvTitlePerson = tvTitlePerson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving layout params for whoever adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root itself and not the
    // parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in this order, so when several are absent only the earliest id in the
      // sequence appears in the error.
      id = R.id.bt_update;
      TextView btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.constraint_info;
      ConstraintLayout constraintInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintInfo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_person_icon;
      // The view under iv_person_icon must be a CircleImageView. A plain ImageView there causes a
      // ClassCastException on this assignment instead of the missing-view exception.
      CircleImageView ivPersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonIcon == null) {
        break missingId;
      }

      // main is taken from the root itself and not looked up, so it has no null check and no id to
      // report. If the root is not a ConstraintLayout, this cast throws ClassCastException after
      // the six lookups above have already passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RecyclerView relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_taocan;
      TextView tvTaocan = ViewBindings.findChildViewById(rootView, id);
      if (tvTaocan == null) {
        break missingId;
      }

      id = R.id.tv_taocan_num;
      TextView tvTaocanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTaocanNum == null) {
        break missingId;
      }

      id = R.id.tv_title_person;
      TextView tvTitlePerson = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePerson == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast again here for the
      // rootView argument.
      return new FragMineBinding((ConstraintLayout) rootView, btUpdate, cardLayout, constraintInfo,
          ivBg, ivChange, ivPersonIcon, main, recycler, relativeLayout, tvCompany, tvDate, tvName,
          tvTaocan, tvTaocanNum, tvTitlePerson);
    }
    // Example: if tv_taocan_num is the first missing child, id holds R.id.tv_taocan_num and the
    // message ends with id/tv_taocan_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
