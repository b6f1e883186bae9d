package drawing;

import com.evnenor.evnenor.R;

/**
 * The widths offered for the pen and the eraser of the older floating toolbar, thinnest first, each with the icon
 * its button shows.
 */
public final class PenWidthTable {
    public static final float[] widths = {1.0f, 1.5f, 2.0f, 3.0f, 6.0f, 10.0f, 14.0f, 18.0f};

    public static final int[] drawableIds = {
            R.drawable.pen_width_1,
            R.drawable.pen_width_2,
            R.drawable.pen_width_3,
            R.drawable.pen_width_4,
            R.drawable.pen_width_5,
            R.drawable.pen_width_6,
            R.drawable.pen_width_7,
            R.drawable.pen_width_8,
    };

    private PenWidthTable() {
    }

    /**
     * The index of the largest table width not above the given width; anything below the first width gives 0.
     */
    public static int indexFor(float width) {
        int index = 0;
        for (int i = 1; i < widths.length; i++) {
            if (width >= widths[i]) {
                index = i;
            }
        }
        return index;
    }
}
