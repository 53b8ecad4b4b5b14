/*
 * Inflates or wraps the frag_scan layout, a RelativeLayout root, and exposes eleven required
 * children. These include an EditText, two images, a container, a Switch, several text views and a
 * status view. Callers use inflate, which always hands the new root to bind, or call bind directly
 * on a view they already have. bind either fills every field or throws, so a returned binding
 * never holds a missing view.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class FragScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editScan;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final LinearLayout manualEntryContainer;

  @NonNull
  public final TextView scanSubmit;

  @NonNull
  public final Switch switchVoiceAnnouncement;

  @NonNull
  public final TextView textScan;

  @NonNull
  public final TextView tvBed;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZha;

  @NonNull
  public final View viewStatus;

  /**
   * Private and called only from bind, once every child has been found, which keeps all public
   * fields non-null.
   */
  private FragScanBinding(@NonNull RelativeLayout rootView, @NonNull EditText editScan,
      @NonNull ImageView img, @NonNull ImageView imgScan,
      @NonNull LinearLayout manualEntryContainer, @NonNull TextView scanSubmit,
      @NonNull Switch switchVoiceAnnouncement, @NonNull TextView textScan, @NonNull TextView tvBed,
      @NonNull TextView tvName, @NonNull TextView tvZha, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.editScan = editScan;
    this.img = img;
    this.imgScan = imgScan;
    this.manualEntryContainer = manualEntryContainer;
    this.scanSubmit = scanSubmit;
    this.switchVoiceAnnouncement = switchVoiceAnnouncement;
    this.textScan = textScan;
    this.tvBed = tvBed;
    this.tvName = tvName;
    this.tvZha = tvZha;
    this.viewStatus = viewStatus;
  }

  /**
   * Returns the root with its concrete RelativeLayout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. Adding happens only below.
    View root = inflater.inflate(R.layout.frag_scan, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragScanBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at the break id names exactly the child
      // that was not found. Later children are not looked up.
      id = R.id.edit_scan;
      EditText editScan = ViewBindings.findChildViewById(rootView, id);
      if (editScan == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.manual_entry_container;
      LinearLayout manualEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryContainer == null) {
        break missingId;
      }

      id = R.id.scan_submit;
      TextView scanSubmit = ViewBindings.findChildViewById(rootView, id);
      if (scanSubmit == null) {
        break missingId;
      }

      id = R.id.switch_voice_announcement;
      // The view under switch_voice_announcement has to be an android.widget.Switch or a subclass;
      // any other type throws ClassCastException on this assignment.
      Switch switchVoiceAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (switchVoiceAnnouncement == null) {
        break missingId;
      }

      id = R.id.text_scan;
      TextView textScan = ViewBindings.findChildViewById(rootView, id);
      if (textScan == null) {
        break missingId;
      }

      id = R.id.tv_bed;
      TextView tvBed = ViewBindings.findChildViewById(rootView, id);
      if (tvBed == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_zha;
      TextView tvZha = ViewBindings.findChildViewById(rootView, id);
      if (tvZha == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast is reached only after all eleven children are
      // present.
      return new FragScanBinding((RelativeLayout) rootView, editScan, img, imgScan,
          manualEntryContainer, scanSubmit, switchVoiceAnnouncement, textScan, tvBed, tvName, tvZha,
          viewStatus);
    }
    // For example, a missing tv_zha gives a message ending in id/tv_zha, built from the int id by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
