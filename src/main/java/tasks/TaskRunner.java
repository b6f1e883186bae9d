package tasks;

/**
 * Runs posted tasks one after another on the thread that owns a collaboration connection.
 */
public interface TaskRunner
{
    void post(Runnable task);
}
