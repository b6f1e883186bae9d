/*
 * Holds typed references to the timeline edit layout's views, so callers reach each option, the
 * two arrow buttons and every separator without their own lookups. inflate builds the R.layout.M3
 * hierarchy, adds it to a parent when asked, and hands the root to bind. bind looks up every
 * required child by id in a fixed order and calls the constructor only once all of them are found.
 * An instance keeps no state beyond these final view references, and getRoot returns the
 * LinearLayout root that bind received.
 */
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
 * Implements ViewBinding so generic code can get the layout's root through getRoot. Every field is
 * final and is assigned once in the constructor.
 */
public final class TimelineEditLayoutBinding implements ViewBinding {

    /**
     * These three text options are looked up in bind by R.id.gt, R.id.ht and R.id.jt. Each is
     * non-null in any instance that bind builds.
     */
    public final TextView timelineCreateWebVideoLink;
    public final TextView timelineEditCancelSelection;
    public final TextView timelineEditDeleteCompact;

    /**
     * bind looks this up first, by R.id.nh. If it is missing, no other lookup runs and the error
     * names R.id.nh.
     */
    public final TintableImageView nextOptionButton;

    /**
     * bind looks this up second, by R.id.al, and only after nextOptionButton was found.
     */
    public final TintableImageView previousOptionButton;

    /**
     * This is not found by id: bind casts the root view itself into this field, so it is the same
     * object as rootLayout.
     */
    public final LinearLayout containerLayout;

    /**
     * getRoot returns this field. bind fills it with the view it was given, so that view must be a
     * LinearLayout or the cast throws ClassCastException.
     */
    public final LinearLayout rootLayout;

    public final TextView timelineEditStartSelection;

    public final TextView timelineEditSubtrackDelete;

    public final TextView timelineEditSubtrackDeleteAllFromNowOn;

    public final TextView timelineEditSubtrackSplit;

    public final TextView timelineExportGif;

    public final TextView timelineExportMp4;

    /**
     * The nine separators are plain View references, so bind applies no cast to them and accepts a
     * view of any class under R.id.kt through R.id.st.
     */
    public final View timelineEditSeparator;

    public final View timelineEditSeparator1;

    public final View timelineEditSeparator2;

    public final View timelineEditSeparator3;

    public final View timelineEditSeparator4;

    public final View timelineEditSeparator5;

    public final View timelineEditSeparator6;

    public final View timelineEditSeparator7;

    public final View timelineEditSeparator8;

    /**
     * Stores each argument as given, with no null checks. bind is the path that guarantees
     * non-null views, so a direct caller must supply them itself. Parameters are positional and
     * follow bind's lookup order, not the field declaration order; for example, containerLayout
     * comes fourth, right after the two arrow buttons.
     */
    public TimelineEditLayoutBinding(LinearLayout rootLayout, TintableImageView nextOptionButton, TintableImageView previousOptionButton, LinearLayout containerLayout, TextView timelineCreateWebVideoLink, TextView timelineEditCancelSelection, TextView timelineEditDeleteCompact, View timelineEditSeparator, View timelineEditSeparator1, View timelineEditSeparator2, View timelineEditSeparator3, View timelineEditSeparator4, View timelineEditSeparator5, View timelineEditSeparator6, View timelineEditSeparator7, View timelineEditSeparator8, TextView timelineEditStartSelection, TextView timelineEditSubtrackDelete, TextView timelineEditSubtrackDeleteAllFromNowOn, TextView timelineEditSubtrackSplit, TextView timelineExportGif, TextView timelineExportMp4) {
        this.rootLayout = rootLayout;
        this.nextOptionButton = nextOptionButton;
        this.previousOptionButton = previousOptionButton;
        this.containerLayout = containerLayout;
        this.timelineCreateWebVideoLink = timelineCreateWebVideoLink;
        this.timelineEditCancelSelection = timelineEditCancelSelection;
        this.timelineEditDeleteCompact = timelineEditDeleteCompact;
        this.timelineEditSeparator = timelineEditSeparator;
        this.timelineEditSeparator1 = timelineEditSeparator1;
        this.timelineEditSeparator2 = timelineEditSeparator2;
        this.timelineEditSeparator3 = timelineEditSeparator3;
        this.timelineEditSeparator4 = timelineEditSeparator4;
        this.timelineEditSeparator5 = timelineEditSeparator5;
        this.timelineEditSeparator6 = timelineEditSeparator6;
        this.timelineEditSeparator7 = timelineEditSeparator7;
        this.timelineEditSeparator8 = timelineEditSeparator8;
        this.timelineEditStartSelection = timelineEditStartSelection;
        this.timelineEditSubtrackDelete = timelineEditSubtrackDelete;
        this.timelineEditSubtrackDeleteAllFromNowOn = timelineEditSubtrackDeleteAllFromNowOn;
        this.timelineEditSubtrackSplit = timelineEditSubtrackSplit;
        this.timelineExportGif = timelineExportGif;
        this.timelineExportMp4 = timelineExportMp4;
    }

