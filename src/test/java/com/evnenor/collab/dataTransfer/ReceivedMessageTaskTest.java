package com.evnenor.collab.dataTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import com.evnenor.collab.EventDispatcher;
import com.evnenor.collab.SlaveController;
import com.evnenor.collaboration.connection.IDataChannel;
import com.evnenor.events.Event;
import com.evnenor.events.GetDrawingSnapshotUserInfo;
import com.evnenor.events.SetProjectTitleUserInfo;
import com.evnenor.events.SynchroniseTimeUserInfo;
import com.evnenor.utility.ExecutorService;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import splitToolbarController.SendCallback;

/** Events as one client sends them (DataTransferManager.sendEvent) and the other reads them (ReceivedMessageTask). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReceivedMessageTaskTest {
    final List<Event> dispatched = new ArrayList<>();

    /** A manager built as CollaborationController builds its own. */
    static DataTransferManager manager() {
        ExecutorService executor = new ExecutorService(1, "Collaboration");
        return new DataTransferManager(new EventDispatcher(new Handler(Looper.getMainLooper())),
                new MessageSendManager(executor), new MessageReceiveManager(executor));
    }

    /**
     * The receiving side, its dispatcher recording each dispatched event. dispatchEvent drops events while no
     * controller is attached, and the controller's constructor needs the running ExplainApplication, so one
     * allocated without its constructor stands in; the recording dispatch never reads it.
     */
    DataTransferManager receiver() throws Exception {
        DataTransferManager receiver = manager();
        EventDispatcher dispatcher = receiver.eventDispatcher;
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        dispatcher.setController((SlaveController) unsafeClass.getMethod("allocateInstance", Class.class)
                .invoke(theUnsafe.get(null), SlaveController.class));
        EventDispatcher.EventDispatch record = dispatcher.new EventDispatch(false) {
            @Override public void handle(Event event) { dispatched.add(event); }
        };
        for (Event.Code code : Event.Code.values()) {
            dispatcher.getDispatches().put(code, record);
        }
        return receiver;
    }

    /** The sender's sendEvent and queue flush put the message on its channel; the receiver runs the task on it. */
    static void deliver(DataTransferManager receiver, Event event) {
        DataTransferManager sender = manager();
        List<byte[]> chunks = new ArrayList<>();
        sender.getChannels().put("receiver", new IDataChannel() {
            @Override public void setStateListener(IStateListener listener) {}
            @Override public void send(byte[] data, SendCallback callback) { chunks.add(data); }
        });
        sender.sendEvent(event, "receiver");
        sender.getSendManager().getPendingMessages().poll().invoke();
        // one chunk: the 8-byte message size, then the message the channel's listener hands to onMessageReceived
        assertEquals(1, chunks.size());
        byte[] chunk = chunks.get(0);
        new ReceivedMessageTask(receiver, Arrays.copyOfRange(chunk, 8, chunk.length), "sender").run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sentEventsAreDispatchedWithTheirUserInfo() throws Exception {
        DataTransferManager receiver = receiver();
        deliver(receiver, new Event(Event.Type.Request, Event.Code.SetProjectTitle,
                new SetProjectTitleUserInfo("Lesson 1", "Lesson 2")));
        deliver(receiver, new Event(Event.Type.Request, Event.Code.SynchroniseTime,
                new SynchroniseTimeUserInfo(SynchroniseTimeUserInfo.Reason.Seeking, "scene-7", 1500, 60000)));
        assertEquals(2, dispatched.size());

        Event title = dispatched.get(0);
        assertEquals(Event.Type.Request, title.type);
        assertEquals(Event.Code.SetProjectTitle, title.code);
        assertEquals("sender", title.senderId);
        assertNull(title.status);
        SetProjectTitleUserInfo titleInfo = (SetProjectTitleUserInfo) title.userInfo;
        assertEquals("Lesson 1", titleInfo.oldTitle);
        assertEquals("Lesson 2", titleInfo.newTitle);

        Event time = dispatched.get(1);
        assertEquals(Event.Type.Request, time.type);
        assertEquals(Event.Code.SynchroniseTime, time.code);
        assertEquals("sender", time.senderId);
        SynchroniseTimeUserInfo timeInfo = (SynchroniseTimeUserInfo) time.userInfo;
        assertEquals(SynchroniseTimeUserInfo.Reason.Seeking, timeInfo.reason);
        assertEquals("scene-7", timeInfo.sceneId);
        assertEquals(1500, timeInfo.currentTime);
        assertEquals(60000, timeInfo.duration);
    }

    /**
     * The answer to a snapshot request whose drawing is not found (EventDispatcher's GetDrawingSnapshot dispatch):
     * a Failure response carrying back the request's user info without a snapshot. The requester reads the status.
     */
    @Test
    public void failedSnapshotRequestComesBackAsFailure() throws Exception {
        DataTransferManager receiver = receiver();
        UUID drawing = UUID.randomUUID();
        Event request = new Event(Event.Type.Request, Event.Code.GetDrawingSnapshot, new GetDrawingSnapshotUserInfo(drawing));
        deliver(receiver, Event.copyWithStatus(request, Event.Status.Failure, request.userInfo));

        assertEquals(1, dispatched.size());
        Event response = dispatched.get(0);
        assertEquals(Event.Type.Response, response.type);
        assertEquals(Event.Code.GetDrawingSnapshot, response.code);
        assertEquals(Event.Status.Failure, response.status);
        assertEquals("sender", response.senderId);
        GetDrawingSnapshotUserInfo info = (GetDrawingSnapshotUserInfo) response.userInfo;
        assertEquals(drawing, info.getDrawingPuppetUuid$evnenor()); // internal in Kotlin
        assertNull(info.getSnapshot());
    }
}
