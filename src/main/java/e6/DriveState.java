package e6;


/**
 * Whether the user's drive can take invites (signed in, reachable).
 */
public class DriveState {
    public final boolean available;

    public DriveState(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
