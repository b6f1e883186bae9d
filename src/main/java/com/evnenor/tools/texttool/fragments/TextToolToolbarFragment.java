/*
 * Abstract base for the text tool toolbar. When the view is created, it lets the subclass build
 * its views, binds to the activity-scoped rich text view model, routes five LiveData events to
 * abstract handlers, and resets formatting. It then starts a keyboard height service that lifts
 * the toolbar layout above the soft keyboard and reports keyboard visibility to the view model.
 * The show methods open popup dialogs anchored to a tapped button and placed using the toolbar's
 * offset. Teardown and configuration changes detach the keyboard service and refresh the view
 * model, and a configuration change also resets the tool and switches to the hand tool.
 */
package com.evnenor.tools.texttool.fragments;

import MapValueLookup.WorkspaceManager;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.colorpicker.ColorPickerDialog;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.enums.AlignmentType;
import com.evnenor.tools.texttool.services.KeyboardHeightProviderService;
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel;
import com.evnenor.tools.texttool.views.TextToolAligmentsDialog;
import com.evnenor.tools.texttool.views.TextToolColorPickerDialog;
import com.evnenor.tools.texttool.views.TextToolFontSizeDialog;
import com.evnenor.tools.texttool.views.TextToolFontsDialog;
import com.evnenor.tools.texttool.views.TextToolFormattingOptionsDialog;
import com.evnenor.tools.texttool.views.TextToolSimpleColorPickerDialog;
import com.evnenor.workspaces.WorkspaceType;

import java.util.HashMap;
import java.util.Map;

public abstract class TextToolToolbarFragment extends Fragment
{
    public IRichTextToolViewModel viewModel;
    public KeyboardHeightProviderService keyboardService;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // setupViews runs before viewModel is assigned, so subclass implementations must not touch
        // viewModel.
        setupViews();

        viewModel = new ViewModelProvider
                (requireActivity(), ViewModelFactory.getInstance())
                .get(RichTextToolViewModel.class);

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed. The
        // mapping is edit to onFontChanged, text click to onTextColorChanged, text selected to
        // onFontNameChanged, keyboard to onFontSizeChanged, and slider to onAlignmentChanged.
        viewModel.getEditEvent().observe(getViewLifecycleOwner(), this::onFontChanged);

        viewModel.getTextClickEvent().observe(getViewLifecycleOwner(), this::onTextColorChanged);

        viewModel.getTextSelectedEvent().observe(getViewLifecycleOwner(), this::onFontNameChanged);

        viewModel.getKeyboardEvent().observe(getViewLifecycleOwner(), this::onFontSizeChanged);

        viewModel.getSliderEvent().observe(getViewLifecycleOwner(), this::onAlignmentChanged);

        viewModel.resetFormatting();

        keyboardService = new KeyboardHeightProviderService(getActivity());

