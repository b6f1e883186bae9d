package toolbars;

import com.evnenor.gui.colorpicker.ColorPickerDialog;

/**
 * The toolbar configuration as handed to the floating toolbar, which reads its item height and per-tool items
 * through ToolbarConfig.
 */
public interface FloatingToolbarState {
    /** A new colour picker for the toolbar's colour buttons. */
    ColorPickerDialog createColorDialog();
}
