/*
 * A LinearLayout of option views that works as a collapsible chooser. When closed, only the child
 * whose id is selectedOptionId is visible; a click while closed expands it so every child shows. A
 * click while expanded makes the clicked child the selection, lets a ColorPaletteDialog listener
 * restyle the options and switch palettes, then collapses again. setExpanded keeps state,
 * selectedOptionId and child visibility in step, and setDefaultMenuOptionId sets the first closed
 * selection.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import java.util.Objects;

import listeners.ExpandableMenuLayoutListener;

import settings.SettingKey;

import dialogs.ColorPaletteDialog;

public class ExpandableMenuButton extends LinearLayout implements View.OnClickListener {

    public int selectedOptionId;
    public State state;
    public MenuListener menuListener;

    public interface MenuListener {
    }

    public enum State {
        EXPANDED,
        CLOSED
    }

    public ExpandableMenuButton(Context context) {
        this(context, null, 0);
    }

    public ExpandableMenuButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ExpandableMenuButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.state = State.CLOSED;
        getViewTreeObserver().addOnGlobalLayoutListener(new ExpandableMenuLayoutListener(this));
    }

    public void setExpanded(boolean expanded, int optionId) {
        this.selectedOptionId = optionId;
        // 8 is View.GONE and 0 is View.VISIBLE, so a collapsed menu takes no space for hidden
        // options.
        int visibility = 8;
        if (expanded) {
            this.state = State.EXPANDED;
            visibility = 0;
        } else {
            this.state = State.CLOSED;
        }
        // the selected option stays visible, the others follow the expanded state
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // Example: with children A, B and C, selected B and expanded false, A and C become
            // GONE while B stays visible.
            if (childAt.getId() != this.selectedOptionId) {
                childAt.setVisibility(visibility);
            } else {
                childAt.setVisibility(0);
            }
        }
    }

    public View getCurrentMenuOptionView() {
        // Returns null if no descendant has that id, for example before setDefaultMenuOptionId is
        // called.
        return findViewById(selectedOptionId);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        State state = this.state;
        if (state == State.CLOSED) {
            MenuListener menuListener = this.menuListener;
            if (menuListener != null) {
                // Any MenuListener that is not a ColorPaletteDialog throws ClassCastException
                // here; otherwise the menu just expands.
                Objects.requireNonNull((ColorPaletteDialog) menuListener);
            }
            setExpanded(true, view.getId());
        } else if (state == State.EXPANDED) {
            MenuListener menuListener2 = this.menuListener;
            if (menuListener2 != null) {
                ColorPaletteDialog paletteDialog = (ColorPaletteDialog) menuListener2;
                TextView textView = (TextView) paletteDialog.paletteMenuButton.getCurrentMenuOptionView();
                textView.setSelected(false);
                // The clicked view's colors must be read before the next line overwrites them with
                // selectedTextColor, so the old option gets the unselected colors.
                textView.setTextColor(((TextView) view).getTextColors());
                ((TextView) view).setTextColor(paletteDialog.selectedTextColor);
                view.setSelected(true);
                int id = view.getId();
                // Palettes are rebuilt only when the type changes, and the saved color is
                // reselected; clicking the current palette just collapses the menu.
                if (id == R.id.basic_palette) {
                    if (paletteDialog.paletteType != ColorPaletteDialog.PaletteType.Basic) {
                        paletteDialog.showBasicPalette(true);
                        paletteDialog.selectColor(paletteDialog.colorSettings.getInt(SettingKey.SELECTED_COLOR), false);
                    }
                } else if (id == R.id.extended_palette) {
                    if (paletteDialog.paletteType != ColorPaletteDialog.PaletteType.Extended) {
                        paletteDialog.showExtendedPalette(true);
                        paletteDialog.selectColor(paletteDialog.colorSettings.getInt(SettingKey.SELECTED_COLOR), false);
                    }
                }
            }
            // Collapsing stores the clicked id, so it becomes the one option left visible.
            setExpanded(false, view.getId());
        }
    }

    @Override // android.widget.LinearLayout, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Call this after the children exist, since setExpanded hides them by id.
     */
    public void setDefaultMenuOptionId(int optionId) {
        this.selectedOptionId = optionId;
        setExpanded(false, optionId);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }
}
