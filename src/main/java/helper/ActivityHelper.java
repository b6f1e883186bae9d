package helper;

import android.app.Activity;
import android.content.Context;

/**
 * What a screen that receives an opened file needs at hand: its context, and the fragment that
 * older versions put into the names of files they passed on ("-storage-emulated-0-EvneNor-", the
 * flattened path of the old EvneNor folder), which is stripped from such names.
 */
public final class ActivityHelper {
    public static final String PATH_PREFIX = "-storage-emulated-0-EvneNor-";

    public final Context context;

    public ActivityHelper(Activity activity) {
        this.context = activity;
    }
}
