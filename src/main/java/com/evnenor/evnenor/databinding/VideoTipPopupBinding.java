/*
 * Holds typed references to the views of a popup with a ScrollView root: four buttons, three text
 * views, a CustomVideoTextureView and a ConstraintLayout. inflate builds R.layout.W3, attaches it
 * to a parent when asked, and passes the root to bind. bind looks up the nine children by id in a
 * fixed order and constructs the binding only when all of them are present. scrollRoot and
 * scrollContent both hold that same root view.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.CustomVideoTextureView;

import unnamed.NullPointerStringThrower;

public final class VideoTipPopupBinding implements ViewBinding {

    public final Button buttonFirst;

    public final Button buttonSecond;

    public final Button buttonThird;

    public final Button buttonFourth;

    public final ConstraintLayout constraintContainer;

    /**
     * This is not found by id: bind casts the root view into it, so it is the same object as
     * scrollRoot.
     */
    public final ScrollView scrollContent;

    /**
     * getRoot returns this field, which is set from the root view passed to bind.
     */
    public final ScrollView scrollRoot;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    public final CustomVideoTextureView videoView;

    /**
     * Parameters follow bind's lookup order rather than the field declaration order, with
     * scrollContent last. Values are stored without checks.
     */
    public VideoTipPopupBinding(ScrollView scrollRoot, Button buttonFirst, Button buttonSecond, TextView textFirst, TextView textSecond, TextView textThird, CustomVideoTextureView videoView, Button buttonThird, ConstraintLayout constraintContainer, Button buttonFourth, ScrollView scrollContent) {
        this.scrollRoot = scrollRoot;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.videoView = videoView;
        this.buttonThird = buttonThird;
        this.constraintContainer = constraintContainer;
        this.buttonFourth = buttonFourth;
        this.scrollContent = scrollContent;
    }

    /**
     * id is reassigned before each lookup, and each lookup runs only after the previous view was
     * found, so the error path names the first missing view. For example, if R.id.Jt is absent,
     * both buttons are found, id becomes R.id.Jt, and control falls through to the error message.
     */
    public static VideoTipPopupBinding bind(View rootView) {
        int id = R.id.rh;
        Button buttonFirst = (Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonFirst != null) {
            id = R.id.el;
            Button buttonSecond = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonSecond != null) {
                id = R.id.Jt;
                TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textFirst != null) {
                    id = R.id.Lt;
                    TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textSecond != null) {
                        id = R.id.Mt;
                        TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textThird != null) {
                            id = R.id.Nt;
                            // If the view under R.id.Nt is not a CustomVideoTextureView, this cast
                            // throws ClassCastException instead of reaching the error message.
                            CustomVideoTextureView videoView = (CustomVideoTextureView) ViewBindings.findChildViewById(rootView, id);
                            if (videoView != null) {
                                id = R.id.yv;
                                Button buttonThird = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (buttonThird != null) {
                                    id = R.id.zv;
                                    ConstraintLayout constraintContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (constraintContainer != null) {
                                        id = R.id.Av;
                                        Button buttonFourth = (Button) ViewBindings.findChildViewById(rootView, id);
                                        if (buttonFourth != null) {
                                            // The root is cast only after all nine children are
                                            // found, so a missing child is reported before a root
                                            // of the wrong type.
                                            ScrollView scrollContent = (ScrollView) rootView;
                                            return new VideoTipPopupBinding((ScrollView) rootView, buttonFirst, buttonSecond, textFirst, textSecond, textThird, videoView, buttonThird, constraintContainer, buttonFourth, scrollContent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs only after a lookup returned null. The resource name of the id still held is
        // appended to the message.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // This is reached only if throwNullPointer returns, in which case bind returns null.
        return null;
    }

    /**
     * Passes parent to inflate only for layout parameters. It adds the root itself when
     * attachToParent is true, which requires a non-null parent, and bind runs after that.
     */
    public static VideoTipPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.W3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.scrollRoot;
    }
}
