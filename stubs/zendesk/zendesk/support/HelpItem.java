/*
 * Stand-in for the Zendesk Support SDK (zendesk.*, com.zendesk.*), which no registry serves: the
 * names and members this program uses. The help center is a Zendesk server that this build does
 * not have: the article screen says that the article cannot be shown, nothing is fetched.
 */
package zendesk.support;

/** An entry of the help list: a category, section or article. */
public interface HelpItem {

    Long getId();

    String getName();
}
