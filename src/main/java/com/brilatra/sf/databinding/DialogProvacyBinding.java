/*
 * Binds the dialog_provacy layout, rooted at a LinearLayout, to three required text views. The
 * inflate overloads produce the view tree and delegate to bind. bind searches the root for each id
 * and returns a binding with non-null fields, or throws a NullPointerException naming the first
 * view it could not find.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

/**
 * A view binding for the {@code dialog_provacy} layout.
 */
public final class DialogProvacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvJujue;

  @NonNull
  public final TextView tvTongyi;

  @NonNull
  public final TextView tvXieyi;

  private DialogProvacyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvJujue,
      @NonNull TextView tvTongyi, @NonNull TextView tvXieyi) {
    this.rootView = rootView;
    this.tvJujue = tvJujue;
    this.tvTongyi = tvTongyi;
    this.tvXieyi = tvXieyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProvacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProvacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view. The manual addView below runs only for a true attachToParent and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_provacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProvacyBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently looked up, so a missing one can be reported.
    int id;
    // Lookups go tv_jujue, tv_tongyi, tv_xieyi, and break at the first null with id left on that
    // view. If tv_tongyi is missing, tv_xieyi is never searched and the message names tv_tongyi.
    missingId: {
      // 0: tv_jujue
      id = R.id.tv_jujue;
      TextView tvJujue = ViewBindings.findChildViewById(rootView, id);
      if (tvJujue == null) {
        break missingId;
      }

      // 1: tv_tongyi
      id = R.id.tv_tongyi;
      TextView tvTongyi = ViewBindings.findChildViewById(rootView, id);
      if (tvTongyi == null) {
        break missingId;
      }

      // 2: tv_xieyi
      id = R.id.tv_xieyi;
      TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      return new DialogProvacyBinding((LinearLayout) rootView, tvJujue, tvTongyi, tvXieyi);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
