/*
 * Connects a sync service's callbacks to the screen. It replaces the service's listener, shows a
 * sync progress dialog, reports errors in an error dialog, and forwards start, folder, pause and
 * finish events to an optional ISyncListener. UI work is posted to a Handler created on the
 * constructing thread's looper, so it runs there in order. The last progress report is cached in
 * progressInfo so resume can redraw the dialog. The paused flag decides whether new progress
 * reaches the dialog or ends the session through onFinished. It passes itself to the progress
 * dialog as its two-option listener.
 */
package com.evnenor.cloudservices.projectSync;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.evnenor.R;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.gui.activities.HomeScreenActivity;
import com.evnenor.gui.events.IOnTwoStateDecisionListener;
import com.evnenor.gui.dialogs.DialogFactory;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncServiceObserver implements ISyncServiceListener, IOnTwoStateDecisionListener {

    public final FragmentActivity activity;
    public final String progressFormat;
    public final String uploadLabel;
    public final String resumeLabel;
    public final String errorFormat;
    public final String errorSuffix;
    public final Handler handler;
    public IProgressDialog progressDialog;
    public StatefulProgressInfo progressInfo;
    public ISyncListener listener;
    /**
     * True after resume or a posted pause, and false after either dialog option. onProgress posts
     * a refresh only while it is true. refreshProgress shows the dialog when it is true and ends
     * the session through onFinished when it is false.
     */
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final ISyncService syncService;

    /**
     * A ProgressInfo that also records whether it is shown with the upload label or the resume
     * label.
     */
    public static class StatefulProgressInfo extends ProgressInfo {

        public enum State {
            Upload, Resume
        }

        public State state;


        public StatefulProgressInfo(ProgressInfo info) {
            super(info.getFileName(), info.getPercent(), info.getRemaining());
        }

        public State getState() {
            return state;
        }

        public void setState(State state) {
            this.state = state;
        }

        @Override
        public boolean equals(Object obj) {
            // Falls back to state when the fields differ: two distinct instances with different
            // percents still compare equal if both carry the same non-null state, for example both
            // Upload.
            boolean ret = super.equals(obj);
            if (!ret && obj instanceof StatefulProgressInfo) {
                StatefulProgressInfo key = (StatefulProgressInfo) obj;
                ret = this.state != null && this.state.equals(key.state);
            }
            return ret;
        }
    }

    public interface ISyncListener {
        void onStarted();

        void onFolderSynced(FolderObject folder);

        void onPaused();

        void onFinished();
    }

    public SyncServiceObserver(FragmentActivity activity, ISyncService syncService) {
        this.activity = activity;
        handler = new Handler();
        progressFormat = activity.getString(R.string.Lg);
        uploadLabel = activity.getString(R.string.Mi);
        resumeLabel = activity.getString(R.string.yf);
        errorFormat = activity.getString(R.string.V6);
        errorSuffix = activity.getString(R.string.Kg);
        this.syncService = syncService;
        // The previous listener, if any, is told onPaused before this observer takes its place.
        ISyncServiceListener serviceListener = syncService.getListener();
        if (serviceListener != null) {
            serviceListener.onPaused();
        }
        syncService.setListener(this);
    }

    @Override
    public void onStarted() {
        // Called directly rather than posted, so it runs on the caller's thread and not the
        // handler's.
        if (listener != null) {
            listener.onStarted();
        }
    }


    @Override
    public void onFolderSynced(final FolderObject folderObject) {
        handler.post(() -> notifyFolderSynced(folderObject));
    }

    @Override
    public void onProgress(ProgressInfo pInfo) {
        // The new copy's state is still null when compared, so equality depends on percent, file
        // name and remaining count alone. A repeat of ("a", 40, 3) is dropped, while ("a", 41, 3)
        // replaces the cache. A null cache never matches, so the first report is always stored.
        StatefulProgressInfo progressInfo = new StatefulProgressInfo(pInfo);
        if (!progressInfo.equals(this.progressInfo)) {
            this.progressInfo = progressInfo;
            this.progressInfo.setState(StatefulProgressInfo.State.Upload);
            // Captured in a final local so the posted task draws this report even if a newer one
            // replaces the field first.
            final StatefulProgressInfo info = this.progressInfo;
            if (paused.get()) {
                handler.post(() -> refreshProgress(info));
            }
        }
    }


    @Override
    public void onError(String fileName, String error) {
        // This error code is ignored entirely: no dialog is shown and the cached progress is kept.
        if (error.equals("appNotAuthorizedToFile")) {
            return;
        }
        StringBuilder errorStringBuilder = new StringBuilder();
        String errorMessage = String.format(errorFormat, fileName);
        errorStringBuilder.append(errorMessage).append('\n').append(errorSuffix);
        // Drops the cached progress only when the failing file is the one it describes, so resume
        // will not redraw a failed file.
        if (progressInfo != null && fileName.equals(progressInfo.getFileName())) {
            progressInfo = null;
        }
        handler.post(() -> showErrorDialog(errorStringBuilder));
    }


    @Override
    public void onReset() {
        this.progressInfo = null;
        // hideProgress only makes an open dialog non-cancelable; it neither dismisses the dialog
        // nor notifies the listener.
        handler.post(this::hideProgress);
    }


    @Override
    public void onPaused() {
        handler.post(this::handlePause);
    }


    @Override
    public void onFirstOption() {
        // Ends the session without pausing the service. Clearing the flag means later progress
        // posts nothing.
        paused.getAndSet(false);
        dismissProgressDialog();
        this.progressInfo = null;
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void onSecondOption() {
        // Unlike onFirstOption, this pauses the service before the same cleanup and reports
        // onPaused instead of onFinished.
        syncService.pause();
        paused.getAndSet(false);
        dismissProgressDialog();
        this.progressInfo = null;
        if (listener != null) {
            listener.onPaused();
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    public final void showProgressDialog(boolean isCanceable) {
        if (progressDialog == null) {
            // Created lazily and reused; the activity must be a HomeScreenActivity, or this cast
            // throws ClassCastException.
            progressDialog = DialogFactory.createSyncProgressDialog((HomeScreenActivity) activity, R.string.Mi, R.string.r8, R.string.m8, this);
        }
        progressDialog.setCancelable(isCanceable);
    }

    public final void refreshProgress(StatefulProgressInfo progressInfo) {
        if (paused.get()) {
            showProgressDialog(false);
            updateProgressDialog(progressInfo);
        } else {
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    public final void updateProgressDialog(StatefulProgressInfo progressInfo) {
        // progressDialog must already exist; both callers call showProgressDialog first. A zero
        // percent leaves the bar unchanged and lets the user cancel. A remaining count of 3 fills
        // progressFormat with 3, and zero or less clears the message.
        if (progressInfo.getPercent() > 0) {
            progressDialog.setProgress(progressInfo.getPercent());
        } else {
            progressDialog.setCancelable(true);
        }
        if (progressInfo.getRemaining() > 0) {
            progressDialog.setMessage(String.format(progressFormat, progressInfo.getRemaining()));
        } else {
            progressDialog.setMessage("");
        }
        updateProgressLabel(progressInfo);
    }

    public final void updateProgressLabel(StatefulProgressInfo progressInfo) {
        // A null state gets the upload label, the same as Upload.
        if (progressInfo.getState() == null || progressInfo.getState() == StatefulProgressInfo.State.Upload) {
            progressDialog.setTitle(uploadLabel + ": " + progressInfo.getFileName());
        } else {
            progressDialog.setTitle(resumeLabel + ": " + progressInfo.getFileName());
        }
    }

    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
        }
    }

    public final void showErrorDialog(StringBuilder errorStringBuilder) {
        final ErrorData ErrorData = new ErrorData(null, null, null, errorStringBuilder.toString());
        new UserErrorService().reportError(ErrorData);
        DialogFactory.showErrorDialog(activity.getSupportFragmentManager(), ErrorData);
    }

    public final void handlePause() {
        // Sets the flag to true, the same as resume does, so progress arriving after a pause is
        // posted to refreshProgress, which opens the dialog again.
        paused.getAndSet(true);
        this.progressInfo = null;
        dismissProgressDialog();
        if (listener != null) {
            listener.onPaused();
        }
    }

    public final void notifyFolderSynced(FolderObject folderObject) {
        if (listener != null) {
            listener.onFolderSynced(folderObject);
        }
    }

    public void resume() {
        // Sets the flag first so that progress posted from now on reaches the dialog, even when
        // the service is idle and no dialog opens here.
        paused.getAndSet(true);
        if (syncService.isActive()) {
            // With cached progress the dialog is redrawn and cannot be cancelled; without it, the
            // dialog opens empty and cancelable.
            if (progressInfo != null) {
                showProgressDialog(false);
                updateProgressDialog(progressInfo);
            } else {
                showProgressDialog(true);
            }
        }
    }
}
