/*
 * Hint dialog for the zoom tool, shown in the shared custom dialog frame. Its content wraps to its
 * own size and the frame's arrow sits on the left. The only control wired up here is the close
 * button.
 */
package com.evnenor.tools.zoomtool.views;

import listeners.FragmentClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evnenor.evnenor.databinding.ZoomToolHintDialogLayoutBinding;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.dialogs.BaseCustomDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.google.android.material.R;

public class ZoomToolHintDialog extends BaseCustomDialog
{
    public static final int INITIAL_VALUE = 0;

    @Override
    public final int getContentWidth()
    {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getContentHeight()
    {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getDefaultWidth()
    {
        return AppThemeUtility.resolveThemeAttr(requireContext(), R.attr.colorSurface);
    }

    @Override
    public final CustomBaseDialogLayout.ArrowPosition getArrowPosition()
    {
        return CustomBaseDialogLayout.ArrowPosition.LEFT;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ZoomToolHintDialogLayoutBinding binding = ZoomToolHintDialogLayoutBinding.inflate(inflater, container, false);
        // The binding is stored before the base onCreateView runs; that call gets the same
        // inflater and container, and its view is the one returned.
        viewBinding = binding;

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // setup close button
        Button closeButton = binding.close;
        // The click is routed through FragmentClickListener with this fragment and the value 20;
        // nothing else in this dialog reacts to it.
        closeButton.setOnClickListener(new FragmentClickListener(this, 20));

        return view;
    }
}
