/*
 * Wraps a LinearLayout-rooted layout and exposes nine of its descendants alongside the root, two
 * of them TintableImageView. inflate produces the tree without attaching it, adds it to the parent
 * on request, and calls bind. bind resolves each child by id in order and returns a binding only
 * when all nine are found. The root view is handed to the constructor twice, so for an instance
 * made by bind, rootLayout and blurBody always refer to the same object.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

/**
 * View binding for the follow-me base blur dialog layout.
 */
public final class FollowMeBaseBlurDialogBinding implements ViewBinding
{
    /**
     * The root linear layout.
     */
    public final LinearLayout rootLayout;

    /**
     * Typed as TintableImageView, so the view under this id must be that class or a subclass; any
     * other image view class fails the implicit cast in bind.
     */
    public final TintableImageView blurIcon;

    public final TextView blurTitle;

    /**
     * An inner LinearLayout found by id, separate from the root LinearLayout.
     */
    public final LinearLayout blurContainer;

    public final TintableImageView blurImage;

    public final LinearLayout blurFooter;

    public final TextView blurSubtitle;

    public final FrameLayout blurFrame;

    /**
     * An inner ConstraintLayout, distinct from the LinearLayout root.
     */
    public final ConstraintLayout blurContent;

    /**
     * The root linear layout, bound a second time as the body.
     */
    public final LinearLayout blurBody;

    public final TextView blurCaption;

    /**
     * Stores each argument as given. The root and body parameters are separate, so a direct caller
     * could pass two different views, whereas bind passes the same one for both.
     */
    public FollowMeBaseBlurDialogBinding(LinearLayout rootLayout,
                                         TintableImageView blurIcon,
                                         TextView blurTitle,
                                         LinearLayout blurContainer,
                                         TintableImageView blurImage,
                                         LinearLayout blurFooter,
                                         TextView blurSubtitle,
                                         FrameLayout blurFrame,
                                         ConstraintLayout blurContent,
                                         LinearLayout blurBody,
                                         TextView blurCaption)
    {
        this.rootLayout = rootLayout;
        this.blurIcon = blurIcon;
        this.blurTitle = blurTitle;
        this.blurContainer = blurContainer;
        this.blurImage = blurImage;
        this.blurFooter = blurFooter;
        this.blurSubtitle = blurSubtitle;
        this.blurFrame = blurFrame;
        this.blurContent = blurContent;
        this.blurBody = blurBody;
        this.blurCaption = blurCaption;
    }

    @Override
    public LinearLayout getRoot()
    {
        return rootLayout;
    }

    /**
     * Inflate the layout and returns the binding.
     * @param inflater The required LayoutInflater for the layout.
     * @param parent The parent.
     * @param attachToParent If true, this layout gets attached to its parent.
     * @return The new binding.
     */
    public static FollowMeBaseBlurDialogBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent,
                                                        boolean attachToParent)
    {
        // Inflating with attachToParent false lets the parent supply layout parameters, while the
        // actual attachment is done once by the addView below.
        View root = inflater.inflate(R.layout.J0, parent, false);
        // parent must be non-null on this branch because addView is called on it.
        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Bind the new layout with the view of the screen.
     * @param view The current view of the screen.
     * @return The new binding.
     */
    public static FollowMeBaseBlurDialogBinding bind(View view)
    {
        int id;

        // Each lookup leaves its id in the shared variable, so a failure message can name the
        // resource that was missing.
        id = R.id.G1;
        TintableImageView blurIcon = ViewBindings.findChildViewById(view, id);
        if (blurIcon == null)
        {
            // The message joins the fixed prefix with the name from getResourceName; the return
            // null below only runs if this call returns.
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.S6;
        TextView blurTitle = ViewBindings.findChildViewById(view, id);
        if (blurTitle == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.U6;
        LinearLayout blurContainer = ViewBindings.findChildViewById(view, id);
        if (blurContainer == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Ra;
        TintableImageView blurImage = ViewBindings.findChildViewById(view, id);
        if (blurImage == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Ej;
        LinearLayout blurFooter = ViewBindings.findChildViewById(view, id);
        if (blurFooter == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Fj;
        TextView blurSubtitle = ViewBindings.findChildViewById(view, id);
        if (blurSubtitle == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.En;
        FrameLayout blurFrame = ViewBindings.findChildViewById(view, id);
        if (blurFrame == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Fn;
        ConstraintLayout blurContent = ViewBindings.findChildViewById(view, id);
        if (blurContent == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        // No lookup is made for blurBody: it is the root itself, and the child search in bind does
        // not match the root view.
        id = R.id.Ot;
        TextView blurCaption = ViewBindings.findChildViewById(view, id);
        if (blurCaption == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        // The same cast root is passed for both rootLayout and blurBody. If the root is not a
        // LinearLayout, ClassCastException is thrown here after all nine lookups have passed.
        return new FollowMeBaseBlurDialogBinding((LinearLayout) view, blurIcon, blurTitle,
                blurContainer, blurImage, blurFooter, blurSubtitle, blurFrame, blurContent,
                (LinearLayout) view, blurCaption);
    }
}