        // A height of 0 marks the keyboard hidden and any other height marks it shown. The toolbar
        // is moved up by that height, so 600 gives translationY -600 and 0 puts it back in place.
        keyboardService.keyboardHeightObserver = (rawHeight) ->
        {
            int keyboardHeight = rawHeight;

            if (keyboardHeight == 0)
            {
                viewModel.setKeyboardVisible(false);
            }
            else {
                viewModel.setKeyboardVisible(true);
            }

            getToolbarLayout().setTranslationY(-keyboardHeight);
        };
        // The service is shown at once only if the content root is already attached to a window.
        // Otherwise it is posted to the root's message queue, where the checks are repeated
        // because the fragment's view may be gone or the service may have been shown by then.
        if (!keyboardService.isShowing() && keyboardService.contentRoot.getWindowToken() != null)
        {
            keyboardService.show();
        }
        else if (!keyboardService.isShowing())
        {
            keyboardService.contentRoot.post(() ->
            {
                if (getView() != null && !keyboardService.isShowing()
                        && keyboardService.contentRoot.getWindowToken() != null)
                {
                    keyboardService.show();
                }
            });
        }
    }

    public abstract void setupViews();

    public abstract void onFontChanged(MCFont MCFont);

    public abstract void onTextColorChanged(Integer color);

    public abstract void onFontNameChanged(String fontName);

    public abstract void onFontSizeChanged(Integer fontSize);

    public abstract void onAlignmentChanged(Integer alignment);

    /**
     * This layout is what the keyboard observer translates.
     */
    public abstract LinearLayout getToolbarLayout();

    /**
     * Takes the root view's translation minus its height. For example, translation -600 and height
     * 120 give -720, which the dialogs use as their vertical offset.
     */
    public final int getDialogOffset()
    {
        return (int) (requireView().getTranslationY() - requireView().getHeight());
    }

    /**
     * The anchor button stays selected while the dialog is open, and the dialog's click listener
     * clears it again; the three show methods below follow the same pattern.
     */
    public final void showAlignmentsDialog(View view)
    {
        view.setSelected(true);
        TextToolAligmentsDialog dialog = new TextToolAligmentsDialog();
        dialog.setAnchorView(view);
        dialog.verticalOffset = getDialogOffset();
        dialog.clickListener = () -> setSelectedState(view, false);
        dialog.show(requireActivity().getSupportFragmentManager(), null);
    }

    public final void showFontSizeDialog(View view)
    {
        view.setSelected(true);
        TextToolFontSizeDialog dialog = new TextToolFontSizeDialog();
        dialog.setAnchorView(view);
        dialog.verticalOffset = getDialogOffset();
        dialog.clickListener = () -> setSelectedState(view, false);
        dialog.show(requireActivity().getSupportFragmentManager(), null);
    }

    public final void showFontsDialog(View view)
    {
        view.setSelected(true);
        TextToolFontsDialog dialog = new TextToolFontsDialog();
        dialog.setAnchorView(view);
        dialog.verticalOffset = getDialogOffset();
        dialog.clickListener = () -> setSelectedState(view, false);
        dialog.show(requireActivity().getSupportFragmentManager(), null);
    }

    public final void showFormattingDialog(View view)
    {
        view.setSelected(true);
        TextToolFormattingOptionsDialog dialog = new TextToolFormattingOptionsDialog();
        dialog.setAnchorView(view);
        dialog.verticalOffset = getDialogOffset();
        dialog.clickListener = () -> setSelectedState(view, false);
        dialog.show(requireActivity().getSupportFragmentManager(), null);
    }

    /**
     * Simple workspaces get the simple picker and all others get the full one. Unlike the other
     * dialogs, this one never marks the anchor as selected, places its arrow at the bottom, and
     * fades out on exit.
     */
    public final void showColorPickerDialog(View view)
    {
        ColorPickerDialog dialog;

        if (WorkspaceManager.getWorkspaceType() == WorkspaceType.Simple)
        {
            dialog = new TextToolSimpleColorPickerDialog();
        }
        else
        {
            dialog = new TextToolColorPickerDialog();
        }

        dialog.arrowPosition = CustomBaseDialogLayout.ArrowPosition.BOTTOM;
        dialog.verticalOffset = getDialogOffset();
        dialog.exitAnimationRes = R.anim.fade_out_click;
        dialog.setAnchorView(view);
        dialog.dismissListener = null;
        dialog.show(requireActivity().getSupportFragmentManager(), null);
    }

    /**
     * A null view is ignored.
     */
    public static void setSelectedState(View view, boolean state)
    {
        if (view != null)
        {
            view.setSelected(state);
        }
    }

    /**
     * The height observer is cleared before dismissing, so no late height callback can move the
     * toolbar during teardown.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        keyboardService.keyboardHeightObserver = null;
        keyboardService.dismiss();
        viewModel.refreshView();
    }

    /**
     * The keyboard service is detached as in onDestroy.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        keyboardService.keyboardHeightObserver = null;
        keyboardService.dismiss();
        viewModel.refreshView();
        ((ToolsManager) ToolsManager.getInstance()).resetTool();
        // Posting HandTool to the toolbar view model's events switches the active tool away from
        // text after the tool reset.
        new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(cf.ToolbarViewModel.class).events.setValue(ToolType.HandTool);
    }

    /**
     * The button map is rebuilt on each call. Only the button matching the given alignment is
     * selected and all others are cleared, so a null alignment clears all four, and buttons
     * missing from the layout are skipped.
     */
    public final void updateAlignmentButtons(AlignmentType alignment)
    {
        HashMap<AlignmentType, Integer> map = new HashMap<>();
        map.put(AlignmentType.Left, R.id.text_tool_toolbar_align_left);
        map.put(AlignmentType.Center, R.id.text_tool_toolbar_align_center);
        map.put(AlignmentType.Right, R.id.text_tool_toolbar_align_right);
        map.put(AlignmentType.Justified, R.id.text_tool_toolbar_justified);

        for (Map.Entry<AlignmentType, Integer> entry : map.entrySet())
        {
            AlignmentType buttonValue = entry.getKey();
            int viewId = entry.getValue();
            View view = requireView().findViewById(viewId);

            if (view != null)
            {
                setSelectedState(view, buttonValue == alignment);
            }
        }
    }
}
