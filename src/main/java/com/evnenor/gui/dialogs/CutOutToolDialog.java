/*
 * Shows a left-anchored popup where the user picks one of three cut-out modes: crop, lasso or
 * scalpel. When the view is created, it loads the saved mode from PreferencesManager, highlights
 * the matching button and reports the mode to the listener. Each tap clears all three highlights,
 * highlights the tapped button and stores the mode in cutOutType. It then saves the mode to
 * preferences, pushes it to the editor's CutOutToolView when one exists, and notifies the listener
 * again. The button fields are set in onCreateView, so updateToolSelection works only after that
 * call.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import accessibility.AccessibilityUtils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomStatableImageView;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.tools.cutouttool.CutOutToolView;

import cutout.CutOutType;

import editor.EditorController;

import preferences.PreferencesManager;

public class CutOutToolDialog extends BaseCustomDialog implements View.OnClickListener
{
    /**
     * Optional. It is notified once when the view is created and again after every tap.
     */
    public CutOutTypeListener listener;

    /**
     * Holds the mode currently shown. It starts as NONE, and a stored NONE leaves every button
     * unselected.
     */
    public CutOutType cutOutType = CutOutType.NONE;

    public CustomStatableImageView cropButton;
    public CustomStatableImageView lassoButton;
    public CustomStatableImageView scalpelButton;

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
        return R.layout.popup_cut_out_tool;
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

        // Without a host the popup has nothing to attach to, so it closes immediately.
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

        // These lookups use rootView after the base onCreateView has run, so they must stay below
        // that call.
        cropButton = rootView.findViewById(R.id.crop_button);
        cropButton.setOnClickListener(this);
        lassoButton = rootView.findViewById(R.id.lasso_button);
        lassoButton.setOnClickListener(this);
        scalpelButton = rootView.findViewById(R.id.scalpel_button);
        scalpelButton.setOnClickListener(this);

        AccessibilityUtils.setContentDescription(cropButton, getString(R.string.popup_cut_out_tool_crop));
        AccessibilityUtils.setContentDescription(lassoButton, getString(R.string.popup_cut_out_tool_lasso));
        AccessibilityUtils.setContentDescription(scalpelButton, getString(R.string.popup_cut_out_tool_scalpel));

        // sync with preferences
        cutOutType = PreferencesManager.getInstance().getCutOutType();

        // Every highlight is cleared first, so at most one of the three branches below can end
        // with a selected button.
        updateToolSelection();

        if (cutOutType == CutOutType.CROP)
        {
            cropButton.setSelected(true);
        }
        else if (cutOutType == CutOutType.LASSO)
        {
            lassoButton.setSelected(true);
        }
        else if (cutOutType == CutOutType.SCALPEL)
        {
            scalpelButton.setSelected(true);
        }

        // A listener assigned before the view exists receives the stored mode here, even when that
        // mode is NONE.
        if (listener != null)
        {
            listener.onCutOutTypeSelected(cutOutType);
        }

        return v;
    }

    /**
     * Deselects all three buttons and leaves cutOutType unchanged. Callers then select one button
     * themselves.
     */
    public final void updateToolSelection()
    {
        cropButton.setSelected(false);
        lassoButton.setSelected(false);
        scalpelButton.setSelected(false);
    }

    @Override
    public void onClick(View view)
    {
        // An id outside the three cases changes nothing, but the code below still saves and
        // broadcasts the current cutOutType.
        switch (view.getId())
        {
            case R.id.crop_button:
            {
                updateToolSelection();
                view.setSelected(true);
                cutOutType = CutOutType.CROP;
            }
            break;

            case R.id.lasso_button:
            {
                updateToolSelection();
                view.setSelected(true);
                cutOutType = CutOutType.LASSO;

            }
            break;

            case R.id.scalpel_button:
            {
                updateToolSelection();
                view.setSelected(true);
                cutOutType = CutOutType.SCALPEL;
            }
            break;
        }

        // The mode is stored as its integer value under the "CutOutToolType" key.
        PreferencesManager.getInstance().edit().putInt("CutOutToolType", cutOutType.getValue()).commit();

        CutOutToolView cutOutToolView = ((EditorController) EditorController.getInstance()).cutOutToolView;

        // The editor may have no cut-out tool view at this point, so the update is skipped when it
        // is null.
        if (cutOutToolView != null)
        {
            cutOutToolView.setCutOutType(cutOutType);
        }

        if (listener != null)
        {
            listener.onCutOutTypeSelected(cutOutType);
        }
    }

    public interface CutOutTypeListener
    {
        void onCutOutTypeSelected(CutOutType cutOutType);
    }
}
