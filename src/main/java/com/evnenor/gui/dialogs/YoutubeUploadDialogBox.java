/*
 * A full-screen, non-focusable dialog that shows upload progress next to a cancel button. The
 * caller sets the listener and the maximum, then reports progress through updateProgress. Cancel
 * notifies the listener, if one is set, and dismisses.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.evnenor.evnenor.R;
import com.evnenor.sources.youtube.interfaces.OnCancelableUploadListener;
import com.evnenor.utility.AndroidUtility;
import com.google.android.material.progressindicator.BaseProgressIndicator;

public class YoutubeUploadDialogBox extends Dialog implements View.OnClickListener
{
    public OnCancelableUploadListener uploadListener = null;

    public BaseProgressIndicator progressIndicator = null;

    /**
     * Read only in onCreate, which runs when the dialog is first shown, so setMaxProgress must
     * come before that to reach the indicator.
     */
    public int maxProgress;

    public YoutubeUploadDialogBox(Context context)
    {
        super(context, R.style.b);
    }

    public static YoutubeUploadDialogBox show(final Context context)
    {
        YoutubeUploadDialogBox dialog = new YoutubeUploadDialogBox(context);
        AndroidUtility.setDialogNotFocusable(dialog);
        dialog.show();
        AndroidUtility.setDialogFullScreen(dialog);
        return dialog;
    }

    public void setUploadListener(@Nullable final OnCancelableUploadListener listener)
    {
        uploadListener = listener;
    }

    public void setMaxProgress(final int max)
    {
        maxProgress = max;
    }

    public void updateProgress(final int current)
    {
        // Null until onCreate has run, so progress reported before the dialog is shown is dropped.
        if (progressIndicator != null)
        {
            // Passing true animates the change from the previous value.
            progressIndicator.setProgressCompat(current, true);
        }
    }

    @Override
    public void onClick(View v)
    {
        final int id = v.getId();

        if (id == R.id.sw)
        {
            if (uploadListener != null)
            {
                // The listener is told before dismiss, so cancellation is reported even though the
                // dialog then closes.
                uploadListener.onCancel();
            }

            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g4);

        findViewById(R.id.sw).setOnClickListener(this);

        progressIndicator = findViewById(R.id.B6);

        progressIndicator.setMax(maxProgress);
    }
}
