package n5;

import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.tools.IOnToolTurnOnAndOffListener;
import com.evnenor.tools.ToolType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import c6.Callback;
import h6.PlaybackHost;
import h6.RecordingModeListener;
import h6.SeekListener;
import h6.TimelineCallbacks;
import i2.DialogHelper;
import n7.SyncController;
import o5.CloseReason;
import vd.TimelineListener;

/**
 * A collaboration session the editor takes part in. While it leads, the editor's playback, recording mode, seek
 * and timeline calls go through it (see MainActivity.ListenerBinder) and on to the editor's own callbacks, which
 * it keeps. It keeps the listeners of participants, roles, follow-me and its connection; finishing it tells the
 * connection listeners that it closed.
 */
public class Session implements PlaybackHost, TimelineListener, RecordingModeListener, TimelineCallbacks,
        SeekListener, IOnToolTurnOnAndOffListener {
    protected final List<ParticipantListener> participantListeners = new CopyOnWriteArrayList<>();
    protected final List<RoleListener> roleListeners = new CopyOnWriteArrayList<>();
    protected final List<FollowListener> followListeners = new CopyOnWriteArrayList<>();
    protected final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    protected final boolean host;
    protected final boolean quickSaveAllowed;
    protected PlaybackHost projectCallbacks;
    protected RecordingModeListener modeSwitcher;
    protected SeekListener seekCallbacks;
    protected SyncController syncController;
    protected String projectName;
    /** The editor's tool that is on while the session runs, or null. */
    protected ToolType activeTool;

    public Session(boolean host, boolean quickSaveAllowed) {
        this.host = host;
        this.quickSaveAllowed = quickSaveAllowed;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isQuickSaveAllowed() {
        return quickSaveAllowed;
    }

    public void setSyncController(SyncController syncController) {
        this.syncController = syncController;
    }

    public void setProjectCallbacks(PlaybackHost projectCallbacks) {
        this.projectCallbacks = projectCallbacks;
    }

    public void setModeSwitcher(RecordingModeListener modeSwitcher) {
        this.modeSwitcher = modeSwitcher;
    }

    public void addParticipantListener(ParticipantListener listener) {
        participantListeners.add(listener);
    }

    public void removeParticipantListener(ParticipantListener listener) {
        participantListeners.remove(listener);
    }

    public void addRoleListener(RoleListener listener) {
        roleListeners.add(listener);
    }

    public void removeRoleListener(RoleListener listener) {
        roleListeners.remove(listener);
    }

    public void addFollowListener(FollowListener listener) {
        followListeners.add(listener);
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * Renames the shared project; a rename from another name than the session's current one is ignored.
     */
    public void renameProject(String currentName, String newName) {
        if (projectName == null || projectName.equals(currentName)) {
            projectName = newName;
        }
    }

    /**
     * Ends the session: it is no longer the editor's session, and its connection listeners hear it closed.
     */
    public void finish() {
        if (DialogHelper.session == this) {
            DialogHelper.session = null;
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.onSessionClosed(CloseReason.Finished, null);
        }
    }

    @Override
    public void onToolTurnedOn(ToolType toolType) {
        activeTool = toolType;
    }

    @Override
    public void onToolTurnedOff(ToolType toolType) {
        if (activeTool == toolType) {
            activeTool = null;
        }
    }

    @Override
    public void onPlaybackStopped() {
        if (projectCallbacks != null) {
            projectCallbacks.onPlaybackStopped();
        }
    }

    @Override
    public void togglePlayback() {
        if (projectCallbacks != null) {
            projectCallbacks.togglePlayback();
        }
    }

    @Override
    public void stopRecordingAt(int millisToSeek, Callback callback) {
        if (projectCallbacks != null) {
            projectCallbacks.stopRecordingAt(millisToSeek, callback);
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void beginRecording() {
        if (projectCallbacks != null) {
            projectCallbacks.beginRecording();
        }
    }

    @Override
    public void onRecordingModeSelected(MCCRecordingMode mode) {
        if (modeSwitcher != null) {
            modeSwitcher.onRecordingModeSelected(mode);
        }
    }

    @Override
    public void seekToStart() {
        if (seekCallbacks != null) {
            seekCallbacks.seekToStart();
        }
    }

    @Override
    public void seekToEnd() {
        if (seekCallbacks != null) {
            seekCallbacks.seekToEnd();
        }
    }
}
