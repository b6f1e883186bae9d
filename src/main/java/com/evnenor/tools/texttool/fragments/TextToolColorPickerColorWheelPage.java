/*
 * Keeps the inherited color wheel page behaviour and only swaps in the text tool's own layout
 * resource.
 */
package com.evnenor.tools.texttool.fragments;

import com.evnenor.evnenor.R;
import com.evnenor.gui.colorpicker.fragments.ColorPickerColorWheelPage;

public class TextToolColorPickerColorWheelPage extends ColorPickerColorWheelPage
{
    @Override
    public final int getLayoutId()
    {
        return R.layout.text_tool_color_picker_color_wheel_page;
    }
}
