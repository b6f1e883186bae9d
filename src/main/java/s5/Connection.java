package s5;


/**
 * The connection of a collaboration session.
 */
public final class Connection {
    private Connection() {
    }

    /**
     * Where the connection stands; Finished once the session is over.
     */
    public enum Status {
        Connected, Finished
    }
}
