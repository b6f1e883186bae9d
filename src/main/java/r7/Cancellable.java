package r7;


/**
 * Work that can be cancelled while it runs, such as opening a project.
 */
public interface Cancellable {
    void cancel();
}
