/*
 * Stand-in for the Zendesk Support SDK (zendesk.*, com.zendesk.*), which no registry serves: the
 * names and members this program uses. The help center is a Zendesk server that this build does
 * not have: the article screen says that the article cannot be shown, nothing is fetched.
 */
package zendesk.support;

/** One article of a help center search. */
public class SearchArticle {

    private final ArticleItem article;

    public SearchArticle(ArticleItem article) {
        this.article = article;
    }

    public ArticleItem getArticle() {
        return article;
    }
}
