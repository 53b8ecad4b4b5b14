/*
 * Holds typed references to the views of the act_setting layout, whose root is a RelativeLayout.
 * The inflate overloads inflate that layout and hand its root to bind, which looks up fourteen
 * views by id in a fixed order. The last of these, view_title, is not kept as a View: it is
 * wrapped by ViewTitleBinding.bind, and callers reach it through the viewTitle field. The private
 * constructor is called only when every lookup succeeds. Otherwise the first missing id is
 * reported by resource name in a NullPointerException.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so the layout's root
   * must be that class or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayout llAiFloat;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llZhuxiao;

  @NonNull
  public final RecyclerView recyclerLanguage;

  /**
   * Declared as TextView. bind assigns the view found under rl_current_language to a TextView
   * local, so any other class at that id throws ClassCastException.
   */
  @NonNull
  public final TextView rlCurrentLanguage;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final SwitchCompat switchAiFloat;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final View viewStatus;

  /**
   * Holds the nested binding that ViewTitleBinding.bind built from the view found under
   * view_title. The view itself is not stored as a field of this class.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  /**
   * Private, so every instance comes from bind with all fifteen arguments already known to be
   * non-null.
   */
  private ActSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayoutCompat ll1, @NonNull LinearLayout llAiFloat,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llZhuxiao,
      @NonNull RecyclerView recyclerLanguage, @NonNull TextView rlCurrentLanguage,
      @NonNull RelativeLayout rlLanguage, @NonNull RelativeLayout rlScan,
      @NonNull RelativeLayout rlUpdate, @NonNull SwitchCompat switchAiFloat,
      @NonNull TextView tvLogout, @NonNull View viewStatus, @NonNull ViewTitleBinding viewTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ll1 = ll1;
    this.llAiFloat = llAiFloat;
    this.llTitle = llTitle;
    this.llZhuxiao = llZhuxiao;
    this.recyclerLanguage = recyclerLanguage;
    this.rlCurrentLanguage = rlCurrentLanguage;
    this.rlLanguage = rlLanguage;
    this.rlScan = rlScan;
    this.rlUpdate = rlUpdate;
    this.switchAiFloat = switchAiFloat;
    this.tvLogout = tvLogout;
    this.viewStatus = viewStatus;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and never attaches, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create the root's layout params
    // from parent without adding the root. The explicit addView then attaches it, and it requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // Each lookup searches under rootView and casts the result to the local's declared type. A
      // view with the right id but the wrong class throws ClassCastException rather than breaking
      // out.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayoutCompat ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_ai_float;
      LinearLayout llAiFloat = ViewBindings.findChildViewById(rootView, id);
      if (llAiFloat == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_zhuxiao;
      LinearLayout llZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (llZhuxiao == null) {
        break missingId;
      }

      id = R.id.recycler_language;
      RecyclerView recyclerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      id = R.id.rl_current_language;
      TextView rlCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.switch_ai_float;
      SwitchCompat switchAiFloat = ViewBindings.findChildViewById(rootView, id);
      if (switchAiFloat == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.view_title;
      // Looked up as a plain View because it is only passed on to ViewTitleBinding.bind. A null
      // here still breaks out with id set to view_title, before that call is made.
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Runs only after all fourteen lookups succeed. Anything ViewTitleBinding.bind throws
      // propagates out of this bind unchanged, without the missing-id message below.
      ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

      return new ActSettingBinding((RelativeLayout) rootView, ivArrow, ll1, llAiFloat, llTitle,
          llZhuxiao, recyclerLanguage, rlCurrentLanguage, rlLanguage, rlScan, rlUpdate,
          switchAiFloat, tvLogout, viewStatus, binding_viewTitle);
    }
    // Reached only by a break, with id naming the first view not found. For example, if iv_arrow
    // and ll_1 exist but ll_ai_float does not, the message names ll_ai_float in package:id/entry
    // form, and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
