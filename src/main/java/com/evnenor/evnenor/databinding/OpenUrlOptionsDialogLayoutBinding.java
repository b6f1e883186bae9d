/*
 * Gives typed access to a view tree whose root is a LinearLayout and which holds a title TextView
 * and three Buttons. The inflate overloads build the tree from
 * R.layout.open_url_options_dialog_layout and end in bind. The constructor is private, so bind is
 * the only way to get an instance. bind uses a labelled block: each failed lookup breaks out with
 * the failing id kept, and only full success reaches the return inside the block.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnenor.evnenor.R;
import unnamed.NullPointerStringThrower;

/**
 * Binds open_url_options_dialog_layout.xml: its root, the title and the three action buttons, each
 * found by id.
 */
public final class OpenUrlOptionsDialogLayoutBinding implements ViewBinding {
    /**
     * Taken from the view passed to bind, cast to LinearLayout after all four children are found.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final Button insertBrowser;

    @NonNull
    public final Button openInExternalWebBrowser;

    @NonNull
    public final Button cancel;

    /**
     * Private, so every instance comes from bind, which never passes a null view.
     */
    private OpenUrlOptionsDialogLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView title,
            @NonNull Button insertBrowser, @NonNull Button openInExternalWebBrowser, @NonNull Button cancel) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.insertBrowser = insertBrowser;
        this.openInExternalWebBrowser = openInExternalWebBrowser;
        this.cancel = cancel;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Passes a null parent with attachToParent false, so the view is inflated without layout
     * params taken from a parent, and nothing is added anywhere.
     */
    @NonNull
    public static OpenUrlOptionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenUrlOptionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root, which is the view
        // bind expects. The adding is done separately below.
        View root = inflater.inflate(R.layout.open_url_options_dialog_layout, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in the order title, insert_browser, open_in_external_web_browser, cancel. A
     * missing insert_browser, for example, breaks out with id set to R.id.insert_browser, and the
     * last two are never looked up.
     */
    @NonNull
    public static OpenUrlOptionsDialogLayoutBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id still in "id".
        int id;
        // Breaking out of this label jumps to the error report. The only normal exit from the
        // block is the return at its end.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.insert_browser;
            Button insertBrowser = ViewBindings.findChildViewById(rootView, id);
            if (insertBrowser == null) {
                break missingId;
            }
            id = R.id.open_in_external_web_browser;
            Button openInExternalWebBrowser = ViewBindings.findChildViewById(rootView, id);
            if (openInExternalWebBrowser == null) {
                break missingId;
            }
            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only here. A root of another type that has all four
            // children throws a ClassCastException instead of the missing-view message.
            return new OpenUrlOptionsDialogLayoutBinding((LinearLayout) rootView, title, insertBrowser,
                    openInExternalWebBrowser, cancel);
        }
        // getResourceName gives the id's "package:type/entry" name, so the message names the child
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Callers receive null only if throwNullPointer returns normally.
        return null;
    }
}
