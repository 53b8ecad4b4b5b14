/*
 * Holds typed references to the views of the act_state_login layout, whose root is a LinearLayout.
 * The inflate overloads turn that layout into a view tree and pass its root to bind. bind looks up
 * eleven views by id in a fixed order and builds an instance only when all are found. A missing id
 * stops the lookup and is reported by resource name in a NullPointerException. The radio buttons
 * and their group are looked up independently, so bind does not check whether the buttons actually
 * sit inside that group.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActStateLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is passed to LinearLayout, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveH5Config;

  @NonNull
  public final EditText etH5NetworkUrl;

  @NonNull
  public final ImageView ivLanguageSwitch;

  /**
   * Declared as TextView. bind assigns the view found under iv_language_text to a TextView local,
   * so a different class there throws ClassCastException.
   */
  @NonNull
  public final TextView ivLanguageText;

  @NonNull
  public final LinearLayout llH5Config;

  @NonNull
  public final RadioButton rbH5Builtin;

  @NonNull
  public final RadioButton rbH5Network;

  /**
   * Found by its own id, just like the two radio buttons above. Nothing in this class ties those
   * buttons to this group.
   */
  @NonNull
  public final RadioGroup rgH5LoadType;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvReg;

  @NonNull
  public final View viewStatus;

  /**
   * Private, so instances exist only after bind has confirmed that each of the eleven views is
   * present.
   */
  private ActStateLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveH5Config,
      @NonNull EditText etH5NetworkUrl, @NonNull ImageView ivLanguageSwitch,
      @NonNull TextView ivLanguageText, @NonNull LinearLayout llH5Config,
      @NonNull RadioButton rbH5Builtin, @NonNull RadioButton rbH5Network,
      @NonNull RadioGroup rgH5LoadType, @NonNull TextView tvLogin, @NonNull TextView tvReg,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.btnSaveH5Config = btnSaveH5Config;
    this.etH5NetworkUrl = etH5NetworkUrl;
    this.ivLanguageSwitch = ivLanguageSwitch;
    this.ivLanguageText = ivLanguageText;
    this.llH5Config = llH5Config;
    this.rbH5Builtin = rbH5Builtin;
    this.rbH5Network = rbH5Network;
    this.rgH5LoadType = rgH5LoadType;
    this.tvLogin = tvLogin;
    this.tvReg = tvReg;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStateLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStateLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater derive the root's layout
    // params from parent while leaving it detached. The addView below then attaches it, and that
    // call needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_state_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStateLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_save_h5_config;
      // The found view is cast to the local's declared type. A view with this id but a different
      // class throws ClassCastException here rather than being treated as missing.
      Button btnSaveH5Config = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveH5Config == null) {
        break missingId;
      }

      id = R.id.et_h5_network_url;
      EditText etH5NetworkUrl = ViewBindings.findChildViewById(rootView, id);
      if (etH5NetworkUrl == null) {
        break missingId;
      }

      id = R.id.iv_language_switch;
      ImageView ivLanguageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageSwitch == null) {
        break missingId;
      }

      id = R.id.iv_language_text;
      TextView ivLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageText == null) {
        break missingId;
      }

      id = R.id.ll_h5_config;
      LinearLayout llH5Config = ViewBindings.findChildViewById(rootView, id);
      if (llH5Config == null) {
        break missingId;
      }

      id = R.id.rb_h5_builtin;
      RadioButton rbH5Builtin = ViewBindings.findChildViewById(rootView, id);
      if (rbH5Builtin == null) {
        break missingId;
      }

      id = R.id.rb_h5_network;
      RadioButton rbH5Network = ViewBindings.findChildViewById(rootView, id);
      if (rbH5Network == null) {
        break missingId;
      }

      id = R.id.rg_h5_load_type;
      RadioGroup rgH5LoadType = ViewBindings.findChildViewById(rootView, id);
      if (rgH5LoadType == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_reg;
      TextView tvReg = ViewBindings.findChildViewById(rootView, id);
      if (tvReg == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      return new ActStateLoginBinding((LinearLayout) rootView, btnSaveH5Config, etH5NetworkUrl,
          ivLanguageSwitch, ivLanguageText, llH5Config, rbH5Builtin, rbH5Network, rgH5LoadType,
          tvLogin, tvReg, viewStatus);
    }
    // Only reached through a break, when id still holds the first id that was not found. For
    // example, if btn_save_h5_config is found but et_h5_network_url is absent, the message names
    // et_h5_network_url, and none of the ids after it are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
