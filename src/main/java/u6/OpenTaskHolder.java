package u6;

import r7.Cancellable;

/**
 * The task that opens a project in the older editor, while it runs.
 */
public class OpenTaskHolder {
    public final Task task = new Task();

    public static class Task {
        public volatile Cancellable current;
    }

    public boolean isRunning() {
        return task.current != null;
    }
}
