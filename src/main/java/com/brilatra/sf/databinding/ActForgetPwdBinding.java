/*
 * Gives typed access to the views of the act_forget_pwd layout, so callers need no findViewById
 * calls. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each required child id in a fixed order and wraps the included title view in its own
 * ViewTitleBinding before calling the private constructor. If any child is absent, bind throws
 * rather than return a partly filled object.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActForgetPwdBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which narrows ViewBinding's View return type to
     * LinearLayoutCompat so callers need no cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final EditText editAgainPwd;

    @NonNull
    public final EditText editCode;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final EditText editPwd;

    @NonNull
    public final ImageView eyeAgainState;

    @NonNull
    public final Button imgSubmit;

    @NonNull
    public final ImageView ivShowHidePwd;

    @NonNull
    public final LinearLayout llPwd;

    @NonNull
    public final TextView titlePwd;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewStatus;

    /**
     * Holds a nested binding rather than a raw View, so the title's children are reached through
     * viewTitle's own fields.
     */
    @NonNull
    public final ViewTitleBinding viewTitle;

    /**
     * Private so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private ActForgetPwdBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText editAgainPwd,
            @NonNull EditText editCode, @NonNull EditText editPhone, @NonNull EditText editPwd,
            @NonNull ImageView eyeAgainState, @NonNull Button imgSubmit, @NonNull ImageView ivShowHidePwd,
            @NonNull LinearLayout llPwd, @NonNull TextView titlePwd, @NonNull TextView tvSendCode,
            @NonNull TextView tvTitle, @NonNull View viewStatus, @NonNull ViewTitleBinding viewTitle) {
        this.rootView = rootView;
        this.editAgainPwd = editAgainPwd;
        this.editCode = editCode;
        this.editPhone = editPhone;
        this.editPwd = editPwd;
        this.eyeAgainState = eyeAgainState;
        this.imgSubmit = imgSubmit;
        this.ivShowHidePwd = ivShowHidePwd;
        this.llPwd = llPwd;
        this.titlePwd = titlePwd;
        this.tvSendCode = tvSendCode;
        this.tvTitle = tvTitle;
        this.viewStatus = viewStatus;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root gets no container layout params and the
        // caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so the inflater never attaches. A given parent still supplies layout
        // params, and attaching happens below so that bind receives the layout's own root rather
        // than the parent, which inflate would return if it attached.
        View root = inflater.inflate(R.layout.act_forget_pwd, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActForgetPwdBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup returned null.
        int id;
        // Lookups run top to bottom and break on the first null, so only one name is reported. For
        // example, with both edit_code and tv_title absent, the loop stops at edit_code.
        missingId: {
            id = R.id.edit_again_pwd;
            EditText editAgainPwd = ViewBindings.findChildViewById(rootView, id);
            if (editAgainPwd == null) {
                break missingId;
            }

            id = R.id.edit_code;
            EditText editCode = ViewBindings.findChildViewById(rootView, id);
            if (editCode == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            EditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.edit_pwd;
            EditText editPwd = ViewBindings.findChildViewById(rootView, id);
            if (editPwd == null) {
                break missingId;
            }

            id = R.id.eye_again_state;
            ImageView eyeAgainState = ViewBindings.findChildViewById(rootView, id);
            if (eyeAgainState == null) {
                break missingId;
            }

            id = R.id.img_submit;
            Button imgSubmit = ViewBindings.findChildViewById(rootView, id);
            if (imgSubmit == null) {
                break missingId;
            }

            id = R.id.iv_show_hide_pwd;
            ImageView ivShowHidePwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowHidePwd == null) {
                break missingId;
            }

            id = R.id.ll_pwd;
            LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
            if (llPwd == null) {
                break missingId;
            }

            id = R.id.title_pwd;
            TextView titlePwd = ViewBindings.findChildViewById(rootView, id);
            if (titlePwd == null) {
                break missingId;
            }

            id = R.id.tv_send_code;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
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
            // Runs only after view_title was found, so the nested binding always gets a non-null
            // view.
            ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

            // The cast needs rootView to be a LinearLayoutCompat; any other root type throws
            // ClassCastException here even when all children were found.
            return new ActForgetPwdBinding((LinearLayoutCompat) rootView, editAgainPwd, editCode, editPhone, editPwd,
                    eyeAgainState, imgSubmit, ivShowHidePwd, llPwd, titlePwd, tvSendCode, tvTitle, viewStatus,
                    binding_viewTitle);
        }
        // getResourceName gives the "package:type/entry" form, for example
        // "com.brilatra.sf:id/edit_code" when edit_code is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, because the path that finds every view returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
