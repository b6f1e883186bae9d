package h6;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link found in a project (an object's link) in the browser.
 */
public final class LinkOpener {
    private LinkOpener() {
    }

    public static void open(Activity activity, String link) {
        if (link == null || link.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(link.contains("://") ? link : "https://" + link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
