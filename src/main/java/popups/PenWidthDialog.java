/*
 * Lists PenWidthTable's widths as icons and marks the one that matches the current width of the
 * tool in tool. A tap stores the chosen width under "EraserWidth" or "DrawingWidth", then tells
 * the listener and dismisses. The tool field decides both which stored width is read and which key
 * is written. It must therefore be set before the view is created and stay the same until the tap.
 */
package popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.dialogs.BaseCustomDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.tools.ToolType;

import drawing.PenWidthTable;

/**
 * Popup of the older floating toolbar listing the widths of PenWidthTable. The chosen width is stored for the tool
 * the popup was opened for (the eraser width for the erasers, the drawing width otherwise) and handed to the
 * listener.
 */
public class PenWidthDialog extends BaseCustomDialog implements View.OnClickListener {

    public interface Listener {
        void setPenWidthIcon(float width);
    }

    /**
     * Optional; onClick skips the call when this is null.
     */
    public Listener listener;
    /**
     * Null, or any tool other than the two erasers, is treated as a drawing tool by isEraser.
     */
    public ToolType tool;

    @Override
    public int getDefaultWidth() {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition() {
        return CustomBaseDialogLayout.ArrowPosition.LEFT;
    }

    @Override
    public int getContentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public final boolean isEraser() {
        // The local and the global eraser share one stored eraser width.
        return tool == ToolType.ErasingToolLocal || tool == ToolType.ErasingToolGlobal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When nothing is stored, the Preferences defaults apply: 3 for drawing and 10 for the
        // eraser, and the row selected is whatever indexFor gives for that value.
        float current = isEraser() ? r6.Preferences.get().getEraserWidth() : r6.Preferences.get().getDrawingWidth();
        int selected = PenWidthTable.indexFor(current);
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < PenWidthTable.widths.length; i++) {
            ImageView item = new ImageView(inflater.getContext());
            item.setImageResource(PenWidthTable.drawableIds[i]);
            item.setTag(i);
            item.setSelected(i == selected);
            item.setOnClickListener(this);
            content.addView(item);
        }
        viewBinding = () -> content;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        float width = PenWidthTable.widths[(Integer) view.getTag()];
        // apply() writes to disk in the background but updates the in-memory values at once, so
        // the Preferences getters see the new width right away.
        r6.Preferences.get().edit().putFloat(isEraser() ? "EraserWidth" : "DrawingWidth", width).apply();
        if (listener != null) {
            listener.setPenWidthIcon(width);
        }
        dismiss();
    }
}
