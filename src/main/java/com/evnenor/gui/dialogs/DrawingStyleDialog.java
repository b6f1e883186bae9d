/*
 * Shows a left-anchored popup for choosing the pen or the pencil and, for the pencil, one of four
 * hardness levels. onCreateView collects the hardness views in pencilHardnessLayoutIds order, so a
 * view's position in categoryViews equals its PencilHardness value. It then restores the saved
 * drawing type and hardness from PreferencesManager. Each tap clears the hardness highlights and
 * then applies the tapped choice. A new drawing type is saved, sent to the DrawingStyleController
 * when one exists, reported to the listener, and followed by re-activating the editor's
 * DrawingTool. A hardness tap is only saved and followed by re-activating the tool.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import accessibility.AccessibilityUtils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.CustomBaseDialogLayout;

import controllers.DrawingStyleController;

import core.UiThreadPoster;

import drawing.PencilHardness;
import drawing.ToolType;

import editor.EditorController;
import editor.EditorTool;

import java.util.ArrayList;
import java.util.List;

import observers.LayoutReadyListener;

import preferences.PreferencesManager;

public class DrawingStyleDialog extends BaseCustomDialog implements View.OnClickListener
{
    public interface DrawingStyleListener
    {
        void onDrawingTypeChanged(ToolType drawingType);
    }

    /**
     * The order of these ids is the mapping to PencilHardness values. For example, hb_layout sits
     * at index 1, so tapping it stores fromInt(1), and reopening the popup with value 1 highlights
     * categoryViews.get(1), which is that same view.
     */
    public static final int[] pencilHardnessLayoutIds = new int[]{
            R.id.pencil_hardness_h7_layout,
            R.id.pencil_hardness_hb_layout,
            R.id.pencil_hardness_b2_layout,
            R.id.pencil_hardness_b6_layout,
    };

    public DrawingStyleListener listener;
    public ToolType drawingType = ToolType.Pen;
    /**
     * The pen or pencil view that is currently selected. It is used for the initial highlight and
     * the initial offset.
     */
    public View selectedView;
    /**
     * Holds only the four hardness views, indexed by hardness value; the pen and pencil views are
     * not in this list.
     */
    public List<View> categoryViews;

    @Override
    public int getDialogWidth()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogHeight()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public CustomBaseDialogLayout.PopupGravity getPopupGravity()
    {
        return CustomBaseDialogLayout.PopupGravity.LEFT;
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.drawing_style_dialog;
    }

    @Override
    public int getStrokeColor()
    {
        return ContextCompat.getColor(getActivity(), R.color.custom_dialog_default_stroke);
    }

    @Override
    public int getPopupBackgroundColor()
    {
        return ContextCompat.getColor(getActivity(), R.color.slide_popup_background_color);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (dialogHost == null)
        {
            dismiss();
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        categoryViews = new ArrayList<>(pencilHardnessLayoutIds.length);
        for (int id : pencilHardnessLayoutIds)
        {
            View view = rootView.findViewById(id);
            view.setOnClickListener(this);
            categoryViews.add(view);
        }

        View pen = rootView.findViewById(R.id.drawing_style_pen);
        pen.setOnClickListener(this);
        AccessibilityUtils.setContentDescription(pen, getString(R.string.floating_toolbar_drawing_style_pen));
        View pencil = rootView.findViewById(R.id.drawing_style_pencil);
        pencil.setOnClickListener(this);
        AccessibilityUtils.setContentDescription(pencil, getString(R.string.floating_toolbar_drawing_style_pencil));

        // Clearing the hardness views before re-selecting the saved one leaves exactly one of them
        // highlighted.
        clearSelection();
        syncPencilHardness();

        drawingType = PreferencesManager.getInstance().getDrawingType();
        // The hardness row is made visible only for a saved pencil type.
        if (drawingType == ToolType.Pencil)
        {
            selectedView = rootView.findViewById(R.id.drawing_style_pencil);
            rootView.findViewById(R.id.pencil_hardness_visibility).setVisibility(View.VISIBLE);

        }
        else
        {
            selectedView = rootView.findViewById(R.id.drawing_style_pen);
        }
        selectedView.setSelected(true);
        selectedView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // When the pencil is restored, selectedView is shifted by the distance between the
        // guideline's left edge and the indicator's left edge.
        if (drawingType == ToolType.Pencil)
        {
            final View indicator = rootView.findViewById(R.id.category_indicator);
            final View pencilGuide = rootView.findViewById(R.id.drawing_style_guideline2);
            selectedView.setTranslationX(pencilGuide.getLeft() - indicator.getLeft());
        }
    }

    public final void moveIndicatorTo(View view)
    {
        final View indicator = rootView.findViewById(R.id.category_indicator);
        final View pencilGuide = rootView.findViewById(R.id.drawing_style_guideline2);
        // With the guideline's left at 200 and the indicator's left at 40, pencil gives 200 − 40 =
        // 160. Pen gives −40, which draws the indicator at x 0 of its parent.
        int targetX = view.getId() == R.id.drawing_style_pencil ? // pen mode -> 0f,  pencil mode -> guideline location
                (pencilGuide.getLeft() - indicator.getLeft()):
                -indicator.getLeft();
        // ViewPropertyAnimator starts on its own, and withLayer draws the view through a hardware
        // layer while it moves.
        indicator.animate().translationX(targetX).withLayer();
    }

    public final void clearSelection()
    {
        for (View v : categoryViews)
        {
            v.setSelected(false);
        }
    }

    public final void syncPencilHardness()
    {
        // The stored value must be between 0 and 3, the valid indices of categoryViews; any other
        // value makes get throw.
        int value = PreferencesManager.getInstance().getPencilHardness()
                .getValue();

        categoryViews.get(value).setSelected(true);
    }

    @Override
    public void onClick(View view)
    {
        // Hardness highlights are cleared on every tap. Only the pencil branch and the hardness
        // case select one again, so tapping pen leaves none highlighted.
        clearSelection();

        // The controller can be null, so each use of it below is guarded.
        DrawingStyleController drawingStyleController = UiThreadPoster.getInstance().getEditorController().getDrawingStyleController();

        switch (view.getId())
        {
            case R.id.drawing_style_pen:
            {
                // Tapping pen while already in pen mode does nothing beyond the cleared hardness
                // highlights.
                if (drawingType != ToolType.Pen)
                {
                    View originalImage = rootView.findViewById(R.id.drawing_style_pencil);
                    originalImage.setSelected(false);
                    view.setSelected(true);

                    drawingType = ToolType.Pen;
                    PreferencesManager.getInstance().edit()
                            .putInt("DrawingType", drawingType.getValue())
                            .commit();

                    if (drawingStyleController != null)
                    {
                        drawingStyleController.setPencilMode(false);
                    }

                    ((EditorController) EditorController.getInstance()).activateTool(EditorTool.DrawingTool, null);

                    // Hides the hardness row, since hardness applies only to the pencil.
                    rootView.findViewById(R.id.pencil_hardness_visibility).setVisibility(View.GONE);

                    if (listener != null)
                    {
                        listener.onDrawingTypeChanged(drawingType);
                    }
                    selectedView = view;
                    moveIndicatorTo(view);
                }
            }
            break;

            case R.id.drawing_style_pencil:
            {
                if (drawingType != ToolType.Pencil)
                {
                    View originalImage = rootView.findViewById(R.id.drawing_style_pen);
                    originalImage.setSelected(false);
                    view.setSelected(true);

                    drawingType = ToolType.Pencil;
                    if (drawingStyleController != null)
                    {
                        drawingStyleController.setPencilMode(true);
                    }
                    PreferencesManager.getInstance().edit()
                            .putInt("DrawingType", drawingType.getValue())
                            .commit();

                    ((EditorController) EditorController.getInstance()).activateTool(EditorTool.DrawingTool, null);

                    rootView.findViewById(R.id.pencil_hardness_visibility).setVisibility(View.VISIBLE);

                    if (listener != null)
                    {
                        listener.onDrawingTypeChanged(drawingType);
                    }
                }
                // This runs outside the type check, so tapping pencil again still restores the
                // hardness highlight and moves the indicator.
                syncPencilHardness();
                selectedView = view;
                moveIndicatorTo(view);
            }
            break;

            case R.id.pencil_hardness_h7_layout:
            case R.id.pencil_hardness_hb_layout:
            case R.id.pencil_hardness_b2_layout:
            case R.id.pencil_hardness_b6_layout:
            {
                view.setSelected(true);
                // Only the four hardness ids reach this case, so indexOf returns 0 to 3. The
                // listener and controller are not told about a hardness change.
                PencilHardness hardness = PencilHardness.fromInt(categoryViews.indexOf(view));
                PreferencesManager.getInstance().edit()
                        .putInt("PencilHardness", hardness.getValue())
                        .commit();

                ((EditorController) EditorController.getInstance()).activateTool(EditorTool.DrawingTool, null);
            }
            break;
        }
    }
}
