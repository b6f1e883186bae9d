/*
 * Builds a collaboration session on a one-thread executor and puts a proxy connection in its
 * connection map under the peer id "guest". It then hands the session an add-candidate message
 * from that peer to the host. The proxy logs the name of each interface method called on it, so
 * the assertion checks that the candidate reached that connection as a single addIceCandidate call
 * and nothing else.
 */
package com.evnenor.collaboration.session;

import static org.junit.Assert.assertEquals;

import com.evnenor.collaboration.connection.IConnection;
import com.evnenor.collaboration.signaling.SignalingMessageCandidate;
import com.evnenor.utility.ExecutorService;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollaborationSessionTest {

    @Test
    public void candidateFromPeerIsAddedToItsConnection() {
        List<String> calls = new ArrayList<>();
        ExecutorService executor = new ExecutorService(1, "Collaboration");
        CollaborationSession session = new CollaborationSession("session", "host", executor);
        // The key "guest" matches the sender id of the candidate below. The handler returns null
        // for every call, so only void or object-returning methods can be called on it without
        // failing.
        session.getConnections().put("guest", (IConnection) Proxy.newProxyInstance(IConnection.class.getClassLoader(),
                new Class<?>[] {IConnection.class}, (proxy, method, args) -> { calls.add(method.getName()); return null; }));
        // Arguments are action, sender id, sender name and recipient id; the recipient "host" is
        // the session's own host.
        SignalingMessageCandidate candidate = new SignalingMessageCandidate(
                SignalingMessageCandidate.Action.Add, "guest", "Guest", "host");
        candidate.setCandidateId("audio");
        candidate.setCandidate("candidate:1 1 udp 2122260223 host 9 typ host");
        candidate.setLabel(1);

        session.onCandidate(candidate);
        executor.executor.shutdown();

        // The list holds every call made on the connection, so any extra call would fail the test.
        assertEquals(List.of("addIceCandidate"), calls);
    }
}
