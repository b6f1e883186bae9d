/*
 * Runs a one-shot sync of one ISyncObject on a SyncThread, after checking that its source is
 * authorized and, for remote objects, that the network is up. sync checks authorization,
 * syncIfConnected checks the connection, and prepareAndSync attaches the matching ISyncService and
 * prepares the object. startSyncThread then starts the thread with a listener that forwards the
 * result and clears syncThread. If preparation fails, or the no-connection dialog is dismissed,
 * the object's local copy is synced instead when there is one. Once syncThread is cleared,
 * prepareAndSync and startSyncThread do nothing unless setSyncThread installs a new thread.
 */
package com.evnenor.cloudservices.projectSync;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.projectSync.gdrive.GoogleDriveSyncService;
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject;
import com.evnenor.cloudservices.projectSync.syncobject.LocalSyncObject;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.events.IOnTwoStateDecisionListener;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.CancelableThread;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.NetworkConnectionStatus;
import com.evnenor.gui.dialogs.DialogFactory;

import java.util.EnumMap;
import java.util.Map;

public class Synchronizer {

    public final Context context;

    public SyncThread syncThread;
    /**
     * Raw EnumMap from SourceType to ISyncService. Only Google Drive gets an entry, and only when
     * DeviceUtility.isGoogleDriveAvailable is true, so lookups for other kinds return null.
     */
    public final Map syncServices = new EnumMap<>(SourceType.class);
    public final ISyncObject syncObject;


    public Synchronizer(ISyncObject syncObject, Context context) {
        this.context = context;
        // One thread is created per Synchronizer, and it is set to null after its first result.
        this.syncThread = new SyncThread();
        this.syncObject = syncObject;
        if (DeviceUtility.isGoogleDriveAvailable()) {
            syncServices.put(SourceType.SourceTypeGoogleDrive, GoogleDriveSyncService.getInstance());
        }
    }

    public final void checkAuthorization(ISyncObject syncObject, final Runnable onAuthorized, final Runnable onDenied) {
        boolean authorized;
        String message = null;
        // -1 marks that no prompt is available. Only the Google Drive branch sets a message, so
        // other unauthorized kinds skip the dialog.
        int messageId = -1;
        switch (syncObject.getSourceKind()) {
            case SourceTypeLocalInternal:
                authorized = true;
                break;
            case SourceTypeGoogleDrive:
                authorized = ApplicationPreferences.getInstance().getAccountstGoogleDriveLogin();
                messageId = R.string.g8;
                message = context.getString(R.string.e8);
                break;
            default:
                authorized = false;
        }
        if (authorized) {
            if (onAuthorized != null) {
                onAuthorized.run();
            }
        } else {
            if (messageId > 0) {
                // The first option goes ahead as if authorized, even though the stored login flag
                // stays false; the second runs onDenied.
                DialogFactory.showDecisionDialog(context, message, context.getString(messageId),
                        context.getString(R.string.F1), context.getString(R.string.N3),
                        false, new IOnTwoStateDecisionListener() {
                            @Override
                            public void onFirstOption() {
                                if (onAuthorized != null) {
                                    onAuthorized.run();
                                }
                            }

                            @Override
                            public void onSecondOption() {
                                if (onDenied != null) {
                                    onDenied.run();
                                }
                            }

                        });
            } else {
                // Neither callback runs here, so the caller gets no result.
                DebugExceptionsUtility.reportExceptionIf(true, null, "Synchronisation not authorized, but no message set!");
            }
        }
    }

    /**
     * Used by the listeners in startSyncThread to clear the thread once a result arrives.
     */
    public static void setSyncThread(Synchronizer synchronizer, SyncThread s) {
        synchronizer.syncThread = s;
    }

    public static void runSync(Synchronizer synchronizer, ISyncObject syncObject, ISyncObject.IOnSyncListener listener) {
        synchronizer.startSyncThread(syncObject, listener);
    }

    public final void syncIfConnected(ISyncObject syncObject, ISyncObject.IOnSyncListener listener) {
        boolean ok;
        // Remote objects without a network get the no-connection dialog, and dismissing it syncs
        // the local copy instead.
        if (syncObject.isRemote()) {
            ok = NetworkConnectionStatus.INSTANCE.isConnectedToNetwork();
            if (ok) {
                prepareAndSync(syncObject, listener);
            } else {
                showNoInternetDialog(syncObject, listener);
            }
        } else {
            prepareAndSync(syncObject, listener);
        }
    }

    public final void showNoInternetDialog(final ISyncObject syncObject, final ISyncObject.IOnSyncListener listener) {
        String message = "\n" + context.getString(R.string.Kg);
        ErrorData errorData = new ErrorData(KnownError.NoInternetConnection, null, null, message, "Synchronizer");
        new UserErrorService().reportError(errorData);
        // The context must be a FragmentActivity for this cast. The fallback sync starts when the
        // dialog is dismissed, not when it is shown.
        FeatureNoInternetConnectionDialog.showWithDismissListener(((FragmentActivity) context).getSupportFragmentManager(),
                dialog -> syncLocalObject(syncObject, listener, dialog));
    }

