/*
 * Drives a share dialog that uploads a presentation and then sends invites; subclasses supply the
 * concrete views through the abstract getters and set them up in initViews. onCreateView
 * configures the dialog frame, calls initViews, and then subscribes five handlers to the view
 * model's URL, in-progress, upload-status, invite-status and loading LiveData. updateUploadStatus
 * turns each IProjectUploadStatus into icon alpha, progress-container visibility, percent text and
 * progress-bar state. The dialog is not cancelable, so closing it goes through cancelUpload, a
 * completed invite status or other explicit dismiss calls.
 */
package com.evnenor.gui.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.icu.text.NumberFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.evnenor.evnenor.R;
import com.evnenor.gui.fragments.IProjectUploadStatus;
import com.evnenor.gui.fragments.IShareInviteProcessStatus;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.utility.FileShareWizard;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ScreenUtility;
import com.google.android.material.progressindicator.BaseProgressIndicator;

/**
 * initViews runs before any observer is registered, so a subclass should have every view returned
 * by the getters ready by then, because LiveData hands its current value to a new observer once
 * the view lifecycle is started.
 */
public abstract class PresentationUploadDialog extends RoundedBaseDialog
{
    public abstract PresentationInviteViewModel getViewModel();

    public abstract View getUploadIcon();

    public abstract View getProgressIcon();

    public abstract View getProgressContainer();

    public abstract TextView getDetailText();

    public abstract BaseProgressIndicator getProgressIndicator();

    public abstract TextView getPercentText();

    public abstract View getStatusView();

    public abstract View getSpinnerView();

    public abstract void initViews();

    public abstract void resetViews();

    public abstract void showUploadMessage(String url);

    public abstract void showFinishedState();

    @Override
    public int getDialogHeight()
    {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth()
    {
        // The width is capped at the screen width; for example, a preferred 600px on a 480px-wide
        // screen gives 480, while on a 1080px screen the preferred 600px is used.
        int outerWidth = (int) DeviceUtility.getScreenSize(requireActivity()).getWidth();
        int preferredWidth = getResources().getDimensionPixelSize(R.dimen.w0);
        return Math.min(preferredWidth, outerWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setVerticalMargin(R.dimen.O2);
        setTitleBarVisible(true);
        setPositiveButtonVisible(true);
        setNegativeButtonVisible(true);

        // Back presses and outside touches do not close the dialog, so cancelling has to go
        // through cancelUpload, which also stops the request and the invite.
        setCancelable(false);

        initViews();

        // Every observer is tied to the view lifecycle owner, so it stops with the view and is
        // registered again when the view is recreated.
        getViewModel().getPresentationUrl().observe(getViewLifecycleOwner(),this::showUploadMessage);

        getViewModel().getSharingInProgress().observe(getViewLifecycleOwner(), this::onUploadingChanged);

        getViewModel().getUploadStatus().observe(getViewLifecycleOwner(), this::updateUploadStatus);

        getViewModel().getShareInviteStatus().observe(getViewLifecycleOwner(), this::dismissOnInviteDone);

        // The loading flag also controls the keyboard: each true value hides the soft keyboard,
        // and a false value does nothing.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), this::onHideKeyboardChanged);

        return view;
    }

    public void onHideKeyboardChanged(boolean hide) {
        if (hide) {
            hideKeyboard();
        }
    }

    /**
     * When sharing stops, the views are reset and the latest upload status is applied again at
     * once, so the reset views match it without waiting for the next status change; while sharing
     * runs, nothing happens here.
     */
    public void onUploadingChanged(boolean isInProgress) {
        if (!isInProgress) {
            resetViews();
            updateUploadStatus(getViewModel().getUploadStatus().getValue());
        }
    }

    /**
     * hideKeyboard reads this dialog's view window token, so it runs before dismiss; the request
     * is cancelled before the invite.
     */
    public void cancelUpload() {
        getViewModel().cancelRequest();
        hideKeyboard();
        getViewModel().cancelShareInvite();
        dismiss();
    }

    public void submitUpload()
    {
        hideKeyboard();
        IProjectUploadStatus uploadStatus = getViewModel().getUploadStatus().getValue();
        // A status that is ready but not finished counts as running, so a second submit is
        // ignored; a status that is not ready, or that is finished, goes on to
        // confirmShareSettings.
        if (uploadStatus.isReady() && !uploadStatus.isFinished())
        {
            return;
        }

        getViewModel().confirmShareSettings();
    }

    public void sendInvite(TextView view)
    {
        // The address comes from the given field; the name and thumbnail URL are whatever the view
        // model holds at the moment of the click.
        String address = view.getText().toString();
        String projectName = getViewModel().getPresentationName().getValue();
        String projectThumbnail = getViewModel().getThumbnailUrl().getValue();
        FileShareWizard.shareText(address, projectName, projectThumbnail, requireActivity());
    }

    public final void dismissOnInviteDone(IShareInviteProcessStatus shareInviteStatus)
    {
        // Only a completed invite status closes the dialog; any other invite status leaves it
        // open.
        if (shareInviteStatus.isCompleted())
        {
            dismiss();
        }
    }

    public void updateUploadStatus(IProjectUploadStatus uploadStatus)
    {
        // Once the fragment lifecycle is DESTROYED, all view updates are skipped, including the
        // direct call from onUploadingChanged.
        if (!getLifecycle().getCurrentState().equals(Lifecycle.State.DESTROYED))
        {
            // The result is GONE for a status that is not ready and VISIBLE for any ready status,
            // cancelled or not; it is applied to the progress container at the end.
            int viewVisibility = View.GONE;
            if (!uploadStatus.isReady())
            {
                getStatusView().setVisibility(View.GONE);
                getUploadIcon().setAlpha(1.0f);
            }
            else if (!uploadStatus.isCanceled())
            {
                getProgressIcon().setAlpha(1.0f);
                viewVisibility = View.VISIBLE;

                if (uploadStatus.isFinished())
                {
                    showFinishedState();
                }
                else
                {
                    int progress = uploadStatus.getProgress();
                    // progress is on a 0–100 scale: 42 becomes 0.42, which the locale's percent
                    // format renders as 42%.
                    String progressPercentage = NumberFormat.getPercentInstance().format((double) progress / 100d);
                    // The same fraction scales the view model's upload-progress value; with that
                    // value at 20.0 and progress 42, the format gets 8.4 and 20.0.
                    String detailText = getResources().getString(R.string.Li, getViewModel().getUploadProgress().getValue() * ((double) progress / 100d), getViewModel().getUploadProgress().getValue());
                    getPercentText().setText(progressPercentage);
                    // Animation is requested only when progress is positive, so 0 is set without
                    // animating.
                    getProgressIndicator().setProgressCompat(progress, progress > 0);
                    getDetailText().setText(detailText);
                }
            }
            else
            {
                // A cancelled but ready status keeps the container visible and leaves the icons,
                // texts and bar as they were.
                viewVisibility = View.VISIBLE;
            }

            // While the spinner view is VISIBLE, the progress container keeps whatever visibility
            // it had.
            if (getSpinnerView().getVisibility() != View.VISIBLE)
            {
                getProgressContainer().setVisibility(viewVisibility);
            }
        }
    }

    public void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView() must be non-null here, so this call only works while the dialog's view exists.
        imm.hideSoftInputFromWindow(getView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void onCloseClick(View view) {
        getViewModel().finishSharingSuccessfully();
        // Removing the listener after reporting success means later taps on the same view report
        // nothing further.
        view.setOnClickListener(null);
    }
}
