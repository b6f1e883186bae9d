/*
 * Shows a small confirmation dialog whose two buttons are both handled by onClick. One button
 * calls notifyImportFinished on the activity-scoped TemplateCatalogViewModel and closes the
 * dialog; the other only closes it.
 */
package com.evnenor.templates.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.RoundedBaseDialog;
import com.evnenor.templates.viewmodels.TemplateCatalogViewModel;

import unnamed.UnsupportedOperationThrower;

public class DeleteMyTemplateItemDialog extends RoundedBaseDialog implements View.OnClickListener
{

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
    public int getContentLayoutId()
    {
        return R.layout.b0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View superView = super.onCreateView(inflater, container, savedInstanceState);
        setTitleBarVisible(true);
        rootView.findViewById(R.id.J2).setOnClickListener(this);
        rootView.findViewById(R.id.K2).setOnClickListener(this);
        return superView;
    }

    @Override
    public void onClick(View view)
    {
        // Fetched from the activity scope, so the call reaches the same catalog instance the
        // template screens hold.
        TemplateCatalogViewModel templateCatalogVM = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(TemplateCatalogViewModel.class);
        int id = view.getId();
        if (id == R.id.J2)
        {
            templateCatalogVM.notifyImportFinished();
            dismiss();
        }
        else if (id == R.id.K2)
        {
            dismiss();
        }
        else
        {
            // Any other view id throws an unsupported-operation exception.
            UnsupportedOperationThrower.throwUnsupportedOperation("");
        }
    }

    public static DeleteMyTemplateItemDialog showDialog(FragmentManager fm)
    {
        DeleteMyTemplateItemDialog delGalleryDigest = new DeleteMyTemplateItemDialog();
        delGalleryDigest.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        // Outside-touch dismissal is set before show; width and height both wrap the content.
        delGalleryDigest.setDismissOnOutsideTouch(true);
        delGalleryDigest.show(fm, null);
        return delGalleryDigest;
    }
}
