/*
 * Builds a vertical list of width icons, one per entry of PenWidthTable.widths, and marks as
 * selected the one that matches the stored shape border width. A tap writes that entry's width
 * back to ApplicationPreferences and closes the popup. Each icon carries its table index as its
 * tag, which is how onClick maps a view back to a width. drawableIds is read with the same index,
 * so it must be at least as long as widths.
 */
package popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnenor.core.interfaces.IProject;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.dialogs.BaseCustomDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.persistentparams.ApplicationPreferences;

import drawing.PenWidthTable;

/**
 * Popup of the older floating toolbar listing the widths of PenWidthTable for the border of shapes; the chosen
 * width is stored as the shape tool's border width.
 */
public class BorderWidthDialog extends BaseCustomDialog implements View.OnClickListener {

    /** The project open in the editor when the popup was opened. */
    public IProject document;

    @Override
    public int getDefaultWidth() {
        // requireContext throws when the dialog is not attached, so the width can only be resolved
        // while it is shown.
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
        // If indexFor gives a value outside 0 to widths.length - 1, no row equals it and nothing
        // is marked selected.
        int selected = PenWidthTable.indexFor(ApplicationPreferences.getInstance().getShapeToolBorderWidth());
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
        // The list is set as viewBinding's root before super.onCreateView runs, so the content
        // exists by the time the base dialog builds its view.
        viewBinding = () -> content;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // The Integer tag from onCreateView is unboxed back to a table index. The width is saved
        // before dismiss, so the next opening marks it selected.
        ApplicationPreferences.getInstance().setShapeToolBorderWidth(PenWidthTable.widths[(Integer) view.getTag()]);
        dismiss();
    }
}
