/*
 * Gives typed access to the act_login layout, whose root is a RelativeLayout, through sixteen
 * fields: edit boxes, images, containers, a submit button, text views, a status view and the
 * included title. inflate builds the tree without attaching and passes its root to bind. bind
 * resolves each id in a fixed order, breaks out on the first absent one, and only then builds the
 * title's ViewTitleBinding and the instance. A returned object therefore has every field non-null.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final EditText editPwd;

    @NonNull
    public final ImageView eyeState;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView ivAgreement;

    @NonNull
    public final LinearLayout llInclude;

    @NonNull
    public final LinearLayout llPwd;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LinearLayout llXieyi;

    @NonNull
    public final Button loginSubmit;

    @NonNull
    public final TextView titlePwd;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvForgetPwd;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewStatus;

    /**
     * Holds the nested binding for the included title rather than the included View itself.
     */
    @NonNull
    public final ViewTitleBinding viewTitle;

    /**
     * Private, and its argument order must match the call in bind, because several parameters
     * share a type and a swap would still compile.
     */
    private ActLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText editPhone, @NonNull EditText editPwd,
            @NonNull ImageView eyeState, @NonNull ImageView img, @NonNull ImageView ivAgreement,
            @NonNull LinearLayout llInclude, @NonNull LinearLayout llPwd, @NonNull LinearLayout llTitle,
            @NonNull LinearLayout llXieyi, @NonNull Button loginSubmit, @NonNull TextView titlePwd,
            @NonNull TextView tvAgreement, @NonNull TextView tvForgetPwd, @NonNull TextView tvTitle,
            @NonNull View viewStatus, @NonNull ViewTitleBinding viewTitle) {
        this.rootView = rootView;
        this.editPhone = editPhone;
        this.editPwd = editPwd;
        this.eyeState = eyeState;
        this.img = img;
        this.ivAgreement = ivAgreement;
        this.llInclude = llInclude;
        this.llPwd = llPwd;
        this.llTitle = llTitle;
        this.llXieyi = llXieyi;
        this.loginSubmit = loginSubmit;
        this.titlePwd = titlePwd;
        this.tvAgreement = tvAgreement;
        this.tvForgetPwd = tvForgetPwd;
        this.tvTitle = tvTitle;
        this.viewStatus = viewStatus;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller is responsible for placing
        // getRoot() in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from returning the parent, so the view passed to bind is the
        // layout root. A given parent still supplies layout params.
        View root = inflater.inflate(R.layout.act_login, parent, false);
        // Attaching needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActLoginBinding bind(@NonNull View rootView) {
        // Declared before the labelled block so that after a break it still names the lookup that
        // failed.
        int id;
        // The lookups run top to bottom and the first null ends the block. With tv_agreement and
        // view_status both absent, the message names tv_agreement.
        missingId: {
            id = R.id.edit_phone;
            // The generic lookup takes its type from the assigned variable, so an id used for a
            // view of another class fails with ClassCastException here.
            EditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.edit_pwd;
            EditText editPwd = ViewBindings.findChildViewById(rootView, id);
            if (editPwd == null) {
                break missingId;
            }

            id = R.id.eye_state;
            ImageView eyeState = ViewBindings.findChildViewById(rootView, id);
            if (eyeState == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.iv_agreement;
            ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
            if (ivAgreement == null) {
                break missingId;
            }

            id = R.id.ll_include;
            LinearLayout llInclude = ViewBindings.findChildViewById(rootView, id);
            if (llInclude == null) {
                break missingId;
            }

            id = R.id.ll_pwd;
            LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
            if (llPwd == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.ll_xieyi;
            LinearLayout llXieyi = ViewBindings.findChildViewById(rootView, id);
            if (llXieyi == null) {
                break missingId;
            }

            id = R.id.login_submit;
            Button loginSubmit = ViewBindings.findChildViewById(rootView, id);
            if (loginSubmit == null) {
                break missingId;
            }

            id = R.id.title_pwd;
            TextView titlePwd = ViewBindings.findChildViewById(rootView, id);
            if (titlePwd == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_forget_pwd;
            TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPwd == null) {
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
            // Built only after view_title is found, and view_title is the last lookup, so it runs
            // once every other child exists.
            ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

            // The cast requires rootView to be a RelativeLayout; another root class throws even
            // when all children were found.
            return new ActLoginBinding((RelativeLayout) rootView, editPhone, editPwd, eyeState, img, ivAgreement,
                    llInclude, llPwd, llTitle, llXieyi, loginSubmit, titlePwd, tvAgreement, tvForgetPwd, tvTitle,
                    viewStatus, binding_viewTitle);
        }
        // Gives the full name, for example "com.brilatra.sf:id/tv_forget_pwd" when that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only by a break, because the path that finds every view returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
