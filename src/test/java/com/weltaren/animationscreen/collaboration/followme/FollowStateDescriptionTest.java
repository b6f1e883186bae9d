package com.weltaren.animationscreen.collaboration.followme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.collab.clients.DriveClient;
import com.evnenor.evnenor.R;
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient;
import com.weltaren.whiteboard.sdk.api.common.Color;
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationPermission;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The follow-me status line under each participant of a collaboration session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FollowStateDescriptionTest {
    final Resources res = ApplicationProvider.getApplicationContext().getResources();

    static CollaborationClient client(String id, boolean me, boolean host, String follows) {
        return new CollaborationClient(id, null, "Name " + id, Color.make(0xFF336699), me, false, host, false,
                host ? CollaborationPermission.Host : CollaborationPermission.Edit, follows, null);
    }

    static List<DriveClient> session(CollaborationClient... clients) {
        List<DriveClient> list = new ArrayList<>();
        for (CollaborationClient c : clients) list.add(new DriveClient(null, c));
        return list;
    }

    String describe(CollaborationClient thisClient, CollaborationClient me, List<DriveClient> clients) {
        return ClientsDesriptionUtilityKt.describeFollowState(res, thisClient, me, clients);
    }

    @Test
    public void followedClientIsDescribedByItsFollowers() {
        CollaborationClient host = client("h", false, true, null);
        CollaborationClient me = client("m", true, false, "h");
        CollaborationClient other = client("a", false, false, null);
        CollaborationClient last = client("b", false, false, null);

        // only I follow the host: the "me" label stands for my name
        List<DriveClient> clients = session(host, me, other, last);
        assertEquals(res.getString(R.string.B7, res.getString(R.string.j2).toLowerCase()), describe(host, me, clients));
        // on my own line: the host I follow, with nobody else following
        assertEquals(res.getString(R.string.E7, "Name h"), describe(me, me, clients));
        // a client that neither follows nor is followed has no status line
        assertNull(describe(other, me, clients));

        // two of the three others follow the host
        clients = session(host, me, client("a", false, false, "h"), last);
        assertEquals(res.getString(R.string.z7, "2", "3"), describe(host, me, clients));

        // everyone follows the host
        clients = session(host, me, client("a", false, false, "h"), client("b", false, false, "h"));
        assertEquals(res.getString(R.string.A7), describe(host, me, clients));
        assertEquals(res.getString(R.string.D7, "Name h"), describe(me, me, clients));
    }

    @Test
    public void clientFollowingAnotherParticipantNamesIt() {
        CollaborationClient host = client("h", false, true, null);
        CollaborationClient me = client("m", true, false, null);
        CollaborationClient followed = client("a", false, false, null);
        CollaborationClient follower = client("b", false, false, "a");

        // one follower of a participant who is neither host nor me
        List<DriveClient> clients = session(host, me, followed, follower, client("c", false, false, null));
        String line = describe(follower, me, clients);
        assertEquals(res.getString(R.string.I7, "Name a"), line);

        // some, not all, follow that participant: its name, followers, others
        clients = session(host, me, followed, follower, client("c", false, false, "a"));
        line = describe(follower, me, clients);
        assertEquals(res.getString(R.string.C7, "Name a", "2", "4"), line);
    }
}
