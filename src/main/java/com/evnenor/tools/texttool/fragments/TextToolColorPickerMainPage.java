/*
 * Reuses the inherited color picker main page with the text tool's layout, and relabels its border
 * button as a stroke button once the parent has set up the view.
 */
package com.evnenor.tools.texttool.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.evnenor.R;
import com.evnenor.gui.colorpicker.fragments.ColorPickerMainPage;

public class TextToolColorPickerMainPage extends ColorPickerMainPage
{
    @Override
    public final int getLayoutId()
    {
        return R.layout.text_tool_color_picker_main_page;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain border_button, or findViewById returns null and setText throws.
        TextView borderButton = view.findViewById(R.id.border_button);
        borderButton.setText(R.string.common_message_stroke);
    }
}
