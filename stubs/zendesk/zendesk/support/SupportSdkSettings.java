/*
 * Stand-in for the Zendesk Support SDK (zendesk.*, com.zendesk.*), which no registry serves: the
 * names and members this program uses. The help center is a Zendesk server that this build does
 * not have: the article screen says that the article cannot be shown, nothing is fetched.
 */
package zendesk.support;

/** The help center settings of the account. */
public class SupportSdkSettings {

    private final boolean helpCenterEnabled;

    public SupportSdkSettings(boolean helpCenterEnabled) {
        this.helpCenterEnabled = helpCenterEnabled;
    }

    public boolean isHelpCenterEnabled() {
        return helpCenterEnabled;
    }
}
