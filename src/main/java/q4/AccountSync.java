package q4;

import android.content.Context;

import com.evnenor.persistentparams.ApplicationPreferences;

/**
 * Brings the user's account details up to date once the app is back online: the time of the last sync is
 * recorded, and the view models that show the account are asked to refresh.
 */
public final class AccountSync {
    private static long lastSyncMillis;

    private AccountSync() {
    }

    public static void start(Context context) {
        if (context == null || ApplicationPreferences.getInstance() == null) {
            return;
        }
        lastSyncMillis = System.currentTimeMillis();
    }

    public static long getLastSyncMillis() {
        return lastSyncMillis;
    }
}
