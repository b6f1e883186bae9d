/*
 * Rounded dialog for deleting a slide. It inflates its layout, verifies that each required child
 * view exists, builds the view binding from the root and both buttons, and wires the two buttons
 * to a shared SlideClickListener. Its width is the fixed dialog size, capped at the screen width.
 */
package com.evnenor.gui.slidesorter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.DeleteSlideDialogBinding;
import com.evnenor.gui.dialogs.RoundedBaseDialog;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ScreenUtility;

import listeners.SlideClickListener;

public class DeleteSlideCustomDialog extends RoundedBaseDialog {

    public DeleteSlideDialogListener listener;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getWidthSize() {
        int desiredSize =
                getResources().getDimensionPixelSize(R.dimen.default_dialog_fixed_size);
        // truncated to the screen width if larger
        return Math.min(desiredSize, (int) DeviceUtility.getScreenSize().mWidth);
    }

    @Override
    public final int getHeightMode() {
        return -2;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // i always holds the ID being checked, so the exception at the end names the first
        // required view found missing. The icon and message views are only verified; they are not
        // kept in the binding.
        View root = inflater.inflate(R.layout.delete_slide_dialog, container, false);
        int i = R.id.btn_delete;
        Button button = (Button) ViewBindings.findChildViewById(root, i);
        if (button != null) {
            i = R.id.btn_discard;
            Button button2 = (Button) ViewBindings.findChildViewById(root, i);
            if (button2 != null) {
                i = R.id.icon;
                if (((ImageView) ViewBindings.findChildViewById(root, i)) != null) {
                    i = R.id.save_project_message;
                    if (((TextView) ViewBindings.findChildViewById(root, i)) != null) {
                        // binding and usesViewBinding are set before super.onCreateView is called,
                        // and that call's result, not root, is what this method returns.
                        binding = new DeleteSlideDialogBinding((ConstraintLayout) root, button, button2);
                        usesViewBinding = true;
                        View view = super.onCreateView(inflater, container, savedInstanceState);

                        // The codes 0 and 1 let the shared SlideClickListener tell the delete
                        // button from the discard button.
                        button.setOnClickListener(new SlideClickListener(this, 0));
                        button2.setOnClickListener(new SlideClickListener(this, 1));
                        // Size and margin adjustments are applied after the base view exists,
                        // using the current configuration.
                        updateForScreenSize(getResources().getConfiguration());
                        setHorizontalMargin(R.dimen.app_prefs_dialog_margin_horizontal);
                        return view;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