    /**
     * Resolves the children through a fixed chain of nested checks, where each lookup runs only
     * after the previous view was found. The shared id variable is set just before each lookup, so
     * on the first null it still names the missing view. For example, if R.id.ht is absent, the
     * lookups for R.id.nh, R.id.al and R.id.gt succeed, id becomes R.id.ht, the lookup returns
     * null, and control falls through to the error message with R.id.ht.
     * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
     */
    public static TimelineEditLayoutBinding bind(View rootView) {
        int id = R.id.nh;
        // If a view with this id exists but is not a TintableImageView, the cast throws
        // ClassCastException. A missing view returns null instead, and the if below handles that
        // case.
        TintableImageView nextOptionButton = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
        if (nextOptionButton != null) {
            id = R.id.al;
            TintableImageView previousOptionButton = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
            if (previousOptionButton != null) {
                // The root is cast here, before the remaining lookups, and reused as
                // containerLayout. rootView must therefore be a LinearLayout even when a later
                // child turns out to be missing.
                LinearLayout containerLayout = (LinearLayout) rootView;
                id = R.id.gt;
                TextView timelineCreateWebVideoLink = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (timelineCreateWebVideoLink != null) {
                    id = R.id.ht;
                    TextView timelineEditCancelSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (timelineEditCancelSelection != null) {
                        id = R.id.jt;
                        TextView timelineEditDeleteCompact = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (timelineEditDeleteCompact != null) {
                            id = R.id.kt;
                            // No cast is needed, since View is already the type these separator
                            // lookups return.
                            View timelineEditSeparator = ViewBindings.findChildViewById(rootView, id);
                            if (timelineEditSeparator != null) {
                                id = R.id.lt;
                                View timelineEditSeparator1 = ViewBindings.findChildViewById(rootView, id);
                                if (timelineEditSeparator1 != null) {
                                    id = R.id.mt;
                                    View timelineEditSeparator2 = ViewBindings.findChildViewById(rootView, id);
                                    if (timelineEditSeparator2 != null) {
                                        id = R.id.nt;
                                        View timelineEditSeparator3 = ViewBindings.findChildViewById(rootView, id);
                                        if (timelineEditSeparator3 != null) {
                                            id = R.id.ot;
                                            View timelineEditSeparator4 = ViewBindings.findChildViewById(rootView, id);
                                            if (timelineEditSeparator4 != null) {
                                                id = R.id.pt;
                                                View timelineEditSeparator5 = ViewBindings.findChildViewById(rootView, id);
                                                if (timelineEditSeparator5 != null) {
                                                    id = R.id.qt;
                                                    View timelineEditSeparator6 = ViewBindings.findChildViewById(rootView, id);
                                                    if (timelineEditSeparator6 != null) {
                                                        id = R.id.rt;
                                                        View timelineEditSeparator7 = ViewBindings.findChildViewById(rootView, id);
                                                        if (timelineEditSeparator7 != null) {
                                                            id = R.id.st;
                                                            View timelineEditSeparator8 = ViewBindings.findChildViewById(rootView, id);
                                                            if (timelineEditSeparator8 != null) {
                                                                id = R.id.tt;
                                                                TextView timelineEditStartSelection = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (timelineEditStartSelection != null) {
                                                                    id = R.id.ut;
                                                                    TextView timelineEditSubtrackDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (timelineEditSubtrackDelete != null) {
                                                                        id = R.id.vt;
                                                                        TextView timelineEditSubtrackDeleteAllFromNowOn = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (timelineEditSubtrackDeleteAllFromNowOn != null) {
                                                                            id = R.id.wt;
                                                                            TextView timelineEditSubtrackSplit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (timelineEditSubtrackSplit != null) {
                                                                                id = R.id.yt;
                                                                                TextView timelineExportGif = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (timelineExportGif != null) {
                                                                                    id = R.id.zt;
                                                                                    TextView timelineExportMp4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (timelineExportMp4 != null) {
                                                                                        // The root is cast a second time for rootLayout, so
                                                                                        // the instance holds the same LinearLayout in both
                                                                                        // rootLayout and containerLayout.
                                                                                        return new TimelineEditLayoutBinding((LinearLayout) rootView, nextOptionButton, previousOptionButton, containerLayout, timelineCreateWebVideoLink, timelineEditCancelSelection, timelineEditDeleteCompact, timelineEditSeparator, timelineEditSeparator1, timelineEditSeparator2, timelineEditSeparator3, timelineEditSeparator4, timelineEditSeparator5, timelineEditSeparator6, timelineEditSeparator7, timelineEditSeparator8, timelineEditStartSelection, timelineEditSubtrackDelete, timelineEditSubtrackDeleteAllFromNowOn, timelineEditSubtrackSplit, timelineExportGif, timelineExportMp4);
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
        // This line is reached only when a lookup returned null. The message appends the resource
        // name of the id still held in the variable, so that id must exist in the app's resources
        // for getResourceName to resolve it.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // This runs only if throwNullPointer returns normally, in which case the caller of bind
        // receives null instead of a binding.
        return null;
    }

    /**
     * Inflates R.layout.M3 with parent used only for layout parameters and attachToRoot set to
     * false. It then adds the root to parent by hand when attachToParent is true, so parent must
     * be non-null in that case. bind runs after the attach, so if a view is missing, the root has
     * already been added to parent.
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
        // Returns the root stored from bind's argument, which is the same object as
        // containerLayout.
        return this.rootLayout;
    }
}
