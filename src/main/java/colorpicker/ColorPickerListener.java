package colorpicker;

import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;

/**
 * Told when the user picks one of the floating toolbar's colour buttons: whether the colour is for filling, the
 * button picked, and whether the pick came from the toolbar itself.
 */
public interface ColorPickerListener {
    void onColorPicked(boolean fill, ColorPickerButton button, boolean fromToolbar);
}
