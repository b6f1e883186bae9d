/*
 * Runs the host side of a collaboration session on top of the shared collaboration controller.
 * Playback, fast-forward and recording-mode commands from the local user go to the current
 * project's slide, player-recorder, forwarder-rewinder or mode switcher, and fast-forward also
 * moves the time synchroniser. When a response or data arrives under a request id, the host
 * answers with a cancel-operation request through the data transfer manager. While the project is
 * recording, cancelTransfers sends a rejection instead. Nested types gather the tracks that
 * top-level operations touched and hold the action to run when suspended work resumes.
 */
package com.evnenor.collab;

import android.text.TextUtils;

import com.evnenor.collab.clients.Client;
import com.evnenor.collab.dataTransfer.MessageTypes;
import com.evnenor.collab.interfaces.IHostController;
import com.evnenor.collab.interfaces.IParticipantsListener;
import com.evnenor.collab.interfaces.ITimeSynchroniser;
import com.evnenor.collaboration.session.HostSession;
import com.evnenor.core.interfaces.IOnPlayingRecordingStopListener;
import com.evnenor.core.interfaces.IProjectForwarderRewinder;
import com.evnenor.core.interfaces.IProjectRecordingModeSwitcher;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.events.CancelOperationUserInfo;
import com.evnenor.events.CustomUserInfo;
import com.evnenor.events.Event;
import com.evnenor.events.HandleJoiningProjectRejectionUserInfo;
import com.evnenor.events.ResumeWorkUserInfo;
import com.evnenor.events.SetMediaTrackEnabledUserInfo;
import com.evnenor.events.SetRecordingModeUserInfo;
import com.evnenor.events.StartPlayingUserInfo;
import com.evnenor.events.SuspendWorkUserInfo;
import com.evnenor.events.SynchroniseTimeUserInfo;
import com.evnenor.operations.IOperationStateObserver;
import com.evnenor.operations.Operation;
import com.evnenor.tools.ToolType;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class HostController extends CollaborationController<HostSession> implements IHostController, HostSession.IRoomCreatedListener
{
    public class TimeSynchroniser implements ITimeSynchroniser
    {
    }

    /**
     * Operation observer that gathers the tracks touched by top-level operations into
     * changedTracks. Synchronous operations add their tracks when executed, and finished
     * operations add theirs when undone. Restore callbacks add nothing.
     */
    public static class TracksChangeTracker implements IOperationStateObserver
    {
        /**
         * Keeps insertion order and holds no duplicates, so a track touched by several operations
         * appears once, at the place of its first addition.
         */
        public final LinkedHashSet changedTracks = new LinkedHashSet<>();

        /**
         * Private, so only code inside HostController can create a tracker.
         */
        private TracksChangeTracker()
        {
        }

        @Override
        public final void onOperationExecuted(Operation op, Operation.Payload payload)
        {
            // Sub-operations return early, so only the operation at the top of the tree
            // contributes tracks.
            if (op.isSubOperation())
            {
                return;
            }

            // Async operations add nothing at execution time; only synchronous ones record their
            // tracks here.
            if (!op.isAsync())
            {
                changedTracks.addAll(op.collectTracks()) ;
            }
        }

        @Override
        public final void onOperationRestored(Operation.Payload payload, Operation op, boolean b)
        {

        }

        @Override
        public final void onOperationUndone(Operation op, Operation.Payload payload)
        {
            if (op.isSubOperation())
            {
                return;
            }

            // On undo, only an operation already in the finished state adds its tracks; any other
            // undo leaves the set unchanged.
            if (op.isFinished())
            {
                changedTracks.addAll(op.collectTracks()) ;
            }

        }
    }

    /**
     * Host-specific suspension state that adds a resumeAction to the base suspension info. It also
     * receives participant callbacks; joins, bulk updates and permission changes are accepted with
     * no effect.
     */
    public static class SuspensionInfo extends CollaborationController.SuspensionInfo implements IParticipantsListener
    {
        /**
         * Assigned by resumeAfterSuspend, which reaches this object by casting the controller's
         * suspensionInfo field.
         */
        public Runnable resumeAction;

        public SuspensionInfo()
        {
        }


        @Override
        public final void onParticipantJoined(Client p)
        {

        }

        @Override
        public final void onParticipantLeft(Client p)
        {
            throw null;
        }

        @Override
        public final void onParticipantsUpdated(HashMap h)
        {

        }

        @Override
        public final void onParticipantPermissionChanged(Client p)
        {

        }

        @Override
        public final void onParticipantStateChanged(Client p)
        {
            throw null;
        }
    }

    /**
     * Null until setForwarderRewinder is called. While it is null, startForward and stopForward
     * return without touching the slide or the time synchroniser.
     */
    public IProjectForwarderRewinder forwarderRewinder;


    protected HostController()
    {
        super(null, null);
    }

    /**
     * Acts only on a request id that is neither null nor empty, since TextUtils.isEmpty treats
     * both alike. It wraps the received bytes in a CancelOperation request and sends it back
     * addressed by that same id. An empty id drops the bytes silently.
     */
    @Override
    public final void onResponseReceived(String requestId, byte[] bytes)
    {
        if (!TextUtils.isEmpty(requestId))
        {
            Event event = new Event(Event.Type.Request, Event.Code.CancelOperation, new CancelOperationUserInfo(bytes));
            this.dataTransferManager.sendEvent(event, requestId);
        }
    }

    /**
     * Handles received data the same way as onResponseReceived: a non-empty request id gets a
     * CancelOperation request built from the bytes and sent to that id.
     */
    @Override
    public final void onDataReceived(String requestId, byte[] bytes)
    {
        if (!TextUtils.isEmpty(requestId))
        {
            Event event = new Event(Event.Type.Request, Event.Code.CancelOperation, new CancelOperationUserInfo(bytes));
            this.dataTransferManager.sendEvent(event, requestId);
        }
    }

    @Override
    public final void setForwarderRewinder(IProjectForwarderRewinder fw)
    {
        forwarderRewinder = fw;
    }

    @Override
    public final void playRecordingAt(int position, long duration, IOnPlayingRecordingStopListener listener)
    {
        SuspendWorkUserInfo.Reason reason = SuspendWorkUserInfo.Reason.JoinPeer;
        throw null;
    }

    /**
     * Hands the pause to runOnOperationsQueue with reason StopPlaying instead of running it
     * inline.
     */
    @Override
    public final void pausePlayback()
    {
        final SuspendWorkUserInfo.Reason reason = SuspendWorkUserInfo.Reason.StopPlaying;
        runOnOperationsQueue(new Runnable()
        {
            @Override
            public void run()
            {
                // The player-recorder may be absent; the position and duration reads below run
                // either way.
                if (playerRecorder != null)
                {
                    playerRecorder.pausePlayback();
                }

                SynchroniseTimeUserInfo.Reason reasonT = SynchroniseTimeUserInfo.Reason.PlayingEnd;
                SlideRecordingService mrs = project.getCurrentSlide().recordingService;
                long time = mrs.getCurrentPosition();
                long duration = mrs.getAnimationDuration();
                // Position and duration are narrowed from long to int for the PlayingEnd payload.
                // A value above Integer.MAX_VALUE wraps when cast, so 2147483648 becomes
                // -2147483648.
                SynchroniseTimeUserInfo info = new SynchroniseTimeUserInfo(reasonT, project.getCurrentProject().mediaComposition.getCanonicalUniqueID(), (int)time, (int)duration);
                new Event(Event.Type.Request, Event.Code.SynchroniseTime, info);
                SuspendWorkUserInfo.Reason reasonL = SuspendWorkUserInfo.Reason.JoinPeer;
                resumeAfterSuspend();
                throw null;
            }
        }, reason) ;

        throw null;
    }

    /**
     * Hands the start to runOnOperationsQueue with reason StartPlaying, mirroring pausePlayback.
     */
    @Override
    public final void startPlayback()
    {
        final SuspendWorkUserInfo.Reason reason = SuspendWorkUserInfo.Reason.StartPlaying;
        runOnOperationsQueue(new Runnable()
        {
            @Override
            public void run()
            {
                // Playback starts only when a player-recorder exists; the StartPlaying payload for
                // the current composition is built either way.
                if (playerRecorder != null)
                {
                    playerRecorder.startPlayback();
                }

                new Event(Event.Type.Request, Event.Code.StartPlaying, new StartPlayingUserInfo(project.getCurrentProject().mediaComposition.getCanonicalUniqueID()));
                SuspendWorkUserInfo.Reason reasonL = SuspendWorkUserInfo.Reason.JoinPeer;
                resumeAfterSuspend();
                throw null;
            }
        }, reason) ;

        throw null;
    }

    @Override
    public final void resumePlayback()
    {
        SuspendWorkUserInfo.Reason reason = SuspendWorkUserInfo.Reason.JoinPeer;
        throw null;
    }

    /**
     * Stopping mirrors startForward. The forwarder-rewinder stops, and then the time synchroniser
     * seeks to 0 instead of to the animation duration.
     */
    @Override
    public final void stopForward()
    {
        if (forwarderRewinder == null)
        {
            return;
        }

        SlideRecordingService mrs = project.getCurrentSlide().recordingService;
        mrs.getCurrentPosition();
        // After stopping, timeSynchroniser is cast to SlaveController.TimeSynchroniser to seek. It
        // must be of that type, or the cast throws ClassCastException.
        forwarderRewinder.stopForward();
        ((SlaveController.TimeSynchroniser) this.timeSynchroniser).synchroniseSeek(0L);
    }

    @Override
    public final void prepareOperation(Operation operation, Operation.Payload payload)
    {
        super.prepareOperation(operation, payload);
        throw null;
    }

    /**
     * Resumes work with reason AfterSuspend and then stores a resume action on the suspension
     * info. suspensionInfo must be the host SuspensionInfo for the cast to succeed.
     */
    public final void resumeAfterSuspend()
    {
        int[] counter = {0};
        resumeWork(ResumeWorkUserInfo.Reason.AfterSuspend, counter[0]);
        ((SuspensionInfo)suspensionInfo).resumeAction = new Runnable()
        {
            @Override
            public void run()
            {
            }
        };
        throw null;
    }

    @Override
    public final void finish()
    {
        super.finish();
        throw null;
    }

    /**
     * Starts forwarding and then seeks the time synchroniser to the current slide's animation
     * duration. For example, a duration of 12000 leads to synchroniseSeek(12000). This needs the
     * same SlaveController.TimeSynchroniser cast as stopForward.
     */
    @Override
    public final void startForward()
    {
        if (forwarderRewinder == null)
        {
            return;
        }

        SlideRecordingService mrs = project.getCurrentSlide().recordingService;
        mrs.getCurrentPosition();
        long duration = mrs.getAnimationDuration();
        forwarderRewinder.startForward();
        ((SlaveController.TimeSynchroniser) this.timeSynchroniser).synchroniseSeek(duration);
    }

    @Override
    public final void setRecordingMode(MCCRecordingMode mode)
    {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        IProjectRecordingModeSwitcher switcher = recordingModeSwitcher;
        if (switcher == null)
        {
            return;
        }

        switcher.setRecordingMode(mode);
        new Event(Event.Type.Request, Event.Code.SetRecordingMode, new SetRecordingModeUserInfo(mode));
    }

    @Override
    public final void onOperationSubtype(MessageTypes.OperationSubtype subtype, Operation.Payload payload, Operation operation)
    {
    }

    @Override
    public final void endSession()
    {
        throw null;
    }

    @Override
    public final void onToolStarted(ToolType type)
    {
    }

    /**
     * Only the drawing tool is acted on. When it finishes and the current slide has an active
     * graphic puppet, a Custom request named DidFinishDrawingNewDrawingPuppet is built carrying
     * that puppet's canonical id. Other tools, or a null puppet, produce nothing.
     */
    @Override
    public final void onToolFinished(ToolType type)
    {
        if (type.equals(ToolType.DrawingTool))
        {
            IGraphicPuppet puppet = project.getCurrentSlide().getActiveGraphicPuppet();
            if (puppet != null)
            {
                new Event(Event.Type.Request, Event.Code.Custom, new CustomUserInfo("DidFinishDrawingNewDrawingPuppet",
                        new CustomUserInfo.DrawingFinishedUserInfo(puppet.getCanonicalUniqueID())));
            }
        }
    }

    @Override
    public final void runOnOperationsQueue(Runnable runnable, SuspendWorkUserInfo.Reason reason)
    {
        throw null;
    }

    /**
     * Only top-level operations count as remotely executable; a sub-operation returns false.
     * TracksChangeTracker skips sub-operations in the same way.
     */
    @Override
    public final boolean isRemoteExecutable(Operation operation)
    {
        return !operation.isSubOperation();
    }

    /**
     * The source client is cleared only after base routing, so the base routing still sees the
     * operation's original source.
     */
    @Override
    public final void routeOperation(Operation operation)
    {
        super.routeOperation(operation);
        operation.setSourceClient(null);
    }


    @Override
    public final void cancelTransfers(String reason)
    {
        super.cancelTransfers(reason);
        if (!project.isRecording())
        {
            final SuspendWorkUserInfo.Reason reasonL = SuspendWorkUserInfo.Reason.JoinPeer;
            runOnOperationsQueue(new Runnable()
            {
                @Override
                public void run()
                {
                    throw null;
                }
            }, reasonL) ;
            throw null;
        }

        // Reached only while the project is recording. A HandleJoiningProjectRejection request
        // with reason Recording is sent to the id passed in as reason, the same sendEvent argument
        // that onResponseReceived fills with a request id.
        Event event = new Event(Event.Type.Request, Event.Code.HandleJoiningProjectRejection,
                new HandleJoiningProjectRejectionUserInfo(HandleJoiningProjectRejectionUserInfo.Reason.Recording));
        dataTransferManager.sendEvent(event, reason);
    }

    @Override
    public final void onPeerDisconnected(String peerId)
    {
        throw null;
    }

    @Override
    public final void onPeerConnected(String peerId)
    {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public final void onSessionEvent(Event event)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onOtherEvent(Event event)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void hostOnEventAdded(Event event)
    {

    }

    @Override
    public final void hostOnEventRemoved(Event event)
    {

    }

    @Override
    public final void hostOnEventsCleared()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void hostOnEventUpdated(Event event)
    {
        throw null;
    }

    @Override
    public final void onAssetsReceived(List assInfos)
    {
    }

    @Override
    public final void onEventReplayed(Event event)
    {
        SetMediaTrackEnabledUserInfo info = (SetMediaTrackEnabledUserInfo) event.userInfo;
    }
}
