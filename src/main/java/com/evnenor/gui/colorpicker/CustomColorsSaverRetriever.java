/*
 * Stores ten custom colours as one comma-separated string in the application preferences.
 * loadColors parses that string, or fills every slot with a default colour when nothing is stored.
 * saveColorAt and pushColor each load the list, change it and write the whole string back.
 */
package com.evnenor.gui.colorpicker;

import android.content.Context;

import com.evnenor.evnenor.R;
import com.evnenor.persistentparams.ApplicationPreferences;

import java.util.Arrays;

public class CustomColorsSaverRetriever
{
    public static final int defaultColor = R.color.j;

    public static String join(int[] anArray)
    {
        // Needs at least one element; {1, 2, 3} becomes "1,2,3".
        StringBuilder builder = new StringBuilder(String.valueOf(anArray[0]));

        for (int i = 1; i < anArray.length; i++) {
            builder.append(",").append(anArray[i]);
        }

        return builder.toString();
    }

    public static void splitIntoArray(int[] anArray, String aStr)
    {
        String[] parts = aStr.split(",");

        // A stored list shorter than the array leaves the remaining slots at 0.
        for (int i = 0; i < parts.length; i++) {
            anArray[i] = Integer.parseInt(parts[i]);
        }
    }

    public static void fillDefault(Context context, int[] colorsInt)
    {
        Arrays.fill(colorsInt, context.getColor(defaultColor));
    }

    public static int[] saveColorAt(Context application, int color, int at)
    {
        int[] colors = loadColors(application);
        // at must be between 0 and 9.
        colors[at] = color;
        final String value = join(colors);
        ApplicationPreferences.getInstance().setCustomPickerColors(value);
        return colors;
    }

    public static int[] loadColors(Context application)
    {
        final int N = 10;
        int[] colors = new int[N];

        String colorsStr = ApplicationPreferences.getInstance().getCustomPickerColors();
        if (colorsStr == null) {
            fillDefault(application, colors);
        } else {
            splitIntoArray(colors, colorsStr);
        }

        return colors;
    }

    public static int[] pushColor(Context application, int color)
    {
        int[] currentColors = loadColors(application);
        int[] newColors = new int[currentColors.length];
        newColors[0] = color;
        // Shifts the list right by one and drops the last entry: pushing 7 onto {1, …, 10} stores
        // {7, 1, …, 9}. The returned array is the one loaded before the push.
        System.arraycopy(currentColors, 0, newColors, 1, currentColors.length - 1);

        final String value = join(newColors);
        ApplicationPreferences.getInstance().setCustomPickerColors(value);

        return currentColors;
    }
}
