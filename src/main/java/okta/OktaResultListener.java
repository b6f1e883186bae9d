package okta;

/**
 * Told once whether an Okta sign-in succeeded.
 */
public interface OktaResultListener
{
    void onOktaResult(boolean success);
}
