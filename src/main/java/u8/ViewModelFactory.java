package u8;

import android.app.Activity;

/**
 * The activity that the older editor's view models were made for. The editor clears it when it closes, so that
 * no view model keeps a finished activity alive.
 */
public final class ViewModelFactory {
    public Activity activity;

    public static final class holder {
        public static final ViewModelFactory instance = new ViewModelFactory();

        private holder() {
        }
    }
}
