/*
 * Builds a vertical list with one icon per ShapeView.ShapeType except ShapeTypeNone, in enum
 * declaration order, each tagged with its type. A tap passes that type to the listener, if one is
 * set, and dismisses the popup. Unlike the width and style popups, this one stores nothing and
 * marks no item as selected.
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
import com.evnenor.tools.shapetool.ShapeView;

/**
 * Popup of the older floating toolbar listing the shape types (every ShapeView.ShapeType but None) by their icons;
 * the chosen type goes to the listener.
 */
public class ShapeDialog extends BaseCustomDialog implements View.OnClickListener {

    public interface Listener {
        void updateShapeIcon(ShapeView.ShapeType shape);
    }

    public Listener listener;
    /** The project open in the editor when the popup was opened. */
    public IProject document;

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
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // values() gives the row order, and any constant added to ShapeType gets a row, so it
        // needs an iconRes.
        for (ShapeView.ShapeType type : ShapeView.ShapeType.values()) {
            // ShapeTypeNone stands for no shape to pick, so it gets no row.
            if (type == ShapeView.ShapeType.ShapeTypeNone) {
                continue;
            }
            ImageView item = new ImageView(inflater.getContext());
            item.setImageResource(type.iconRes);
            item.setTag(type);
            item.setOnClickListener(this);
            content.addView(item);
        }
        viewBinding = () -> content;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag set in onCreateView is cast back to the type; the popup closes whether or
            // not a listener is set.
            listener.updateShapeIcon((ShapeView.ShapeType) view.getTag());
        }
        dismiss();
    }
}
