package x8;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.evnenor.R;

/**
 * Watches a media import of the older editor: when it runs longer than a minute the user is told the
 * connection timed out. Cancelled when the import ends.
 */
public class ImportTimeout {
    public static final long TIMEOUT_MILLIS = 60_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onTimeout = () -> {
        Context context = ActivityInterfaceProvider.getInstance().getContext();
        if (context != null) {
            Toast.makeText(context, R.string.connection_timeout, Toast.LENGTH_LONG).show();
        }
    };

    public void start() {
        handler.removeCallbacks(onTimeout);
        handler.postDelayed(onTimeout, TIMEOUT_MILLIS);
    }

    public void cancel() {
        handler.removeCallbacks(onTimeout);
    }
}
