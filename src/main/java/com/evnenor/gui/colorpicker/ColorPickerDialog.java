/*
 * Hosts a colour-picker dialog that swaps child fragment pages (main, colour wheel, hex editor,
 * pipette) into one container and acts as the listener for all of them. It keeps separate fill and
 * stroke colour settings and chooses which one the pages edit from colorMode, which setAnchorView
 * derives from the anchor button's mode. After each change it pushes both colours to
 * buttonListener. A custom colour finished on a page is applied to the current settings and stored
 * through CustomColorsSaverRetriever, either into the slot being edited or at the front of the
 * list, and then the main page is shown again.
 */
package com.evnenor.gui.colorpicker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.colorpicker.fragments.ColorPickerColorWheelPage;
import com.evnenor.gui.colorpicker.fragments.ColorPickerHexEditor;
import com.evnenor.gui.colorpicker.fragments.ColorPickerMainPage;
import com.evnenor.gui.colorpicker.fragments.ColorPickerPipettePage;
import com.evnenor.gui.ColorPicker.SliderAction;
import com.evnenor.gui.colorpicker.interfaces.OnColorChangedListener;
import com.evnenor.gui.colorpicker.model.ColorSettings;
import com.evnenor.gui.colorpicker.model.ToolColorMode;
import com.evnenor.gui.dialogs.BaseCustomDialog;
import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode;
import com.evnenor.gui.views.ColorPickerButton.IColorPickerButton;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.workspaces.toolbarsInterfeces.IColorPickerButtonListener;
import com.weltaren.animationscreen.tools.EditorToolType;
import com.weltaren.animationscreen.tools.pipettetool.views.PipetteView;

public class ColorPickerDialog extends BaseCustomDialog implements OnColorChangedListener, ColorPickerMainPage.ColorPickerListener, ColorPickerColorWheelPage.ColorPickerListener
{
    @Override
    public int getContentHeight()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public IColorPickerButton pickerButton;

