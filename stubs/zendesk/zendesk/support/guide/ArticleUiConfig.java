/*
 * Stand-in for the Zendesk Support SDK (zendesk.*, com.zendesk.*), which no registry serves: the
 * names and members this program uses. The help center is a Zendesk server that this build does
 * not have: the article screen says that the article cannot be shown, nothing is fetched.
 */
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import zendesk.configurations.Configuration;

public class ArticleUiConfig implements Configuration {

    static final String EXTRA_ARTICLE_ID = "zendesk.support.guide.ARTICLE_ID";
    static final String EXTRA_CONTACT_US_VISIBLE = "zendesk.support.guide.CONTACT_US_VISIBLE";

    public static class Builder {
        final long articleId;
        public boolean contactUsVisible = true;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        /** An intent for the article screen; the extra configurations are not used by it. */
        public Intent intent(Context context, List<Configuration> configurations) {
            return new Intent(context, ViewArticleActivity.class)
                    .putExtra(EXTRA_ARTICLE_ID, articleId)
                    .putExtra(EXTRA_CONTACT_US_VISIBLE, contactUsVisible);
        }
    }
}
