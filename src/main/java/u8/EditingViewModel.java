/*
 * Keeps one MutableLiveData per piece of collaboration state or session event, so the editor can
 * observe each on its own and post to it from any thread. The fields are independent: setting one
 * never changes another. getLocalParticipant derives the device's own entry from the participants
 * list on demand. SessionState wraps a connection status so it can travel as one posted value.
 */
package u8;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import i5.Participant;
import i5.Role;
import s5.Connection;

/**
 * The collaboration state of the project the older editor edits: the session and its participants, and the
 * events of the session that the editor answers.
 */
public class EditingViewModel extends ViewModel {
    public final MutableLiveData<SessionState> sessionState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isOwner = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasParticipants = new MutableLiveData<>();
    public final MutableLiveData<String> messages = new MutableLiveData<>();
    public final MutableLiveData<String> projectPath = new MutableLiveData<>();
    public final MutableLiveData<String> projectName = new MutableLiveData<>();
    /**
     * Replaced as a whole list; getLocalParticipant reads only the last value set, so a postValue
     * not yet dispatched to the main thread is not seen.
     */
    public final MutableLiveData<List<Participant>> participants = new MutableLiveData<>();
    public final MutableLiveData<Boolean> audioState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> permissionRequests = new MutableLiveData<>();
    public final MutableLiveData<Boolean> kickEvents = new MutableLiveData<>();
    public final MutableLiveData<Role> role = new MutableLiveData<>();
    public final MutableLiveData<Boolean> exportRequests = new MutableLiveData<>();
    public final MutableLiveData<Boolean> connectionLost = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sessionEnded = new MutableLiveData<>();
    public final MutableLiveData<String> inviteLinks = new MutableLiveData<>();
    public final MutableLiveData<Boolean> handRaised = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sessionRestored = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reconnecting = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reconnected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> toolbarSync = new MutableLiveData<>();

    /**
     * This device's own participant of the session, or null outside a session.
     */
    public Participant getLocalParticipant() {
        // The list is unset until participants are first posted; then, as with a list lacking a
        // local entry, null is returned.
        List<Participant> list = participants.getValue();
        if (list != null) {
            for (Participant participant : list) {
                // The first entry flagged local wins; any later local entries are ignored.
                if (participant.local) {
                    return participant;
                }
            }
        }
        return null;
    }

    /**
     * The state of the session's connection.
     */
    public static class SessionState {
        public final Connection.Status status;

        /**
         * The status is stored as given; null is not rejected.
         */
        public SessionState(Connection.Status status) {
            this.status = status;
        }
    }
}
