/*
 * Gives typed access to the act_mine_feedback layout, whose root is a RelativeLayout: an edit box,
 * a toolbar container, two RecyclerViews, a submit text view and the included title. inflate
 * builds the tree and calls bind. bind checks the six ids in order and throws on the first missing
 * one. When all are found, it wraps the title in a ViewTitleBinding and builds the instance.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActMineFeedbackBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etDecs;

    @NonNull
    public final LinearLayout llToolbar;

    /**
     * Only the view is bound here. No adapter or layout manager is set, so the RecyclerView shows
     * nothing until the caller supplies them.
     */
    @NonNull
    public final RecyclerView rvAddPic;

    /**
     * Bound the same way as rvAddPic, as a bare RecyclerView with no adapter or layout manager set
     * here.
     */
    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final ViewTitleBinding viewTitle;

    private ActMineFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull EditText etDecs,
            @NonNull LinearLayout llToolbar, @NonNull RecyclerView rvAddPic, @NonNull RecyclerView rvTag,
            @NonNull TextView tvSubmit, @NonNull ViewTitleBinding viewTitle) {
        this.rootView = rootView;
        this.etDecs = etDecs;
        this.llToolbar = llToolbar;
        this.rvAddPic = rvAddPic;
        this.rvTag = rvTag;
        this.tvSubmit = tvSubmit;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActMineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMineFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so bind gets the layout root, then attaches below only on
        // request. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.act_mine_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMineFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out, so only one missing view is reported, for example
        // et_decs when et_decs and tv_submit are both absent.
        missingId: {
            id = R.id.et_decs;
            EditText etDecs = ViewBindings.findChildViewById(rootView, id);
            if (etDecs == null) {
                break missingId;
            }

            id = R.id.ll_toolbar;
            LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            id = R.id.rv_add_pic;
            RecyclerView rvAddPic = ViewBindings.findChildViewById(rootView, id);
            if (rvAddPic == null) {
                break missingId;
            }

            id = R.id.rv_tag;
            RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.view_title;
            View viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }
            // Reached only once all five earlier lookups succeeded, so the nested binding is built
            // from a found view.
            ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

            // The cast needs rootView to be a RelativeLayout, the layout's root class.
            return new ActMineFeedbackBinding((RelativeLayout) rootView, etDecs, llToolbar, rvAddPic, rvTag, tvSubmit,
                    binding_viewTitle);
        }
        // For example "com.brilatra.sf:id/rv_tag" when rv_tag is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
