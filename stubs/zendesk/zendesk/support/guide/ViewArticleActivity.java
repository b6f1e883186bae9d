/*
 * Stand-in for the Zendesk Support SDK (zendesk.*, com.zendesk.*), which no registry serves: the
 * names and members this program uses. The help center is a Zendesk server that this build does
 * not have: the article screen says that the article cannot be shown, nothing is fetched.
 */
package zendesk.support.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** The article screen: needs an activity entry in the manifest. */
public class ViewArticleActivity extends Activity {

    public static ArticleUiConfig.Builder builder(long articleId) {
        return new ArticleUiConfig.Builder(articleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long articleId = getIntent().getLongExtra(ArticleUiConfig.EXTRA_ARTICLE_ID, 0L);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("Help article " + articleId + " cannot be shown: this build has no help center.");
        setContentView(text);
    }
}
