/*
 * Shows an anchored popup that offers two ways to close the current project. show() sets the
 * anchor view before showing under a fixed tag. onCreateView fetches the activity-scoped
 * close-project view model, inflates through the base class and wires both buttons. Each click
 * passes a different save-draft flag to finishClosingProject and then dismisses.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ScreenUtility;
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel;
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel;

public class QuitProjectDismissibleCustomDialog extends BaseCustomDialog implements View.OnClickListener
{
    public static final int layoutResId = R.layout.C;

    public ICloseProjectViewModel closeProjectViewModel;

    @Override
    public int getContentHeight()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId()
    {
        return layoutResId;
    }

    @Override
    public int getContentWidth()
    {
        int outerWidth = (int) DeviceUtility.getScreenSize(requireActivity()).getWidth();
        int preferredWidth = getResources().getDimensionPixelSize(R.dimen.f1);
        // The popup width is the smaller of the preferred dimension and the screen width.
        return Math.min(preferredWidth, outerWidth);
    }

    @Override
    public int getDefaultWidth()
    {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition()
    {
        return CustomBaseDialogLayout.ArrowPosition.TOP;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.Qn)
        {
            closeProject(true);
            dismiss();
        }
        else if (id == R.id.i4)
        {
            closeProject(false);
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Activity scope means the close request reaches the same view model instance as any other
        // screen in that activity.
        closeProjectViewModel = new ViewModelProvider(requireActivity()).get(CloseProjectViewModel.class);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        bindButtons(view);
        refreshAnchor();

        return view;
    }

    public final void closeProject(boolean isSaveDraft)
    {
        // Only the first argument varies: R.id.Qn passes true and R.id.i4 passes false, and the
        // other two are always false.
        closeProjectViewModel.finishClosingProject(isSaveDraft, false, false);
    }

    public static QuitProjectDismissibleCustomDialog show(FragmentManager fragmentManager, View anchor)
    {
        QuitProjectDismissibleCustomDialog dialog = new QuitProjectDismissibleCustomDialog();
        // The anchor is set before show(), so refreshAnchor in onCreateView already has it.
        dialog.setAnchorView(anchor);
        dialog.show(fragmentManager, "QuitProjectDismissibleCustomDialog");

        return dialog;
    }

    public final void bindButtons(View view)
    {
        // Both ids must exist in the inflated layout, because setOnClickListener is called on the
        // lookup results without a null check.
        View saveDraftButton = view.findViewById(R.id.Qn);
        saveDraftButton.setOnClickListener(this);

        View closeButton = view.findViewById(R.id.i4);
        closeButton.setOnClickListener(this);
    }
}
