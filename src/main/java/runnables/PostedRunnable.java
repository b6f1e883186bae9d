package runnables;

/**
 * Posted to the main looper (index 1): runs the slide change's completion.
 */
public final class PostedRunnable implements Runnable {
    private final Runnable runnable;
    private final int index;

    public PostedRunnable(Runnable runnable, int index) {
        this.runnable = runnable;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 1:
                runnable.run();
                break;
        }
    }
}
