/*
 * Checks that CollaborationClientsManager turns each session State pushed through a
 * MutableStateFlow into DriveClient pairs, asking the portal for a user only for clients that have
 * a cloud id and reusing that user on later states. The test starts a local HttpServer, points
 * DiscoverServerManager at it before the manager is built, and creates states through reflection.
 * Both the manager's callback and the server's request log feed blocking queues, so the test can
 * wait for each emission and then count exactly which lookups were made.
 */
package com.weltaren.animationscreen.collaboration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnenor.collab.clients.DriveClient;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.sun.net.httpserver.HttpServer;
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.common.Color;
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationPermission;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The participants the collaboration bar shows: each session client the engine reports (here a
 * stand-in store, the engine being native) is paired with its Drive account, fetched once from the
 * portal (a local server set as the data-residency endpoint) and kept while the client stays.
 */
@RunWith(RobolectricTestRunner.class)
public class CollaborationClientsManagerTest {
    /**
     * Created inside the test and stopped in stopPortal, so the field carries the server from the
     * test to its teardown.
     */
    private HttpServer server;

    @After
    public void stopPortal() {
        // A delay of 0 closes the server at once, without waiting for exchanges still open.
        server.stop(0);
    }

    /**
     * Builds a participant named "Name " plus its id; a host gets Host permission and everyone
     * else gets Edit. A null cloudId gives a client no account, and the assertions expect no
     * portal lookup and a null user for it.
     */
    static CollaborationClient client(String id, Integer cloudId, boolean me, boolean host) {
        return new CollaborationClient(id, cloudId, "Name " + id, Color.make(0xFF336699), me, false, host, false,
                host ? CollaborationPermission.Host : CollaborationPermission.Edit, null, null);
    }

    /**
     * Takes the suspension reason from the default State and fills in the rest positionally.
     * Arrays.asList(clients) fixes the order the manager sees, and clients[0] is read directly, so
     * at least one client must be passed.
     */
    static ICollaboration.State session(CollaborationClient me, CollaborationClient... clients) throws Exception {
        ICollaboration.State idle = ICollaboration.State.Companion.getDefault();
        // Picks the first declared constructor with exactly 22 parameters; get() throws
        // NoSuchElementException if there is none.
        Constructor<?> make = Arrays.stream(ICollaboration.State.class.getDeclaredConstructors())
                .filter(c -> c.getParameterCount() == 22).findFirst().get();
        return (ICollaboration.State) make.newInstance(true, false, false, false, idle.getSuspensionReason(), false,
                CollaborationPermission.Edit, "ABC123", "ABC123", null, null, null, false, false, false, null,
                Arrays.asList(clients), me, clients[0], false, false, null);
    }

    @Test
    public void participantsCarryTheirDriveAccountFetchedOnce() throws Exception {
        // Each entry is "METHOD path", which lets the test check both that the lookup happened and
        // that no extra one followed.
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same user answer, so only the path assertion after the first
        // emission proves which URL was called.
        server.createContext("/", exchange -> {
            // The request is queued before the reply is sent, so by the time the manager can show
            // the fetched user, the entry is already waiting in the queue.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] answer = "{\"id\":7,\"name\":\"Ann Teacher\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is sent as Content-Length, and this must happen before the
            // body stream is written.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both URLs point to the same local base, so whichever one the portal code uses reaches
        // this server.
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        // Only the host has a cloud id (7), so the expected lookup is /napi/v1/users/7/short and
        // nothing is fetched for me.
        CollaborationClient host = client("h", 7, false, true);
        CollaborationClient me = client("m", null, true, false);
        // The first state's client list is [host, me], with me also passed as the current user.
        MutableStateFlow<ICollaboration.State> store = StateFlowKt.MutableStateFlow(session(me, host, me));
        // Only getStore is used by the manager here; the commands are no-ops.
        CollaborationClientsManager manager = new CollaborationClientsManager(new ICollaboration() {
            @Override public StateFlow<State> getStore() { return store; }
            @Override public void startServer(long cloudId, String clientName) {}
            @Override public void updateMyClient(String name, long cloudId) {}
            @Override public void requestHostPermissionForMe() {}
            @Override public void requestHostPermissionFor(String clientId) {}
            @Override public void stop() {}
        });
        BlockingQueue<List<DriveClient>> shown = new LinkedBlockingQueue<>();
        // Results come through a queue and are awaited with a timeout, so the test does not depend
        // on which thread delivers them.
        manager.observeClients(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()),
                clients -> { shown.add(clients); return Unit.INSTANCE; });

        // Returns null if nothing is shown within 10 s, and the size check then fails.
        List<DriveClient> first = shown.poll(10, TimeUnit.SECONDS);
        assertEquals("GET /napi/v1/users/7/short", requests.poll());
        assertEquals(2, first.size());
        // List order follows the state's order: the host first, with the fetched name, then me
        // with no user.
        assertEquals("Ann Teacher", first.get(0).getUser().getName());
        assertNull(first.get(1).getUser());
        // The manager finds my own entry by the client with the me flag, here id "m".
        assertEquals("m", manager.getMyDriveClient().getClient().getId());

        // a guest without an account joins: the host keeps its account, nothing is fetched again
        store.setValue(session(me, host, me, client("g", null, false, false)));
        // The new state has three clients, so a new list of three is shown.
        List<DriveClient> second = shown.poll(10, TimeUnit.SECONDS);
        assertEquals(3, second.size());
        assertEquals("Ann Teacher", second.get(0).getUser().getName());
        // Waiting a full second with no request shows that the host's user was kept and the
        // account-less guest caused no lookup.
        assertNull(requests.poll(1, TimeUnit.SECONDS));
    }
}
