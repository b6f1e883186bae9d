package activitysupport;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnenor.core.activities.GoogleClassroomActivity;

/**
 * Web view client of the classroom share page: links the page opens are loaded in the screen's
 * own web view, so the sign-in and share steps stay inside the screen.
 */
public final class ClassroomWebViewClient extends WebViewClient {
    private final GoogleClassroomActivity activity;

    public ClassroomWebViewClient(GoogleClassroomActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        return true;
    }
}
