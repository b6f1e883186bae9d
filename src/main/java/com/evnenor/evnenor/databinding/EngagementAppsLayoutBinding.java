/*
 * Builds a typed holder for a layout with a LinearLayout root and 14 required descendants:
 * layouts, a WebView, six TintableImageViews and some text and image views. inflate creates the
 * layout from R.layout.s0 and passes it to bind. bind looks the ids up one after another, nesting
 * each next step inside the previous success, then hands the found views by position to the
 * constructor. A missing id stops the chain there and leads to a message naming that id.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

/**
 * Implements ViewBinding; getRoot exposes the root, and the public final fields expose the
 * children, all set once by the constructor.
 */
public final class EngagementAppsLayoutBinding implements ViewBinding {
    /**
     * The root; bind casts the view it receives to LinearLayout to fill this.
     */
    public final LinearLayout rootView;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final LinearLayout appsLayout;
    public final LinearLayout buttonsLayout;
    /**
     * Found under R.id.d8; the layout must declare a WebView or a subclass there.
     */
    public final WebView webView;
    /**
     * The six TintableImageView fields come from the consecutive lookups R.id.yb, zb, Ab, Bb, Cb
     * and Db; this one is from R.id.yb.
     */
    public final TintableImageView firstAppIcon;
    public final TintableImageView secondAppIcon;
    /**
     * Filled from R.id.Ab, the third of the six image lookups.
     */
    public final TintableImageView appIconImage;
    /**
     * Filled from R.id.Bb, the fourth of the six image lookups.
     */
    public final TintableImageView appLogoImage;
    public final TintableImageView fifthAppIcon;
    public final TintableImageView sixthAppIcon;
    public final TextView footerText;
    /**
     * Found under R.id.engagement_app_collapsed_icon; cast to ImageView.
     */
    public final ImageView collapsedIconImage;
    /**
     * Found under R.id.engagement_app_collapsed_title, the last id bind checks.
     */
    public final TextView collapsedTitleText;

    /**
     * Assigns the arguments without checks, in bind's lookup order; six TintableImageView
     * parameters sit side by side, so swapping any two compiles and mixes up which image field
     * points at which view.
     */
    public EngagementAppsLayoutBinding(LinearLayout rootView, LinearLayout headerLayout, TextView titleText, LinearLayout appsLayout, LinearLayout buttonsLayout, WebView webView, TintableImageView firstAppIcon, TintableImageView secondAppIcon, TintableImageView appIconImage, TintableImageView appLogoImage, TintableImageView fifthAppIcon, TintableImageView sixthAppIcon, TextView footerText, ImageView collapsedIconImage, TextView collapsedTitleText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.appsLayout = appsLayout;
        this.buttonsLayout = buttonsLayout;
        this.webView = webView;
        this.firstAppIcon = firstAppIcon;
        this.secondAppIcon = secondAppIcon;
        this.appIconImage = appIconImage;
        this.appLogoImage = appLogoImage;
        this.fifthAppIcon = fifthAppIcon;
        this.sixthAppIcon = sixthAppIcon;
        this.footerText = footerText;
        this.collapsedIconImage = collapsedIconImage;
        this.collapsedTitleText = collapsedTitleText;
    }

    /**
     * Same first-missing scheme as the other bindings: id is updated before each lookup, so on
     * failure it names the first absent view. Example: with R.id.s0 present and R.id.t0 absent,
     * the message names R.id.t0, and none of the later ids are searched.
     */
    public static EngagementAppsLayoutBinding bind(View view) {
        // R.id.s0 is an id resource, distinct from the layout resource R.layout.s0 that inflate
        // uses, even though they share a name.
        int id = R.id.s0;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.t0;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.b8;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout2 != null) {
                    id = R.id.c8;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout3 != null) {
                        id = R.id.d8;
                        WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                        if (webView != null) {
                            id = R.id.yb;
                            TintableImageView tintableImageView = (TintableImageView) ViewBindings.findChildViewById(view, id);
                            if (tintableImageView != null) {
                                id = R.id.zb;
                                TintableImageView tintableImageView2 = (TintableImageView) ViewBindings.findChildViewById(view, id);
                                if (tintableImageView2 != null) {
                                    id = R.id.Ab;
                                    TintableImageView tintableImageView3 = (TintableImageView) ViewBindings.findChildViewById(view, id);
                                    if (tintableImageView3 != null) {
                                        id = R.id.Bb;
                                        TintableImageView tintableImageView4 = (TintableImageView) ViewBindings.findChildViewById(view, id);
                                        if (tintableImageView4 != null) {
                                            id = R.id.Cb;
                                            TintableImageView tintableImageView5 = (TintableImageView) ViewBindings.findChildViewById(view, id);
                                            if (tintableImageView5 != null) {
                                                id = R.id.Db;
                                                TintableImageView tintableImageView6 = (TintableImageView) ViewBindings.findChildViewById(view, id);
                                                if (tintableImageView6 != null) {
                                                    id = R.id.Fu;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView2 != null) {
                                                        // The two collapsed views are looked up last, so a
                                                        // layout without them fails only after the twelve
                                                        // earlier views were found.
                                                        id = R.id.engagement_app_collapsed_icon;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imageView != null) {
                                                        id = R.id.engagement_app_collapsed_title;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView3 != null) {
                                                        // The root is cast only here, after every child
                                                        // lookup succeeded.
                                                        return new EngagementAppsLayoutBinding((LinearLayout) view, linearLayout, textView, linearLayout2, linearLayout3, webView, tintableImageView, tintableImageView2, tintableImageView3, tintableImageView4, tintableImageView5, tintableImageView6, textView2, imageView, textView3);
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
        // Builds the message from the resource name of the id that failed; the null return follows
        // only if throwNullPointer returns.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates R.layout.s0 without attaching, so parent only supplies layout params. The view is
     * added to parent only when attachToParent is true, which requires a non-null parent, and bind
     * runs after that.
     */
    public static EngagementAppsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.s0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root as a LinearLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
