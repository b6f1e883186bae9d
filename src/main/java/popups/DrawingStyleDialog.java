/*
 * Shows two icons, pen and pencil, each built by createItem, and marks the currently stored line
 * type as selected. Each icon's tag holds its DrawingType. A tap stores that type's name under
 * "LineType", which Preferences.getLineType reads back through valueOf. It then notifies the
 * listener if one is set and dismisses the popup.
 */
package popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnenor.core.puppets.drawingpuppet.DrawingType;
import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.dialogs.BaseCustomDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout;

/**
 * Popup of the older floating toolbar offering pen and pencil. The chosen drawing type is stored as the drawing
 * tool's line type and handed to the listener.
 */
public class DrawingStyleDialog extends BaseCustomDialog implements View.OnClickListener {

    /**
     * Called after the choice is written, and apply() updates the in-memory preferences at once,
     * so reading the line type inside the callback already gives the new value.
     */
    public interface Listener {
        void setPenOrPencil(DrawingType style);
    }

    /**
     * Optional; onClick skips the call when this is null.
     */
    public Listener listener;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read once when the view is created, so the selection mark is not refreshed if the
        // preference changes while the popup is open.
        DrawingType current = r6.Preferences.get().getLineType();
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(createItem(inflater, DrawingType.Pen, R.drawable.ic_split_pen,
                R.string.floating_toolbar_drawing_style_pen, current));
        content.addView(createItem(inflater, DrawingType.Pencil, R.drawable.ic_split_pencil,
                R.string.floating_toolbar_drawing_style_pencil, current));
        viewBinding = () -> content;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Enum constants compare by identity, so only the item whose type is current is marked. The
     * content description gives the icon-only view a spoken label, and getString needs the
     * fragment to be attached.
     */
    public final ImageView createItem(LayoutInflater inflater, DrawingType type, int iconRes, int descriptionRes, DrawingType current) {
        ImageView item = new ImageView(inflater.getContext());
        item.setImageResource(iconRes);
        item.setContentDescription(getString(descriptionRes));
        item.setTag(type);
        item.setSelected(type == current);
        item.setOnClickListener(this);
        return item;
    }

    @Override
    public void onClick(View view) {
        DrawingType type = (DrawingType) view.getTag();
        // The key and the stored enum name must match what Preferences.getLineType reads; renaming
        // a DrawingType constant would make values already stored fail valueOf there.
        r6.Preferences.get().edit().putString("LineType", type.name()).apply();
        if (listener != null) {
            listener.setPenOrPencil(type);
        }
        dismiss();
    }
}
