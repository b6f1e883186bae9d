/*
 * Shows a full-width confirmation dialog for deleting slides. pendingDelete must be set before the
 * delete button is tapped. Its owner must be a SorterCustomDialog and its callback a Runnable, or
 * the casts throw. Delete starts a SlideDeleteTask for the sorter's selected slides, passing the
 * callback and the sorter's slideOperations. Both buttons close the dialog.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.evnenor.evnenor.R;

import slides.DeleteSlideAction;

import tasks.SlideDeleteTask;

public class DeleteSlideCustomDialog extends BaseBlurDialog implements View.OnClickListener
{
    /**
     * Supplied by the caller and read only when the delete button is tapped.
     */
    public DeleteSlideAction pendingDelete;

    @Override
    public int getDialogWidth()
    {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight()
    {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.delete_slide_dialog;
    }

    @Override
    public int getBackgroundColor()
    {
        // A transparent background is returned here, in place of the base dialog's background
        // color.
        return ContextCompat.getColor(getActivity(), R.color.transparent);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_delete:
            {
                // When no pending action was set, tapping delete only closes the dialog.
                if (pendingDelete != null)
                {
                    // the pending action carries the sorter dialog and the callback run after deletion
                    SorterCustomDialog sorterDialog = (SorterCustomDialog) pendingDelete.owner;
                    Runnable onDeleted = (Runnable) pendingDelete.callback;
                    // An empty selection starts no task, so the callback never runs.
                    if (!sorterDialog.selectionAdapter.selectedSlides.isEmpty())
                    {
                        new SlideDeleteTask(sorterDialog.selectionAdapter.selectedSlides, onDeleted, sorterDialog.slideOperations).execute();
                    }
                }
                // The dialog is dismissed right after execute is called, whether or not a task was
                // started.
                dismiss();
            }
            break;

            case R.id.btn_discard:
            {
                dismiss();
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        rootView.findViewById(R.id.btn_delete).setOnClickListener(this);
        rootView.findViewById(R.id.btn_discard).setOnClickListener(this);

        return v;
    }
}
