/*
 * Wires an export-preferences fragment to its layout: it looks up the GIF resolution preview text
 * and five option buttons, and attaches click handlers. The three aspect-ratio buttons update the
 * fragment's selected ratio and then refresh its preferences, while the two size buttons pass the
 * clicked view to the fragment. It keeps the button views so unbind can detach their listeners and
 * drop every reference, and unbind may run only once.
 */
package com.evnenor.preferences.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import q2.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppPrefsExportFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound, and unbind uses null to detect a second call.
     */
    public AppPrefsExportFragment target;

    /**
     * The button views are held only so unbind can remove their listeners later.
     */
    public View gifAspect43View;

    public View gifAspect169View;

    public View gifAspect1610View;

    public View gifSizeRegularView;

    public View gifSizeSmallView;

    public AppPrefsExportFragment_ViewBinding(AppPrefsExportFragment appPrefsExportFragment, View view) {
        this.target = appPrefsExportFragment;
        // The lookup throws if the id is missing from the view or the view is not a TextView, and
        // the quoted text names the field in that error message.
        appPrefsExportFragment.mGifResolutionPreviewTxt = Utils.findRequiredViewAsType(
            Utils.findRequiredView(view, R.id.currently_set_gif_res_preview,
                "field 'mGifResolutionPreviewTxt'"),
            R.id.currently_set_gif_res_preview,
            "field 'mGifResolutionPreviewTxt'", TextView.class);
        // The quoted description appears only in the exception thrown when the id is absent.
        this.gifAspect43View = Utils.findRequiredView(view, R.id.gif_aspect_4_3, "method 'onExportedGifAspectRatioChange'");
        this.gifAspect43View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                AppPrefsExportFragment fragment = appPrefsExportFragment;
                // The clicked view and the current ratio go into selectOption, and its result
                // replaces the stored ratio. updateGifPreferences runs only after that, so it
                // reads the new value.
                fragment.mSelectedGifAspectRatio = fragment.selectOption(view1, fragment.mSelectedGifAspectRatio);
                fragment.updateGifPreferences();
            }
        });
        // All three aspect buttons share the same handler body, so only the clicked view passed to
        // selectOption tells them apart.
        this.gifAspect169View = Utils.findRequiredView(view, R.id.gif_aspect_16_9, "method 'onExportedGifAspectRatioChange'");
        this.gifAspect169View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                AppPrefsExportFragment fragment = appPrefsExportFragment;
                fragment.mSelectedGifAspectRatio = fragment.selectOption(view1, fragment.mSelectedGifAspectRatio);
                fragment.updateGifPreferences();
            }
        });
        this.gifAspect1610View = Utils.findRequiredView(view, R.id.gif_aspect_16_10, "method 'onExportedGifAspectRatioChange'");
        this.gifAspect1610View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                AppPrefsExportFragment fragment = appPrefsExportFragment;
                fragment.mSelectedGifAspectRatio = fragment.selectOption(view1, fragment.mSelectedGifAspectRatio);
                fragment.updateGifPreferences();
            }
        });
        // The size buttons leave all the work to the fragment's onExportedGifSizeChange, handing
        // it the clicked view.
        this.gifSizeRegularView = Utils.findRequiredView(view, R.id.gif_size_regular, "method 'onExportedGifSizeChange'");
        this.gifSizeRegularView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                appPrefsExportFragment.onExportedGifSizeChange(view1);
            }
        });
        this.gifSizeSmallView = Utils.findRequiredView(view, R.id.gif_size_small, "method 'onExportedGifSizeChange'");
        this.gifSizeSmallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                appPrefsExportFragment.onExportedGifSizeChange(view1);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before anything else, so a repeated call falls through to the
        // exception.
        final AppPrefsExportFragment appPrefsExportFragment = this.target;
        if (appPrefsExportFragment != null) {
            this.target = null;
            // Nulling the field stops the fragment from holding the view after unbinding.
            appPrefsExportFragment.mGifResolutionPreviewTxt = null;
            // Removing each listener releases the anonymous handler, which holds the fragment.
            this.gifAspect43View.setOnClickListener(null);
            this.gifAspect43View = null;
            this.gifAspect169View.setOnClickListener(null);
            this.gifAspect169View = null;
            this.gifAspect1610View.setOnClickListener(null);
            this.gifAspect1610View = null;
            this.gifSizeRegularView.setOnClickListener(null);
            this.gifSizeRegularView = null;
            this.gifSizeSmallView.setOnClickListener(null);
            this.gifSizeSmallView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second call to unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
