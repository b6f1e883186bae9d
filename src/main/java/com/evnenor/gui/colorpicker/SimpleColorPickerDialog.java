/*
 * Color picker dialog with a single page: each page request builds a new SimpleColorPickerMainPage
 * that reports back to this dialog, and each color change goes to the button listener.
 */
package com.evnenor.gui.colorpicker;

import androidx.fragment.app.Fragment;

import com.evnenor.gui.ColorPicker.SliderAction;
import com.evnenor.gui.colorpicker.fragments.SimpleColorPickerMainPage;

public class SimpleColorPickerDialog extends ColorPickerDialog {

    @Override
    public void notifyColorChanged(int colorValue, SliderAction action)
    {
        // The same value is passed twice and the slider action is ignored, so drags, releases and
        // single picks are all forwarded alike.
        buttonListener.onColorChanged(toolIndex, false, colorValue, colorValue, toolType);
    }

    @Override
    public Fragment createPage(final Page page)
    {
        final SimpleColorPickerMainPage mainPage = new SimpleColorPickerMainPage();
        mainPage.setMaxHeight(initialIndex);
        mainPage.setListener(this);

        return mainPage;
    }
}
