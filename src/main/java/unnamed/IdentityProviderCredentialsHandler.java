/*
 * Adapts an IdentityProvider to the AWS CRT DelegateCredentialsHandler interface, keeping the
 * provider in a final field set by the constructor; getCredentials as written returns null and
 * reads no field.
 */
package unnamed;

import software.amazon.awssdk.crt.auth.credentials.Credentials;
import software.amazon.awssdk.crt.auth.credentials.DelegateCredentialsHandler;
import software.amazon.awssdk.identity.spi.IdentityProvider;

public final class IdentityProviderCredentialsHandler implements DelegateCredentialsHandler {
    public final IdentityProvider identityProvider;

    public IdentityProviderCredentialsHandler(IdentityProvider identityProvider) {
        this.identityProvider = identityProvider;
    }

    @Override
    public Credentials getCredentials() {
        return null;
    }
}
