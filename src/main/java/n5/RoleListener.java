package n5;

import i5.Participant;
import i5.Role;

/**
 * Told when the role of this device, or of a participant, changes in a collaboration session.
 */
public interface RoleListener {
    void onRoleChanged(Role newRole);

    void onParticipantRole(Participant participant, Role role);
}
