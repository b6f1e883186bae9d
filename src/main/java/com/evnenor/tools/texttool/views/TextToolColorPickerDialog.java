/*
 * Color picker for the text tool, backed by the activity-scoped RichTextToolViewModel. When the
 * view is created, the font's fill and stroke colors are copied into the picker's fill and stroke
 * settings. After that, each picked color is sent back to the view model as a fill change or as a
 * font color, depending on the mode. It uses text-tool versions of the main page and the color
 * wheel page.
 */
package com.evnenor.tools.texttool.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.gui.colorpicker.ColorPickerDialog;
import com.evnenor.gui.ColorPicker.SliderAction;
import com.evnenor.gui.colorpicker.fragments.ColorPickerColorWheelPage;
import com.evnenor.gui.colorpicker.model.ToolColorMode;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tools.texttool.fragments.TextToolColorPickerColorWheelPage;
import com.evnenor.tools.texttool.fragments.TextToolColorPickerMainPage;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel;
import com.evnenor.utility.AndroidUtility;

public class TextToolColorPickerDialog extends ColorPickerDialog
{
    public IRichTextToolViewModel richViewModel;

    @Override
    public final Fragment createColorWheelPage()
    {
        ColorPickerColorWheelPage colorWheelPage = new TextToolColorPickerColorWheelPage();
        colorWheelPage.setListener(this);
        // The wheel starts from pendingColor and reports changes back to this dialog.
        colorWheelPage.setColor(pendingColor);
        return colorWheelPage;
    }

    @Override
    public final Fragment createMainPage()
    {
        TextToolColorPickerMainPage mainPage = new TextToolColorPickerMainPage();
        mainPage.setListener(this);
        return mainPage;
    }

    public final void loadToolColors()
    {
        MCFont font = richViewModel.getFont();

        // The font's fill color goes to the fill settings and its color to the stroke settings, so
        // both tabs open on the text's current colors.
        final int argb = font.getFillColor().getValue();
        fillSettings.setColor(argb);

        final int argb1 = font.getColor().getValue();
        strokeSettings.setColor(argb1);
    }

    @Override
    public final void notifyColorChanged(int color, SliderAction action) {
        // FILL and FILL_ONLY send the color to onSliderChanged; every other mode passes it to
        // setFontSizeIndex, which takes the value as an ARGB color.
        if(colorMode == ToolColorMode.FILL || colorMode == ToolColorMode.FILL_ONLY) {
            richViewModel.onSliderChanged(color, action);
        }
        else {
            richViewModel.setFontSizeIndex(color);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        AndroidUtility.configureSoftInput(dialog.getWindow());
        return dialog;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        ViewModelProvider provider = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance());
        // The view model and the colors are loaded before the base onViewCreated runs, so
        // loadToolColors never sees a null richViewModel.
        richViewModel = provider.get(RichTextToolViewModel.class);
        loadToolColors();
        super.onViewCreated(view, savedInstanceState);
    }
}
