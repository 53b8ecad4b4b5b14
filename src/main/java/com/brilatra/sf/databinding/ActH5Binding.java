/*
 * Gives typed access to the act_h5 layout: a WebView, two plain views and the included title,
 * which is wrapped in its own ViewTitleBinding. inflate builds the tree and hands its root to
 * bind. bind resolves the four ids in order and throws on the first missing one, so a returned
 * object has every field set.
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

public final class ActH5Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final View viewStatus;

    @NonNull
    public final ViewTitleBinding viewTitle;

    @NonNull
    public final WebView webview;

    private ActH5Binding(@NonNull LinearLayout rootView, @NonNull View viewBottom, @NonNull View viewStatus,
            @NonNull ViewTitleBinding viewTitle, @NonNull WebView webview) {
        this.rootView = rootView;
        this.viewBottom = viewBottom;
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
    public static ActH5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done below rather than here so that bind gets the inflated root, not the
        // parent. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.act_h5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActH5Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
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
            // Built as soon as view_title is found and before webview is looked up, so this nested
            // bind runs even when webview later proves absent.
            ViewTitleBinding binding_viewTitle = ViewTitleBinding.bind(viewTitle);

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout, the layout's root type.
            return new ActH5Binding((LinearLayout) rootView, viewBottom, viewStatus, binding_viewTitle, webview);
        }
        // id still holds the value set before the failing lookup. For example, it is R.id.webview
        // when only the web view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
