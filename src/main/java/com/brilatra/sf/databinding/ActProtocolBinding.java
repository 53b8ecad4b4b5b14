/*
 * Gives typed access to the act_protocol layout: a status view, a WebView and the included title
 * wrapped in a ViewTitleBinding. inflate builds the tree and passes its root to bind. bind finds
 * the three ids in order and throws on the first missing one.
 */
package com.brilatra.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatra.sf.R;

public final class ActProtocolBinding implements ViewBinding {

    /**
     * Returned by getRoot as a LinearLayout, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View viewStatus;

    @NonNull
    public final ViewTitleBinding viewTitle;

    @NonNull
    public final WebView webview;

    private ActProtocolBinding(@NonNull LinearLayout rootView, @NonNull View viewStatus,
            @NonNull ViewTitleBinding viewTitle, @NonNull WebView webview) {
        this.rootView = rootView;
        this.viewStatus = viewStatus;
        this.viewTitle = viewTitle;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, leaving placement of getRoot() to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching happens below, not here, so bind receives the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.act_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActProtocolBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
            // Built before webview is looked up, so this nested bind runs even when webview turns
            // out to be missing.
            ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // Requires rootView to be a LinearLayout, or the cast throws even with all children
            // present.
            return new ActProtocolBinding((LinearLayout) rootView, viewStatus, binding_viewTitle, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