    // Without a connection, falls back to syncing the local copy once the dialog is closed.
    public final void syncLocalObject(ISyncObject syncObject, ISyncObject.IOnSyncListener listener, DialogInterface dialog) {
        // With no local copy nothing runs and the listener is never called.
        if (syncObject != null && syncObject.getLocalObject() != null) {
            prepareAndSync(syncObject.getLocalObject(), listener);
        }
    }

    public final void prepareAndSync(final ISyncObject object, final ISyncObject.IOnSyncListener listener) {
        // Does nothing once the thread is cleared or cancelled, and no listener is called in that
        // case.
        if (syncThread != null && !syncThread.isCancelled()) {
            // For kinds with no map entry this sets a null service.
            object.setSyncService(getSyncService(object));
            object.prepare(new ISyncObject.IOnPrepareListener() {
                @Override
                public void onPrepared() {
                    runSync(Synchronizer.this, object, listener);
                }

                @Override
                public void onError() {
                    LocalSyncObject localObject = object.getLocalObject();
                    // If preparation fails and there is no local copy, the listener gets no
                    // callback.
                    if (localObject != null) {
                        runSync(Synchronizer.this, localObject, listener);
                    }
                }
            });
        }
    }

    public final ISyncService getSyncService(ISyncObject syncObject) {
        return (ISyncService) this.syncServices.get(syncObject.getSourceKind());
    }

    public void sync(final ISyncObject.IOnSyncListener listener) {
        // isAuthorized reads the stored flags without prompting. Only when it fails does
        // checkAuthorization show the decision dialog. Its first option runs syncAll; its second
        // disables Google Drive sync and cancels the service.
        boolean isAuthorized = this.isAuthorized(syncObject);
        final ISyncObject syncObject = this.syncObject;
        if (!isAuthorized) {
            checkAuthorization(syncObject, () -> syncAll(listener), () -> cancelSync());
        } else {
            syncIfConnected(syncObject, listener);
        }

    }

    public final void syncAll(final ISyncObject.IOnSyncListener listener) {
        // Same as the authorized branch of sync; runs as the callback after the user agrees.
        syncIfConnected(syncObject, listener);
    }

    public final void startSyncThread(final ISyncObject syncObject, final ISyncObject.IOnSyncListener listener) {
        if (syncThread != null && !syncThread.isCancelled()) {
            syncThread.assignObject(syncObject);
            syncThread.setListener(new ISyncObject.IOnSyncListener() {
                @Override
                public void onSuccess(String refreshToken) {
                    if (listener != null) {
                        listener.onSuccess(refreshToken);
                    }
                    setSyncThread(Synchronizer.this, null);
                }

                @Override
                public void onError() {
                    if (listener != null) {
                        listener.onError();
                    }
                    setSyncThread(Synchronizer.this, null);
                }
            });
            syncThread.start();
        }
    }

    public final boolean isAuthorized(ISyncObject syncObject) {
        boolean ret = false;
        // Makes the same checks as checkAuthorization but never prompts; kinds other than the two
        // listed are unauthorized.
        switch (syncObject.getSourceKind()) {
            case SourceTypeLocalInternal:
                ret = true;
                break;
            case SourceTypeGoogleDrive:
                ret = ApplicationPreferences.getInstance().getAccountstGoogleDriveLogin();
                break;
            default:
                break;
        }
        return ret;
    }

    public final void cancelSync() {
        // Disables the stored Google Drive sync setting whatever the object's kind, then cancels
        // the object's service.
        ApplicationPreferences.getInstance().setGDriveSyncEnabled(false);
        getSyncService(syncObject).cancel();
    }


    /**
     * Holds one object and an optional listener for a single run; assignObject must be called
     * before start, or run finds no object.
     */
    public static class SyncThread extends CancelableThread {
        public ISyncObject syncObject;
        public ISyncObject.IOnSyncListener listener;

        public SyncThread() {
            super(null);
        }

        public final void assignObject(ISyncObject object) {
            this.syncObject = object;
        }

        @Override
        public void run() {
            syncWith(new ISyncObject.IOnSyncListener() {
                @Override
                public void onSuccess(String refreshToken) {
                    if (listener != null) {
                        listener.onSuccess(refreshToken);
                    }
                    // The outer listener is told first. Then, unless the token is the
                    // not-authorized code, the object's local copy is synced with no listener, so
                    // its result is not reported.
                    if (!refreshToken.equals("appNotAuthorizedToFile")) {
                        if (syncObject != null && syncObject.getLocalObject() != null) {
                            syncObject.getLocalObject().sync(null);
                        }
                    }
                }

                @Override
                public void onError() {
                    if (listener != null) {
                        listener.onError();
                    }
                }
            });
        }

        public final void syncWith(ISyncObject.IOnSyncListener listener) {
            if (isReady()) {
                syncObject.sync(listener);
            }
        }

        public final boolean isReady() {
            // A cancelled thread or an unassigned object makes run a no-op, and no callback fires.
            return (!isCancelled() && syncObject != null);
        }

        public void setListener(ISyncObject.IOnSyncListener listener) {
            this.listener = listener;
        }
    }


}