    @Override
    public int getContentWidth()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.E3;
    }

    public void setButtonListener(IColorPickerButtonListener buttonListener)
    {
        this.buttonListener = buttonListener;
    }

    public void setToolIndex(int toolIndex1)
    {
        this.toolIndex = toolIndex1;
    }

    /**
     * getAll returns a new array in declaration order on each call.
     */
    public enum Page
    {
        MAIN, COLOR_WHEEL, HEX, PIPETTE;

        public static Page[] getAll()
        {
            return new Page[]{MAIN, COLOR_WHEEL, HEX, PIPETTE};
        }
    }

    /**
     * The last page passed to showPage. restoreCurrentPage reopens it, and onCustomColorCreated
     * checks it to stop the pipette.
     */
    public Page currentPage;
    public int initialIndex = -1;
    /**
     * Fill and stroke colours are kept apart. getCurrentSettings picks one of them by colorMode,
     * and notifyColorChanged always sends both.
     */
    public ColorSettings fillSettings = new ColorSettings();
    public ColorSettings strokeSettings = new ColorSettings();
    public ToolColorMode colorMode = ToolColorMode.FILL;
    /**
     * Passed unchanged to buttonListener with every colour change.
     */
    public int toolIndex = 0;
    public EditorToolType toolType = EditorToolType.Undefined.INSTANCE;

    /**
     * Seeds the fill and stroke settings that the pages read and edit.
     */
    public void setToolAndColors(EditorToolType toolType, int fillColor, int strokeColor)
    {
        this.toolType = toolType;
        this.fillSettings.setColor(fillColor);
        this.strokeSettings.setColor(strokeColor);
    }

    public PipetteView pipetteView = null;
    public IColorPickerButtonListener buttonListener;



    @Override
    public int getDefaultWidth()
    {
        // requireContext throws when the dialog is not attached to a context.
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition()
    {
        return arrowPosition2;
    }


    /**
     * Both are set together by onEditCustomColor. pendingColor preloads the colour wheel page. A
     * non-null pendingSlot makes onCustomColorCreated overwrite that slot instead of pushing a new
     * colour. Both are cleared once a colour is saved into the slot or the edit is cancelled.
     */
    public Integer pendingColor = null;
    public Integer pendingSlot = null;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    /**
     * currentPage is stored before the page is built, so a reopen restores it. animate only
     * controls whether the anchor is refreshed; the fragment replace happens either way. The
     * commit is asynchronous, so the new page appears on a later frame.
     */
    public final void showPage(Page page, boolean animate)
    {
        this.currentPage = page;
        Fragment fragment = createPage(page);

        if (fragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.Cn, fragment).commit();

            if (animate) {
                refreshAnchor();
            }
        }
    }

    public Fragment createPage(Page page)
    {
        // Every page switch first turns outside-touch dismissal back on. createPipettePage runs
        // after this and turns it off, so the pipette page is the only one that keeps the dialog
        // open on outside taps.
        setOutsideTouchDismiss(true);
        switch (page) {
            case MAIN:
                return createMainPage();
            case COLOR_WHEEL:
                return createColorWheelPage();
            case HEX:
                ColorPickerHexEditor hexEditorPage = new ColorPickerHexEditor();
                hexEditorPage.setListener(this);
                return hexEditorPage;
            case PIPETTE:
                return createPipettePage();
        }

        return null;
    }

    public Fragment createMainPage()
    {
        ColorPickerMainPage colorPickerFragment = new ColorPickerMainPage();
        colorPickerFragment.setListener(this);
        return colorPickerFragment;
    }

    /*
    tap on an already selected custom colour opens the colour wheel to edit it
     */
    @Override
    public void onEditCustomColor(int color, int index)
    {
        pendingColor = color;
        pendingSlot = index;
        showPage(Page.COLOR_WHEEL, true);
    }

    @Override
    public void setAnchorView(View anchorView)
    {
        // The colour mode is updated from the button before the base class handles the anchor. An
        // anchor that is not an IColorPickerButton leaves pickerButton and colorMode as they were.
        if (anchorView instanceof IColorPickerButton) {
            pickerButton = (IColorPickerButton) anchorView;
            updateColorModeFor(pickerButton.getMode());
        }

        super.setAnchorView(anchorView);
    }

    public Fragment createColorWheelPage()
    {
        ColorPickerColorWheelPage colorWheelPage = new ColorPickerColorWheelPage();
        colorWheelPage.setListener(this);
        // pendingColor is null unless an existing custom colour is being edited.
        colorWheelPage.setColor(pendingColor);
        return colorWheelPage;
    }

    public final ColorPickerPipettePage createPipettePage()
    {
        setOutsideTouchDismiss(false);

        ColorPickerPipettePage pipettePage = new ColorPickerPipettePage();
        pipettePage.setListener(this);

        // Without an activity, or without the pipette view in its layout, the page is still
        // returned but no touches are forwarded.
        if (getActivity() != null) {
            // obtain reference to pipette and color hover view
            pipetteView = getActivity().findViewById(R.id.Cj);

            // enable pipette cursor
            if (pipetteView != null) {
                // start pipette workflow
                pipetteView.setPipetteVisible(true);

                pipetteView.setOnColorHoverListener(pipettePage);

                // pass all motion events of the dialog layout to pipette view
                anchorLayout.setOnTouchListener((v, event) -> onPipetteTouch(v, event));
            }
        }

        return pipettePage;
    }

    /**
     * Reachable only through the listener installed when pipetteView was found, so pipetteView is
     * non-null here.
     */
    public final boolean onPipetteTouch(View v, MotionEvent event)
    {
        return pipetteView.onTouchEvent(event);
    }

    public CustomBaseDialogLayout.ArrowPosition arrowPosition2 = CustomBaseDialogLayout.ArrowPosition.LEFT;

    /**
     * The incoming value is treated as an alpha: it is compared with, and stored as, the alpha of
     * the current settings. Repeated values are dropped unless the action is Stop. Example: with
     * alpha 128, a value of 128 with any other action returns early, while 128 with Stop still
     * notifies.
     */
    @Override
    public void onColorChanged(int color, SliderAction action)
    {
        ColorSettings settings = getCurrentSettings();

        if (settings.getAlpha() == color) {
            if (action != SliderAction.Stop) {
                return;
            }
        }

        settings.setAlpha(color);
        notifyColorChanged(settings.getColor(), action);
    }

    /**
     * FILL and FILL_ONLY edit the fill settings; every other mode edits the stroke settings.
     */
    public final ColorSettings getCurrentSettings()
    {
        ToolColorMode mode = colorMode;
        ColorSettings settings;
        if (mode == ToolColorMode.FILL || mode == ToolColorMode.FILL_ONLY) {
            settings = fillSettings;
        } else {
            settings = strokeSettings;
        }
        return settings;
    }

    /**
     * The listener receives the full stroke and fill colours from both settings, not the values
     * passed in. buttonListener must be set before the first change.
     */
    public void notifyColorChanged(int color, SliderAction action)
    {
        buttonListener.onColorChanged(toolIndex, false, strokeSettings.getColor(), fillSettings.getColor(), toolType);
    }

    @Override
    public void onCancel()
    {
        // Cancel from a page leads to the hex editor page and does not close the dialog.
        showPage(Page.HEX, true);
    }

    @Override
    public void onConfirm()
    {
        showPage(Page.PIPETTE, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        showPage(Page.MAIN, true);
        // Reopening the dialog shows the page that was open, without an anchor refresh.
        setReopenListener(this::restoreCurrentPage);
    }

    public final void restoreCurrentPage()
    {
        showPage(currentPage, false);
    }

    @Override
    public void onColorChangeEnd(int color, SliderAction action)
    {
        ColorSettings settings = getCurrentSettings();
        // Keeps the current alpha and takes only RGB from the slider colour: alpha 0x80 with
        // 0xFF336699 gives 0x80336699. Nothing is sent if the result equals the stored colour.
        int finalColor = Color.argb(settings.getAlpha(), Color.red(color), Color.green(color), Color.blue(color));
        if (finalColor != settings.getColor()) {
            settings.setColor(finalColor);
            notifyColorChanged(finalColor, action);
        }
    }

    @Override
    public void onPipetteClicked()
    {
        showPage(Page.PIPETTE, true);
    }

    @Override
    public int getCurrentColor()
    {
        ColorSettings settings = getCurrentSettings();
        return settings.getColor();
    }

    @Override
    public int getBrightnessValue()
    {
        ColorSettings settings = getCurrentSettings();
        return settings.getAlpha();
    }

    @NonNull
    @Override
    public ToolColorMode getColorMode()
    {
        return colorMode;
    }

    @Override
    public void setToolColorMode(ToolColorMode mode)
    {
        this.colorMode = mode;
    }

    public void setArrowPosition(CustomBaseDialogLayout.ArrowPosition arrowPosition)
    {
        this.arrowPosition2 = arrowPosition;
    }

    @Override
    public EditorToolType getToolType()
    {
        return this.toolType;
    }

    @Override
    public void onCustomColorCreated(Integer color)
    {
        // The pipette is hidden only when the result came from the pipette page.
        if (currentPage == Page.PIPETTE) {
            // stop pipette workflow
            if (pipetteView != null) {
                pipetteView.setPipetteVisible(false);
            }
        }

        // A null colour means the custom colour was cancelled; the page still returns to MAIN and
        // any pending edit slot is discarded.
        if (color != null) {
            ColorSettings settings = getCurrentSettings();
            // The settings get the colour with the current alpha, while the saved custom colour is
            // the value as received.
            int finalColor = Color.argb(settings.getAlpha(), Color.red(color), Color.green(color), Color.blue(color));
            settings.setColor(finalColor);
            notifyColorChanged(finalColor, SliderAction.Single);
            if (pendingSlot != null) {
                CustomColorsSaverRetriever.saveColorAt(getActivity(), color, pendingSlot);
                pendingSlot = null;
                pendingColor = null;
            } else {
                CustomColorsSaverRetriever.pushColor(getActivity(), color);
            }
        } else {
            pendingSlot = null;
            pendingColor = null;
        }
        showPage(Page.MAIN, true);
    }

    /**
     * Button modes not listed leave colorMode unchanged.
     */
    public final void updateColorModeFor(ColorButtonMode buttonMode)
    {
        switch (buttonMode) {
            case FLOODFILL:
                colorMode = ToolColorMode.STROKE_ONLY;
                break;
            case DRAWING_PEN:
                colorMode = ToolColorMode.STROKE;
                break;
            case TEXT:
                colorMode = ToolColorMode.STROKE_ONLY;
                break;
            case HIGHLIGHTER:
                colorMode = ToolColorMode.STROKE_ONLY_NO_OPACITY;
                break;
            case SHAPE:
                colorMode =  ToolColorMode.FILL;
                break;
            case SHAPE_FILL:
                colorMode =  ToolColorMode.FILL_ONLY;
                break;
            case SHAPE_BORDER:
                colorMode =  ToolColorMode.STROKE_ONLY;
                break;
            case OBJECT_CONTEXT_MENU_TEXT_STROKE:
                colorMode = ToolColorMode.STROKE_ONLY;
                break;
            case OBJECT_CONTEXT_MENU_FILL:
                colorMode = ToolColorMode.FILL_ONLY;
                break;
            case DRAWING_PENCIL:
                colorMode = ToolColorMode.STROKE_ONLY;
                break;
            case SPLIT_DRAWING_PEN:
                colorMode = ToolColorMode.STROKE_ONLY;
                break;
        }
    }

}
