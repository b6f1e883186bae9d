package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

/**
 * Holds the views of one inflated timeline-edit layout. Every field is resolved once in bind and
 * never reassigned, so the binding stays valid only while that view tree does.
 */
public final class TimelineEditLayoutBinding implements ViewBinding {

    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;

    public final TintableImageView imageFirst;

    public final TintableImageView imageSecond;

    /**
     * Not a child view: bind assigns the root itself here, so this and rootLayout are the same
     * object.
     */
    public final LinearLayout containerLayout;

    public final LinearLayout rootLayout;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    public final TextView textFourth;

    public final TextView textFifth;

    public final TextView textSixth;

    public final View viewFirst;

    public final View viewSecond;

    public final View viewThird;

    public final View viewFourth;

    public final View viewFifth;

    public final View viewSixth;

    public final View viewSeventh;

    public final View viewEighth;

    public final View viewNinth;

    /**
     * Argument order differs from field declaration order; callers must follow this parameter
     * list, not the field list.
     */
    public TimelineEditLayoutBinding(LinearLayout rootLayout, TintableImageView imageFirst, TintableImageView imageSecond, LinearLayout containerLayout, TextView labelFirst, TextView labelSecond, TextView labelThird, View viewFirst, View viewSecond, View viewThird, View viewFourth, View viewFifth, View viewSixth, View viewSeventh, View viewEighth, View viewNinth, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth, TextView textSixth) {
        this.rootLayout = rootLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.containerLayout = containerLayout;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
        this.viewFourth = viewFourth;
        this.viewFifth = viewFifth;
        this.viewSixth = viewSixth;
        this.viewSeventh = viewSeventh;
        this.viewEighth = viewEighth;
        this.viewNinth = viewNinth;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }

    /**
     * Looks up each required child in a fixed order and returns only when all of them are present.
     * The first lookup that yields null skips the rest, and id still holds that view's resource id
     * for the error message.
     */
    public static TimelineEditLayoutBinding bind(View rootView) {
        int id = R.id.nh;
        TintableImageView imageFirst = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageFirst != null) {
            id = R.id.al;
            TintableImageView imageSecond = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSecond != null) {
                // The root is cast, not searched for, so bind throws ClassCastException if the
                // given view is not a LinearLayout.
                LinearLayout containerLayout = (LinearLayout) rootView;
                id = R.id.gt;
                TextView labelFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (labelFirst != null) {
                    id = R.id.ht;
                    TextView labelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (labelSecond != null) {
                        id = R.id.jt;
                        TextView labelThird = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (labelThird != null) {
                            id = R.id.kt;
                            View viewFirst = ViewBindings.findChildViewById(rootView, id);
                            if (viewFirst != null) {
                                id = R.id.lt;
                                View viewSecond = ViewBindings.findChildViewById(rootView, id);
                                if (viewSecond != null) {
                                    id = R.id.mt;
                                    View viewThird = ViewBindings.findChildViewById(rootView, id);
                                    if (viewThird != null) {
                                        id = R.id.nt;
                                        View viewFourth = ViewBindings.findChildViewById(rootView, id);
                                        if (viewFourth != null) {
                                            id = R.id.ot;
                                            View viewFifth = ViewBindings.findChildViewById(rootView, id);
                                            if (viewFifth != null) {
                                                id = R.id.pt;
                                                View viewSixth = ViewBindings.findChildViewById(rootView, id);
                                                if (viewSixth != null) {
                                                    id = R.id.qt;
                                                    View viewSeventh = ViewBindings.findChildViewById(rootView, id);
                                                    if (viewSeventh != null) {
                                                        id = R.id.rt;
                                                        View viewEighth = ViewBindings.findChildViewById(rootView, id);
                                                        if (viewEighth != null) {
                                                            id = R.id.st;
                                                            View viewNinth = ViewBindings.findChildViewById(rootView, id);
                                                            if (viewNinth != null) {
                                                                id = R.id.tt;
                                                                TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textFirst != null) {
                                                                    id = R.id.ut;
                                                                    TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textSecond != null) {
                                                                        id = R.id.vt;
                                                                        TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textThird != null) {
                                                                            id = R.id.wt;
                                                                            TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textFourth != null) {
                                                                                id = R.id.yt;
                                                                                TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textFifth != null) {
                                                                                    id = R.id.zt;
                                                                                    TextView textSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textSixth != null) {
                                                                                        // Reached only when every lookup succeeded, so no
                                                                                        // field of the result is null.
                                                                                        return new TimelineEditLayoutBinding((LinearLayout) rootView, imageFirst, imageSecond, containerLayout, labelFirst, labelSecond, labelThird, viewFirst, viewSecond, viewThird, viewFourth, viewFifth, viewSixth, viewSeventh, viewEighth, viewNinth, textFirst, textSecond, textThird, textFourth, textFifth, textSixth);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing child ends here. The message names the last id tried, which is the first one
        // not found. The return after it only satisfies the compiler when the helper throws.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates with attachToParent false and adds the view manually afterwards, so the parent's
     * layout params are used while bind still receives the inflated root rather than the parent.
     * With attachToParent true, parent must not be null.
     */
    public static TimelineEditLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.M3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
