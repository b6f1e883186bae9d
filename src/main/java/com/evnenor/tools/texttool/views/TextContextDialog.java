/*
 * Arrowed popup that hosts a TextContextFragment showing the actions chosen by
 * TextContextDialogUtility. The bundle it was given is forwarded unchanged, so the fragment
 * receives the "ContextOptions" list. It shares the activity-scoped TextContextViewModel and
 * observes its copy event. Unlike TextToolDialog, a configuration change re-anchors this popup
 * instead of dismissing it.
 */
package com.evnenor.tools.texttool.views;

import observers.CameraModeObserver;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.BaseCustomDialog;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.tools.texttool.fragments.TextContextFragment;
import com.evnenor.tools.texttool.interfaces.ITextContextViewModel;
import com.evnenor.tools.texttool.viewmodels.TextContextViewModel;
import com.evnenor.utility.AndroidUtility;

public class TextContextDialog extends BaseCustomDialog
{
    static public final int DEFAULT_OPTION = 0;
    /**
     * Always BOTTOM, and returned by getArrowPosition.
     */
    public final CustomBaseDialogLayout.ArrowPosition arrowPosition = CustomBaseDialogLayout.ArrowPosition.BOTTOM;
    public ITextContextViewModel viewModel;

    @Override
    public final int getDefaultWidth() {
        Context context = requireContext();
        return AppThemeUtility.resolveThemeAttr(context, com.google.android.material.R.attr.colorSurface);
    }

    @Override
    public final CustomBaseDialogLayout.ArrowPosition getArrowPosition()
    {
        return arrowPosition;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        refreshAnchor();
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The background takes the theme's colorSurface value. The layout gets its paints only if
        // it already exists at this point.
        int themeColor = AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.colorSurface);
        backgroundColor = themeColor;
        if (dialogLayout != null)
        {
            dialogLayout.initPaints(themeColor, getArrowColor());
        }

        AndroidUtility.configureSoftInput(dialog.getWindow());
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        isInflated = true;
        ViewGroup v = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        FragmentActivity parent = requireActivity();
        ViewModelProvider provider = new ViewModelProvider(parent, ViewModelFactory.getInstance());
        // Obtained from the activity's provider, so this is the same instance whose edit-mode
        // event TextContextDialogUtility set before showing the dialog.
        viewModel = provider.get(TextContextViewModel.class);
        Bundle arguments = getArguments();
        Fragment fragment = new TextContextFragment();
        // The dialog's own arguments are passed on as they are, so the options list reaches the
        // fragment unchanged.
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.root, fragment);
        transaction.commit();

        refreshAnchor();
        refreshAnchor();

        // Observed with the view's lifecycle owner, which ties the observation to this view rather
        // than to the dialog object.
        viewModel.getCopyEvent().observe(getViewLifecycleOwner(), new CameraModeObserver(this, 13));

        return v;
    }

    @Override
    public final int getContentWidth() {
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT; getContentHeight returns the
        // same value.
        return -2;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.standard_empty_frame;
    }

    @Override
    public final int getContentHeight() {
        return -2;
    }
}
