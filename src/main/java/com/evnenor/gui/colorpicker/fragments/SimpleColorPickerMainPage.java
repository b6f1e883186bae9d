/*
 * Main page variant with its own layout and a twelve-color built-in list; when content provider
 * color settings exist, the palette colors are followed by the simple UI colors. Its
 * restoreSelectionState does nothing, so the pipette and mode buttons, the mode-based hiding and
 * the slider listeners of the base page are never set up.
 */
package com.evnenor.gui.colorpicker.fragments;

import com.evnenor.evnenor.R;
import com.evnenor.sources.acp.AcpColorsSettings;
import com.evnenor.sources.acp.AcpContentProvider;

public class SimpleColorPickerMainPage extends ColorPickerMainPage {

    public static final int[] simpleDefinedColors = new int[]{
            R.color.e,
            R.color.f,
            R.color.g,
            R.color.h,
            R.color.m,
            R.color.n,
            R.color.o,
            R.color.p,

            R.color.i,
            R.color.j,
            R.color.k,
            R.color.l
    };

    /**
     * Leaves out button wiring, mode handling and the slider listeners.
     */
    @Override
    public void restoreSelectionState()
    {
    }

    @Override
    public int[] getDefinedColors()
    {
        AcpColorsSettings colorsSettings = AcpContentProvider.getInstance().getColorsSettings();

        if(colorsSettings == null)
            return resolveColors(simpleDefinedColors);

        // Palette colors come first and simple UI colors after them, so the grid fills in that
        // order.
        int[] primaryColors = colorsSettings.toColorArray(colorsSettings.getPaletteColors());
        int[] secondaryColors = colorsSettings.toColorArray(colorsSettings.getSimpleUIColors());
        int[] mergedColors = new int[primaryColors.length + secondaryColors.length];

        mergeColorArrays(primaryColors, secondaryColors, mergedColors);

        return mergedColors;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.n3;
    }

    // Copies the first array and then the second one into the target array
    public final void mergeColorArrays(int[] first, int[] second, int[] target)
    {
        int i = 0;

        for (int k = 0; k < first.length; k++)
        {
            target[i] = first[k];
            ++i;
        }

        // i keeps counting from where the first loop stopped, e.g. with eight first colors and
        // four second ones, target[8..11] gets second[0..3]; target must hold both lengths.
        while (i - first.length < second.length)
        {
            target[i] = second[i - first.length];
            ++i;
        }
    }
}
