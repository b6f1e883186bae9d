package viewcallbacks;

import android.widget.Toast;

import com.evnenor.core.services.FlashMemoryManager;
import com.evnenor.evnenor.R;
import com.weltaren.common.ExplainApplication;

/**
 * Posted on the main thread when free storage runs low (index 29): warns that there is not enough
 * space.
 */
public final class LowStorageWarningRunnable implements Runnable {
    private final FlashMemoryManager manager;
    private final int index;

    public LowStorageWarningRunnable(FlashMemoryManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 29:
                Toast.makeText(ExplainApplication.getInstance(), R.string.there_is_not_enough_space, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
