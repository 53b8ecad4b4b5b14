/*
 * Binds the dialog_news_message layout, rooted at a FrameLayout, to ten typed child views: eight
 * text views, a RecyclerView and a ScrollView. Both inflate overloads funnel into bind. bind finds
 * the ten views in a fixed order and builds the binding only if none is missing; otherwise it
 * throws a NullPointerException naming the first absent id. Because the constructor is private,
 * any instance holds ten non-null views.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

/**
 * A view binding for the {@code dialog_news_message} layout.
 */
public final class DialogNewsMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is typed as FrameLayout so callers need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnMarkRead;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; the arguments come straight from bind's lookups, each already checked for null.
   */
  private DialogNewsMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView btnMarkRead,
      @NonNull TextView btnNext, @NonNull TextView btnPrevious, @NonNull RecyclerView rvImages,
      @NonNull ScrollView svContent, @NonNull TextView tvClose, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMarkRead = btnMarkRead;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.rvImages = rvImages;
    this.svContent = svContent;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false in this call, so parent only provides layout parameters. When
    // attachToParent is true, the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_news_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently looked up, so a missing one can be reported.
    int id;
    // Views are looked up in order from btn_mark_read to tv_title, and each id is stored before
    // its lookup. The first null breaks out with id still set. For example, if only tv_time is
    // missing, the eight earlier lookups succeed, tv_title is never searched, and the message
    // names tv_time.
    missingId: {
      // 0: btn_mark_read
      id = R.id.btn_mark_read;
      TextView btnMarkRead = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkRead == null) {
        break missingId;
      }

      // 1: btn_next
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // 2: btn_previous
      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      // 3: rv_images
      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // 4: sv_content
      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // 5: tv_close
      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // 6: tv_content
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // 7: tv_name
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // 8: tv_time
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // 9: tv_title
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here even
      // though all ten children were found.
      return new DialogNewsMessageBinding((FrameLayout) rootView, btnMarkRead, btnNext, btnPrevious,
          rvImages, svContent, tvClose, tvContent, tvName, tvTime, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
