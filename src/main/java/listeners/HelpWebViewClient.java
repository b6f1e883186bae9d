package listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Web view client of the help page: marks the help as loaded once the page has finished.
 */
public final class HelpWebViewClient extends WebViewClient {
    private final UserHelpActivity activity;

    public HelpWebViewClient(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.helpLoaded = true;
    }
}
