/*
 * Adapts the shared simple colour picker dialog to the text tool by forwarding picker changes to
 * an activity-scoped TextToolViewModel. onCreateDialog adjusts the window's soft input handling,
 * and onViewCreated obtains the view model. Slider changes are routed by the current colour mode.
 */
package com.evnenor.tools.texttool.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.gui.colorpicker.SimpleColorPickerDialog;
import com.evnenor.gui.ColorPicker.SliderAction;
import com.evnenor.gui.colorpicker.model.ToolColorMode;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tools.texttool.interfaces.ITextToolViewModel;
import com.evnenor.tools.texttool.viewmodels.TextToolViewModel;
import com.evnenor.utility.AndroidUtility;

/**
 * Simple color picker dialog for TextTool.
 */
public class TextToolSimpleColorPickerDialog extends SimpleColorPickerDialog
{
    /**
     * Assigned only in onViewCreated; a colour change before that would dereference null.
     */
    public ITextToolViewModel textToolViewModel;

    //region ---------------------------------------------- [SimpleColorPickerDialog] ----------------------------------------------
    @Override
    public final void notifyColorChanged(int val, SliderAction sliderAction)
    {
        // FILL and FILL_ONLY forward the value together with its slider action to onSliderChanged.
        // Every other mode sends only the value to setFontSizeIndex, so the slider action is
        // dropped.
        if (colorMode == ToolColorMode.FILL || colorMode == ToolColorMode.FILL_ONLY)
        {
            textToolViewModel.onSliderChanged(val, sliderAction);
        }
        else
        {
            textToolViewModel.setFontSizeIndex(val);
        }
    }
    //endregion ---------------------------------------------- [SimpleColorPickerDialog] ----------------------------------------------


    //region ---------------------------------------------- [DialogFragment] ----------------------------------------------
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The base class builds the dialog first. Its window's soft input is then configured
        // before the dialog is returned.
        AndroidUtility.configureSoftInput(window);
        return dialog;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The provider is scoped to the activity, so this dialog shares the TextToolViewModel
        // instance with other fragments of the same activity.
        textToolViewModel = new ViewModelProvider(this.requireActivity(),
                ViewModelFactory.getInstance()).get(TextToolViewModel.class);
    }
    //endregion ---------------------------------------------- [DialogFragment] ----------------------------------------------
}
