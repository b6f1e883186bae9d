package com.evnenor.collab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import callbacks.SessionCallback;
import com.evnenor.animationprojectload.IProjectLoadObservable;
import com.evnenor.animationprojectload.ProjectLoadingService;
import com.evnenor.animationprojectload.SelfDeregisterLoadListener;
import com.evnenor.collab.rms.RmsService;
import com.evnenor.collaboration.CmdFactory;
import com.evnenor.collaboration.ConnectionError;
import com.evnenor.collaboration.ConnectionErrorCode;
import com.evnenor.collaboration.session.SlaveSession;
import com.evnenor.collaboration.signaling.SignalingMessageBye;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.utility.ThreadUtility;
import com.sun.net.httpserver.HttpServer;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Joining a live session as a guest with a room code (Collaboration.startSession with the app's
 * RmsService, whose room server is a local one set as the data-residency endpoint): the join request
 * carries this client, the guest keeps the room the server answers, opens the signalling socket
 * with its user token and registers in the room (the host never answers here, so WebRTC itself is
 * not reached); when the host's bye ends the session, the room server is told the guest left. A refused join reaches
 * the screen's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CollaborationTest {
    /**
     * A load observable that ignores every listener, so ProjectLoadingService can be built without
     * any project loading.
     */
    private static final IProjectLoadObservable NO_LOADS = new IProjectLoadObservable() {
        @Override public void addListener(SelfDeregisterLoadListener l) {}
        @Override public void removeListener(SelfDeregisterLoadListener l) {}
        @Override public void addLoadedListener(IProjectLoadObservable.ILoadedListener l) {}
        @Override public void removeLoadedListener(IProjectLoadObservable.ILoadedListener l) {}
    };
    /**
     * Each HTTP request recorded as "METHOD path body", in arrival order.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * The token from the upgrade's X-UserAuth header first, then each text frame's payload.
     */
    private final BlockingQueue<String> sockets = new LinkedBlockingQueue<>();
    private HttpServer server;
    private ServerSocket signalling;
    /**
     * Set by the socket thread once the upgrade reply is written, and used by the test thread to
     * push frames to the guest, hence volatile.
     */
    private volatile OutputStream toGuest;
    /**
     * Both answer fields are read by the server's threads and may be changed by a test before
     * startSession, so the handler sees a test's override.
     */
    private volatile int joinStatus = 200;
    private volatile String joinAnswer;

    @Before
    public void startRoomServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Backlog 1 on a system-chosen port, bound to loopback, because exactly one guest
        // connection is expected.
        signalling = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread socketThread = new Thread(() -> {
            // The thread accepts a single connection. Closing the ServerSocket in stopServer makes
            // accept or the read loop throw, which ends the thread, and setting it as a daemon
            // keeps it from holding the JVM open.
            try (Socket socket = signalling.accept()) {
                serveSignalling(socket);
            } catch (Exception closed) {
                // the test is over
            }
        });
        socketThread.setDaemon(true);
        socketThread.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // The default join answer. Its rid "room-7" is the room id the guest must register with,
        // userToken "tok-9" must come back in the socket headers, and socketUrl points at the
        // signalling port above.
        joinAnswer = "{\"rid\":\"room-7\",\"code\":\"ABC123\",\"userToken\":\"tok-9\","
                + "\"socketUrl\":\"ws://127.0.0.1:" + signalling.getLocalPort() + "/ws\","
                + "\"iceServers\":[{\"urls\":[\"stun:127.0.0.1:3478\"]}],"
                + "\"wssDetails\":{\"t\":\"Maths\",\"d\":\"2026-01-01\",\"a\":1,\"ac\":0,"
                + "\"rid\":\"room-7\",\"pv\":\"0.22\",\"m\":\"Ann\",\"uid\":\"host-1\"}}";
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + body);
            byte[] answer = joinAnswer.getBytes(StandardCharsets.UTF_8);
            // Only paths ending in /join get the configured status and a body. Everything else,
            // such as /leave, gets 204, and a length of -1 tells HttpServer there is no body.
            int status = path.endsWith("/join") ? joinStatus : 204;
            boolean withBody = path.endsWith("/join");
            exchange.sendResponseHeaders(status, withBody ? answer.length : -1);
            if (withBody) {
                try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
            }
            exchange.close();
        });
        server.start();
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        signalling.close();
    }

    /** The signalling server's side of a WebSocket: the upgrade's user token, then each text frame. */
    private void serveSignalling(Socket socket) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        String key = null;
        // Reads request header lines until the blank line that ends them.
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            String lower = line.toLowerCase();
            // "sec-websocket-key:" is 18 characters long and "x-userauth:" is 11, so each
            // substring keeps only the header's value. The lowercased copy makes the match
            // case-insensitive while the value keeps its case.
            if (lower.startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            if (lower.startsWith("x-userauth:")) sockets.add(line.substring(11).trim());
        }
        // The WebSocket handshake's accept value: SHA-1 of the client key joined with the
        // protocol's fixed GUID, Base64-encoded. Without it the client would refuse the upgrade.
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        toGuest = socket.getOutputStream();
        toGuest.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\n"
                + "Connection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        // Reads frames from the guest until the socket fails. The low four bits of the first byte
        // give the opcode. The low seven bits of the second byte give the length, and 126 means a
        // 16-bit length follows. Client frames always carry a 4-byte mask that is XORed over the
        // payload.
        while (true) {
            int opcode = in.readUnsignedByte() & 0x0F;
            int length = in.readUnsignedByte() & 0x7F;
            if (length == 126) length = in.readUnsignedShort();
            byte[] mask = new byte[4];
            in.readFully(mask);
            byte[] data = new byte[length];
            in.readFully(data);
            for (int i = 0; i < length; i++) data[i] ^= mask[i % 4];
            // Opcode 1 is a text frame, and only text payloads are queued.
            if (opcode == 1) sockets.add(new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String readLine(DataInputStream in) throws Exception {
        StringBuilder line = new StringBuilder();
        // Carriage returns are dropped, so a "\r\n" line ends up as its bare text and a blank line
        // as "".
        for (int c = in.read(); c != '\n'; c = in.read()) if (c != '\r') line.append((char) c);
        return line.toString();
    }

    @Test
    public void guestJoinsRoomByCodeUntilTheHostEndsIt() throws Exception {
        Collaboration collaboration = new Collaboration();
        AtomicReference<SlaveController> present = new AtomicReference<>();
        // The presence listener stores whatever controller it is handed. It is checked right after
        // startSession and again at the end, when it must be null.
        collaboration.getPresenceListeners().add(present::set);
        collaboration.startSession("Maths class", "ABC123", new ProjectLoadingService(bundle -> {}, NO_LOADS),
                RmsService.getInstance(), null, null, null, null);
        SlaveController controller = present.get();
        assertNotNull(controller);
        // The guest's own peer id, expected both as userUuid in the join body and as clientId in
        // its register command.
        String clientId = controller.clientsManager.getLocalClient().getPeerId();

        assertEquals("POST /napi/v2/collaborations/rooms/ABC123/join {\"userUuid\":\"" + clientId + "\"}",
                requests.poll(10, TimeUnit.SECONDS));
        // The first socket entry is the upgrade's user token, which must equal the userToken from
        // the join answer.
        assertEquals("tok-9", sockets.poll(10, TimeUnit.SECONDS));
        // once the socket is open the guest registers in the room as itself
        String frame = sockets.poll(10, TimeUnit.SECONDS);
        assertNotNull("the guest sent no register command", frame);
        JSONObject register = new JSONObject(frame);
        assertEquals("register", register.getString("cmd"));
        assertEquals("room-7", register.getString("roomId"));
        assertEquals(clientId, register.getString("clientId"));
        SlaveSession session = (SlaveSession) controller.getSession();
        assertEquals("Ann", session.getRoomDetails().getMasterName());
        assertEquals("host-1", session.getRoomDetails().getMasterId());
        // The session's room id is the join answer's userToken, not its rid.
        assertEquals("tok-9", session.getRoomId());

        // the host ends the session: its bye reaches the guest through the room
        byte[] bye = org.json.simple.JSONObject.toJSONString(new CmdFactory("room-7", "host-1")
                .buildSendCommand(new SignalingMessageBye("host-1", "Ann", clientId))).getBytes(StandardCharsets.UTF_8);
        // 0x81 marks a final, unmasked text frame, since server frames are not masked. 126 then
        // announces the 16-bit length written as two bytes, high byte first.
        toGuest.write(new byte[] {(byte) 0x81, 126, (byte) (bye.length >> 8), (byte) bye.length});
        toGuest.write(bye);
        String left = requests.poll(10, TimeUnit.SECONDS);
        assertNotNull("no leave request", left);
        // The handler records "METHOD path body" and a leave has an empty body, so its record ends
        // with "/leave " and its trailing space.
        assertTrue(left, left.startsWith("POST /napi/v2/collaborations/rooms/")
                && left.contains(clientId) && left.endsWith("/leave "));
        // Idling the main looper lets the posted teardown run, after which the presence listener
        // has been handed null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(present.get());
    }

    /**
     * Covers a join refused with 406 and a readable JSON body.
     */
    @Test
    public void joinRefusedForTooManyRoomsReachesTheScreen() throws Exception {
        joinStatus = 406;
        joinAnswer = "{\"code\":1,\"maxRoomsPerUser\":3,\"msg\":\"Too many rooms\"}";
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Any uncaught exception from a background thread is captured here instead of being lost,
        // and the old handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        AtomicReference<String> failed = new AtomicReference<>();
        SessionCallback onJoinError = new SessionCallback() {
            @Override public void onConnectionFailed(ConnectionError error, String collabTitle, String sessionId, String clientId) {
                failed.set(error.getCode() + " " + error.getDetails().getCode() + " " + collabTitle);
            }
            @Override public void onError(ConnectionError error, String collabTitle, String sessionId, String clientId) {}
            @Override public void onJoinFinished(boolean success) {}
        };
        try {
            new Collaboration().startSession("Maths class", "ABC123", new ProjectLoadingService(bundle -> {}, NO_LOADS),
                    RmsService.getInstance(), onJoinError, null, null, null);
            assertNotNull(requests.poll(10, TimeUnit.SECONDS));
            for (int i = 0; i < 200 && failed.get() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The expected string joins the error code, the details' code and the session title,
            // so TooManyOpenRooms with 3 and "Maths class" gives "TooManyOpenRooms 3 Maths class".
            assertEquals(ConnectionErrorCode.TooManyOpenRooms + " 3 Maths class", failed.get());
            // A refused join opens no signalling connection, so nothing reached the socket queue.
            assertTrue(sockets.isEmpty());
            // The finished session's leave (no room yet) ends quietly: the next queued task runs
            // and no thread died of it.
            CountDownLatch afterLeave = new CountDownLatch(1);
            // If the queued task runs within 10 seconds, the work queued before it, including the
            // leave of the failed session, has finished.
            ThreadUtility.runWithCompletion(done -> { afterLeave.countDown(); done.run(); });
            assertTrue(afterLeave.await(10, TimeUnit.SECONDS));
            assertNull(crash.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * Covers a refused join whose body is not JSON: the callback must still be reached.
     */
    @Test
    public void joinRefusedWithAnUnreadableBodyStillReachesTheScreen() throws Exception {
        joinStatus = 406;
        joinAnswer = "Too many rooms";
        AtomicReference<ConnectionError> failed = new AtomicReference<>();
        SessionCallback onJoinError = new SessionCallback() {
            @Override public void onConnectionFailed(ConnectionError error, String collabTitle, String sessionId, String clientId) {
                failed.set(error);
            }
            @Override public void onError(ConnectionError error, String collabTitle, String sessionId, String clientId) {}
            @Override public void onJoinFinished(boolean success) {}
        };
        new Collaboration().startSession("Maths class", "ABC123", new ProjectLoadingService(bundle -> {}, NO_LOADS),
                RmsService.getInstance(), onJoinError, null, null, null);
        assertNotNull(requests.poll(10, TimeUnit.SECONDS));
        for (int i = 0; i < 200 && failed.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(failed.get());
    }
}
