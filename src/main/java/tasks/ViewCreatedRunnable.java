package tasks;

import com.evnenor.gui.fragments.cliparts.ClipartsFragment;

/**
 * Work posted once a fragment's view exists. Kind 6: the clipart fragment requests its cliparts
 * when the device is online, as its base class does after the view is created.
 */
public final class ViewCreatedRunnable implements Runnable {
    private final ClipartsFragment fragment;
    private final int kind;

    public ViewCreatedRunnable(ClipartsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 6) {
            throw new IllegalStateException("no view created task of kind " + kind);
        }
        fragment.requestClipartsIfOnline();
    }
}
