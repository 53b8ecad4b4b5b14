/*
 * Gives typed access to the act_help_scan layout, whose root is a RelativeLayout, through fields
 * for its edit box, images, text views, containers and the included title. inflate builds the tree
 * without attaching and then calls bind. bind looks up the eleven child ids in a fixed order and
 * stops at the first null. Only when all eleven are present does it wrap the title in a
 * ViewTitleBinding and construct the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActHelpScanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editScan;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final ImageView imgScan;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LinearLayout llToolbar;

    /**
     * bind fetches this id as a RelativeLayout, so the matching view in the layout must be of that
     * class.
     */
    @NonNull
    public final RelativeLayout llUser;

    @NonNull
    public final ImageView scanEmployee;

    @NonNull
    public final TextView scanSubmit;

    @NonNull
    public final TextView textScan;

    @NonNull
    public final TextView tvName;

    /**
     * A nested binding built from the included title view; its children are reached through its
     * fields, not through this class.
     */
    @NonNull
    public final ViewTitleBinding viewTitle;

    /**
     * Private, so the only route to an instance is bind, after every lookup has succeeded.
     */
    private ActHelpScanBinding(@NonNull RelativeLayout rootView, @NonNull EditText editScan,
            @NonNull ImageView imgRight, @NonNull ImageView imgScan, @NonNull LinearLayout llTitle,
            @NonNull LinearLayout llToolbar, @NonNull RelativeLayout llUser, @NonNull ImageView scanEmployee,
            @NonNull TextView scanSubmit, @NonNull TextView textScan, @NonNull TextView tvName,
            @NonNull ViewTitleBinding viewTitle) {
        this.rootView = rootView;
        this.editScan = editScan;
        this.imgRight = imgRight;
        this.imgScan = imgScan;
        this.llTitle = llTitle;
        this.llToolbar = llToolbar;
        this.llUser = llUser;
        this.scanEmployee = scanEmployee;
        this.scanSubmit = scanSubmit;
        this.textScan = textScan;
        this.tvName = tvName;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActHelpScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActHelpScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation, so the view handed to bind is the layout root even when
        // a parent is given.
        View root = inflater.inflate(R.layout.act_help_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActHelpScanBinding bind(@NonNull View rootView) {
        int id;
        // Only the first missing view is reported. If img_scan and tv_name are both absent, the
        // block breaks at img_scan.
        missingId: {
            id = R.id.edit_scan;
            // findChildViewById is generic, so the view's class is fixed by the variable it is
            // assigned to. A view of another class with this id raises ClassCastException at this
            // assignment, not a missing-view error.
            EditText editScan = ViewBindings.findChildViewById(rootView, id);
            if (editScan == null) {
                break missingId;
            }

            id = R.id.img_right;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.img_scan;
            ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
            if (imgScan == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.ll_toolbar;
            LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            id = R.id.ll_user;
            RelativeLayout llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.scan_employee;
            ImageView scanEmployee = ViewBindings.findChildViewById(rootView, id);
            if (scanEmployee == null) {
                break missingId;
            }

            id = R.id.scan_submit;
            TextView scanSubmit = ViewBindings.findChildViewById(rootView, id);
            if (scanSubmit == null) {
                break missingId;
            }

            id = R.id.text_scan;
            TextView textScan = ViewBindings.findChildViewById(rootView, id);
            if (textScan == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view_title;
            View viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }
            // view_title is the last lookup, so the nested binding is built only once all other
            // children are known to exist.
            ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

            // Casting to RelativeLayout requires the passed root to be that class; a root of
            // another type fails here.
            return new ActHelpScanBinding((RelativeLayout) rootView, editScan, imgRight, imgScan, llTitle, llToolbar,
                    llUser, scanEmployee, scanSubmit, textScan, tvName, binding_viewTitle);
        }
        // The message carries the full resource name, for example "com.brilatra.sf:id/tv_name".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
