/*
 * Stand-in for the Zendesk Support SDK (zendesk.*, com.zendesk.*), which no registry serves: the
 * names and members this program uses. The help center is a Zendesk server that this build does
 * not have: the article screen says that the article cannot be shown, nothing is fetched.
 */
package zendesk.support;

public class ArticleItem implements HelpItem {

    private final Long id;
    private final String name;

    public ArticleItem(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
