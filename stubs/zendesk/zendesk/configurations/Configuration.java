/*
 * Stand-in for the Zendesk Support SDK (zendesk.*, com.zendesk.*), which no registry serves: the
 * names and members this program uses. The help center is a Zendesk server that this build does
 * not have: the article screen says that the article cannot be shown, nothing is fetched.
 */
package zendesk.configurations;

/** A screen configuration handed to a Zendesk screen's intent. */
public interface Configuration {
}
