/*
 * Each test passes messages through deliver, which wraps them the way a guest's CmdFactory for
 * room1 does and gives the serialized command to the host's SignalingManager as if it had come off
 * the socket. The shared listener appends what arrives to received: the decoded message object for
 * most kinds, or a prefixed string for offers, answers and remove-candidate. This lets the
 * assertions check both arrival order and content. The last test calls the manager's socket
 * callbacks directly and logs state changes, to check the retry limit and its reset after a
 * successful open.
 */
package com.evnenor.collaboration.signaling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnenor.collaboration.CmdFactory;
import java.util.ArrayList;
import java.util.List;
import org.json.simple.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Signaling messages as one client sends them (CmdFactory) and the other reads them (SignalingManager). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignalingMessagesTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    final List<Object> received = new ArrayList<>();

    /**
     * The raw JSON passed to the join callbacks is ignored; only the decoded message is kept.
     */
    final ISignalingMessageListener listener = new ISignalingMessageListener() {
        @Override public void onJoinResponse(SignalingMessageJoinResponse m, JSONObject raw) { received.add(m); }
        @Override public void onOffer(SignalingMessageOfferAnswer m) { received.add("offer:" + m.getSdp()); }
        @Override public void onBye(SignalingMessageBye m) { received.add(m); }
        @Override public void onCandidate(SignalingMessageCandidate m) { received.add(m); }
        @Override public void onJoinRequest(SignalingMessageJoinRequest m, JSONObject raw) { received.add(m); }
        @Override public void onRemoveCandidate(SignalingMessageCandidate m) { received.add("remove:" + m.getCandidateId()); }
        @Override public void onAnswer(SignalingMessageOfferAnswer m) { received.add("answer:" + m.getSdp()); }
    };

    /** What the host's socket receives when the guest sends msg through the room's command factory. */
    void deliver(SignalingManager receiver, ISignalingMessage msg) {
        // The envelope carries the message as a JSON string in "msg", not as a nested object, so
        // the receiver has to parse that string a second time. The envelope fields are checked
        // before the command is delivered.
        JSONObject cmd = new CmdFactory("room1", "guest").buildSendCommand(msg);
        assertEquals("send", cmd.get("cmd"));
        assertEquals("room1", cmd.get("roomId"));
        assertTrue(cmd.get("msg") instanceof String);
        // The command map becomes text here, as the socket would deliver it.
        receiver.handleIncoming(JSONObject.toJSONString(cmd));
    }

    @Test
    public void sentMessagesReachTheirListener() {
        // The manager's own client id is "host"; the third test shows that messages addressed to
        // anyone else are not passed on.
        SignalingManager host = new SignalingManager("host");
        host.setMessageListener(listener);

        SignalingMessageOfferAnswer offer = new SignalingMessageOfferAnswer(
                SignalingMessageOfferAnswer.Action.Offer, "guest", "Guest", "host");
        // The CRLF line breaks inside the SDP must survive the string-in-string encoding, as the
        // assertion on received.get(0) checks.
        offer.setSdp("v=0\r\no=- 1 2 IN IP4 host");
        deliver(host, offer);

        SignalingMessageCandidate candidate = new SignalingMessageCandidate(
                SignalingMessageCandidate.Action.Add, "guest", "Guest", "host");
        candidate.setCandidateId("audio");
        candidate.setCandidate("candidate:1 1 udp 2122260223 host 9 typ host");
        // The label is set as an int, but it is read back as 1L below because json-simple parses
        // integer numbers as Long.
        candidate.setLabel(1);
        deliver(host, candidate);

        SignalingMessageJoinResponse refused = new SignalingMessageJoinResponse("guest", "Guest", "host");
        // Success is never set, so this response is a refusal and carries the reason "full".
        refused.setReason("full");
        deliver(host, refused);

        // a closed connection says bye as CollaborationSession does, with no reason
        deliver(host, new SignalingMessageBye("guest", "Guest", "host"));

        // Four deliveries give four entries, in send order, so each message reached one callback
        // once.
        assertEquals(4, received.size());
        assertEquals("offer:v=0\r\no=- 1 2 IN IP4 host", received.get(0));
        SignalingMessageCandidate c = (SignalingMessageCandidate) received.get(1);
        assertEquals("audio", c.getCandidateId());
        assertEquals("candidate:1 1 udp 2122260223 host 9 typ host", c.getCandidate());
        assertEquals(1L, c.getLabel());
        assertEquals("Guest", c.getClientName());
        // the result goes out as the constant's name and only OK reads as success
        SignalingMessageJoinResponse r = (SignalingMessageJoinResponse) received.get(2);
        assertFalse(r.getSuccess());
        assertEquals("full", r.getReason());
        SignalingMessageBye bye = (SignalingMessageBye) received.get(3);
        assertEquals("guest", bye.getClientId());
        // With no reason sent, the reader gives null rather than an empty string.
        assertNull(bye.getReason());
    }

    @Test
    public void joinRequestReachesItsListener() {
        SignalingManager host = new SignalingManager("host");
        host.setMessageListener(listener);

        // The sender id and name travel in the message header; the assertions read them back from
        // the decoded request.
        deliver(host, new SignalingMessageJoinRequest("guest", "Guest", "host"));

        assertEquals(1, received.size());
        SignalingMessageJoinRequest request = (SignalingMessageJoinRequest) received.get(0);
        assertEquals("guest", request.getClientId());
        assertEquals("Guest", request.getClientName());
    }

    @Test
    public void onlyMessagesForThisClientAreRead() {
        SignalingManager host = new SignalingManager("host");
        host.setMessageListener(listener);

        SignalingMessageOfferAnswer forOther = new SignalingMessageOfferAnswer(
                SignalingMessageOfferAnswer.Action.Answer, "guest", "Guest", "other");
        forOther.setSdp("x");
        // This answer is addressed to "other", not to this manager's "host", so it must not reach
        // the listener.
        deliver(host, forOther);
        // socket payloads without a message, or with one missing a header field, are dropped
        host.handleIncoming("{\"cmd\":\"send\"}");
        // This payload has a type and the right recipient but no sender fields, so it is dropped
        // anyway.
        host.handleIncoming("{\"msg\":\"{\\\"type\\\":\\\"bye\\\",\\\"remoteId\\\":\\\"host\\\"}\"}");
        // Nothing from the three payloads above reached the listener.
        assertEquals(List.of(), received);

        SignalingMessageJoinResponse accepted = new SignalingMessageJoinResponse("guest", "Guest", "host");
        // An accepted response sets success and no reason, so the reason reads back as null.
        accepted.setSuccess(true);
        deliver(host, accepted);
        SignalingMessageJoinResponse r = (SignalingMessageJoinResponse) received.get(0);
        assertTrue(r.getSuccess());
        assertNull(r.getReason());
    }

    @Test
    public void lostSocketReconnectsUntilRetriesRunOut() {
        SignalingManager manager = new SignalingManager("host");
        List<String> states = new ArrayList<>();
        manager.setStateListener(new ISignalingStateListener() {
            @Override public void onOpened() { states.add("opened"); }
            @Override public void onReconnecting(int code, String reason) { states.add("reconnecting " + code); }
            @Override public void onFailed(int code, String reason) { states.add("failed " + reason); }
        });
        // An abnormal close with code 1006 starts reconnecting, and the listener receives that
        // close code.
        manager.onClosed(1006, "lost");
        // Calling reconnect MAX_RETRY_COUNT times uses up every retry, so the next failure is
        // final; the expected list shows that these calls add no states themselves.
        for (int i = 0; i < SignalingManager.MAX_RETRY_COUNT; i++) {
            manager.reconnect();
        }
        // With no retries left, the failure is reported as failed with the exception's message
        // "reset" instead of reconnecting.
        manager.onFailure(1011, new java.io.IOException("reset"));
        // a successful open starts counting again
        manager.onOpen();
        // Because onOpen reset the count, this close with code 1001 leads to reconnecting again
        // instead of failing.
        manager.onClosing(1001, "going away");
        assertEquals(List.of("reconnecting 1006", "failed reset", "opened", "reconnecting 1001"), states);
    }
}
