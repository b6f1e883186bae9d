package v5;

import androidx.lifecycle.Observer;
import x8.ImportTimeout;

/**
 * An import started or ended: the time-out is started or cancelled with it.
 */
public final class ImportTimeoutObserver implements Observer<Boolean> {
    private final ImportTimeout timeout;

    public ImportTimeoutObserver(ImportTimeout timeout) {
        this.timeout = timeout;
    }

    @Override
    public void onChanged(Boolean running) {
        if (Boolean.TRUE.equals(running)) {
            timeout.start();
        } else {
            timeout.cancel();
        }
    }
}
