/*
 * bind resolves the two children in order and creates the binding through the private constructor,
 * which is the only way to get an instance. If a child is missing, bind throws
 * NullPointerException naming the id it was looking up.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

/**
 * Binds the thumbnails update dialog: its cancel button and progress bar, found by id in bind.
 */
public final class UpdateThumbnailsDialogBoxLayoutBinding implements ViewBinding {

    /**
     * Unlike the two view fields, this field is not final. getRoot returns whatever it holds at
     * that moment.
     */
    public FrameLayout rootFrame;

    public final Button dialogBoxPdfImportCancelButton;

    public final ProgressBar dialogBoxPdfImportProgressbar;

    private UpdateThumbnailsDialogBoxLayoutBinding(FrameLayout rootFrame, Button dialogBoxPdfImportCancelButton,
            ProgressBar dialogBoxPdfImportProgressbar) {
        this.rootFrame = rootFrame;
        this.dialogBoxPdfImportCancelButton = dialogBoxPdfImportCancelButton;
        this.dialogBoxPdfImportProgressbar = dialogBoxPdfImportProgressbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootFrame;
    }

    public static UpdateThumbnailsDialogBoxLayoutBinding bind(View rootView) {
        int id = R.id.dialog_box_pdf_import_cancel_button;
        // No cast is written here, because findChildViewById's generic return type is inferred as
        // Button. A view of another class under this id throws ClassCastException.
        Button dialogBoxPdfImportCancelButton = ViewBindings.findChildViewById(rootView, id);
        if (dialogBoxPdfImportCancelButton != null) {
            id = R.id.dialog_box_pdf_import_progressbar;
            ProgressBar dialogBoxPdfImportProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (dialogBoxPdfImportProgressbar != null) {
                // rootView must be a FrameLayout, or this cast throws.
                return new UpdateThumbnailsDialogBoxLayoutBinding((FrameLayout) rootView,
                        dialogBoxPdfImportCancelButton, dialogBoxPdfImportProgressbar);
            }
        }
        // id still holds the id whose lookup returned null. For example, if only the progress bar
        // is absent, the message names the progress bar's resource.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
