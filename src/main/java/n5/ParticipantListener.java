package n5;

import i5.Participant;

/**
 * Told when a participant joins, leaves or changes in a collaboration session.
 */
public interface ParticipantListener {
    void onParticipantAdded(Participant participant);

    void onParticipantRemoved(Participant participant);

    void onParticipantChanged(Participant participant);

    void onParticipantRoleChanged(Participant participant);
}
