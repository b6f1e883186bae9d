/*
 * Builds, caches and hands out REST service clients for the portal web API, along with the
 * credentials logic their authenticators call. The constructor makes up to four RestService
 * builders. Each pairs a JSON Content-Type header interceptor with an Authenticator and,
 * optionally, a credentials provider. The get…Api methods lazily build one RestService per Version
 * from a builder plus the discovered endpoint, cache it in a map, and return typed service
 * interfaces from it. initForNewServer empties every cache so later calls rebuild against the
 * current endpoint. When credentials must be renewed, CredentialsProvider either logs out or
 * funnels callers into one background token refresh coordinated through refreshLock.
 */
package com.evnenor.portal.webservice;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valteTra.utility.DebugExceptionsUtility;
import com.valteTra.utility.DebugUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.WebTokens;
import com.evnenor.portal.webservice.api.TokenClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.TokenObject;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.evnenor.sources.rest.AddHeadersInterceptor;
import com.evnenor.sources.rest.Authenticator;
import com.evnenor.sources.rest.CyvenorAuthenticator;
import com.evnenor.sources.rest.RestService;
import com.evnenor.utility.NWrapper;
import com.weltaren.common.featureaccess.DeviceContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Used as a single process-wide instance reached through get(); the constructor is private.
 */
public class PortalWebService {

    private static final String TAG = "PortalWebService";

    private static final String APPLICATION_JSON_KEY = "application/json";
    /**
     * Serves both as the Authenticator retry limit and as the threshold in retryOrGiveUp at which
     * a failed refresh is reported.
     */
    private static final int MAX_RETRIES_COUNT = 3;
    private static final String CONTENT_TYPE_HEADER = "Content-Type";

    /**
     * Each map caches one RestService per Version for one builder and base URL; a missing key
     * means that service has not been built since the last initForNewServer.
     */
    private final Map<PortalWebService.Version, RestService> mRestServices = new HashMap<>();
    private final Map<PortalWebService.Version, RestService> mUsRestServices = new HashMap<>();
    private final Map<PortalWebService.Version, RestService> mNoCredentialsRestServices = new HashMap<>();
    private final Map<PortalWebService.Version, RestService> mNotRefreshingTokenRestServices = new HashMap<>();
    private final Map<PortalWebService.Version, RestService> mCyvenorCredentialRestServices = new HashMap<>();

    /**
     * Starts at false; postLogoutEvent sets it to true when a session ends because the device is
     * not registered.
     */
    private final LiveEvent<Boolean> mLogoutEvent = new LiveEvent<>(false);

    private final RestService.Builder mRestServiceBuilder;
    private final RestService.Builder mRestNoCredentialsProviderServiceBuilder;
    private final RestService.Builder mRestNotRefreshingTokenProviderServiceBuilder;
    /**
     * Not final because it is assigned only when the device condition in the constructor holds.
     */
    private RestService.Builder mRestCyvenorCredentialsProviderServiceBuilder;

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first get() or getInstance() call.
     */
    public static class Singleton {

        public static final PortalWebService instance = new PortalWebService();

        public static PortalWebService getInstance() {
            return instance;
        }
    }
    /**
     * The three unconditional builders share the same headers and Authorization authenticator and
     * differ only in the credentials provider: refreshing, none, or non-refreshing.
     */
    private PortalWebService() {
        mRestServiceBuilder = createRestService(
                getAddHeadersInterceptor(),
                new CredentialsProvider("Bearer"),
                new Authenticator("Authorization", MAX_RETRIES_COUNT)
        );
        // Passing a null provider makes createRestService skip setCredentialsProvider, so this
        // authenticator is given no provider here.
        mRestNoCredentialsProviderServiceBuilder = createRestService(
                getAddHeadersInterceptor(),
                null,
                new Authenticator("Authorization", MAX_RETRIES_COUNT)
        );
        mRestNotRefreshingTokenProviderServiceBuilder = createRestService(
                getAddHeadersInterceptor(),
                new CredentialsProviderNotRefreshingToken("Bearer"),
                new Authenticator("Authorization", MAX_RETRIES_COUNT)
        );
        // Outside this condition the Cyvenor builder stays null.
        // getCyvenorCredentialsProviderApi then passes null to buildService.
        if (DeviceContext.isNotPlayStoreTablet()) {
            mRestCyvenorCredentialsProviderServiceBuilder = createRestService(
                    getAddHeadersInterceptor(),
                    new CyvenorCredentialsProvider("Bearer"),
                    new CyvenorAuthenticator("Authorization", MAX_RETRIES_COUNT)
            );
        }
    }

    /**
     * The base URL is the endpoint followed by "/napi/" and the version value, so V2 gives
     * "<endpoint>/napi/v2/". The endpoint is read only at build time, so cached services keep it
     * until the caches are cleared.
     */
    private RestService buildService(RestService.Builder builder,
                                     PortalWebService.Version version) {
        return builder.build(
                DiscoverServerManager.GetWebServicesEndpoint() +
                        "/napi/" +
                        version.getValue()
        );
    }

    /**
     * Same layout as buildService, but with the US web services endpoint as the prefix.
     */
    private RestService buildServiceUs(RestService.Builder builder,
                                       PortalWebService.Version version) {
        return builder.build(
                DiscoverServerManager.GetWebServicesEndpointUs() +
                        "/napi/" +
                        version.getValue()
        );
    }

    /**
     * The provider is attached only when both arguments are non-null. The authenticator is
     * registered both as the builder's authenticator and as an interceptor, added after the header
     * interceptor and before the cookies interceptor.
     */
    private RestService.Builder createRestService(AddHeadersInterceptor headers,
                                                  CredentialsProvider provider,
                                                  Authenticator authenticator) {
        RestService.Builder builder = new RestService.Builder(DebugUtility.isEnabled())
                .addInterceptor(headers)
                .setConnectTimeout(10000)
                .setReadTimeout(10000)
                .setWriteTimeout(10000);
        if (provider != null && authenticator != null) {
            authenticator.setCredentialsProvider(provider);
        }
        builder
                .setAuthenticator(authenticator)
                .addInterceptor(authenticator)
                .addInterceptor(new AddCookiesInterceptorNapi())
                .setConnectTimeout(0)
                .setReadTimeout(0)
                .setWriteTimeout(0);

        return builder;
    }

    public static PortalWebService get() {
        return Singleton.getInstance();
    }

    /**
     * Each builder gets its own interceptor instance, always carrying Content-Type:
     * application/json.
     */
    private AddHeadersInterceptor getAddHeadersInterceptor() {
        AddHeadersInterceptor addHeadersInterceptor = new AddHeadersInterceptor();
        addHeadersInterceptor.addHeader(CONTENT_TYPE_HEADER, APPLICATION_JSON_KEY);
        return addHeadersInterceptor;
    }

    /**
     * The first call for a version builds its RestService from the refreshing-credentials builder
     * and caches it; later calls reuse that instance and only ask it for the service interface.
     */
    @NonNull
    public <S> S getApi(@NonNull PortalWebService.Version version,
                        @NonNull Class<S> serviceClass) {
        RestService service = mRestServices.get(version);
        if (service == null) {
            service = buildService(mRestServiceBuilder, version);
            mRestServices.put(version, service);
        }
        return service.getService(serviceClass);
    }

    @NonNull
    public <S> S getApiUs(@NonNull PortalWebService.Version version,
                          @NonNull Class<S> serviceClass) {
        // Kept apart from getApi's services, so each version's US service keeps the US base URL.
        RestService service = mUsRestServices.get(version);
        if (service == null) {
            // Uses the same refreshing-credentials builder as getApi; only the base URL differs.
            service = buildServiceUs(mRestServiceBuilder, version);
            mUsRestServices.put(version, service);
        }
        return service.getService(serviceClass);
    }

    public LiveEvent<Boolean> getLogoutEvent() {
        return mLogoutEvent;
    }

    /**
     * Always uses the V2 key. This map is shared with getNoCredentialsProviderV1Api, which stores
     * under V1, so the two never overwrite each other.
     */
    @NonNull
    public <S> S getNoCredentialsProviderApi(@NonNull Class<S> serviceClass) {
        RestService service = mNoCredentialsRestServices.get(PortalWebService.Version.V2);
        if (service == null) {
            service = buildService(mRestNoCredentialsProviderServiceBuilder, PortalWebService.Version.V2);
            mNoCredentialsRestServices.put(PortalWebService.Version.V2, service);
        }
        return service.getService(serviceClass);
    }

    @NonNull
    public <S> S getNoCredentialsProviderV1Api(@NonNull Class<S> serviceClass) {
        RestService service = mNoCredentialsRestServices.get(PortalWebService.Version.V1);
        if (service == null) {
            service = buildService(mRestNoCredentialsProviderServiceBuilder, PortalWebService.Version.V1);
            mNoCredentialsRestServices.put(PortalWebService.Version.V1, service);
        }
        return service.getService(serviceClass);
    }

    /**
     * Cached under V2 only; calls through it that need new credentials never trigger a token
     * refresh.
     */
    @NonNull
    public <S> S getNotRefreshingTokenProviderApi(@NonNull Class<S> serviceClass) {
        RestService service = mNotRefreshingTokenRestServices.get(PortalWebService.Version.V2);
        if (service == null) {
            service = buildService(mRestNotRefreshingTokenProviderServiceBuilder, PortalWebService.Version.V2);
            mNotRefreshingTokenRestServices.put(PortalWebService.Version.V2, service);
        }
        return service.getService(serviceClass);
    }

    /**
     * Cached under V2 in its own map; requests carry the token from
     * CyvenorCredentialsProvider.getAccessToken2.
     */
    @NonNull
    public <S> S getCyvenorCredentialsProviderApi(@NonNull Class<S> serviceClass) {
        RestService service = mCyvenorCredentialRestServices.get(PortalWebService.Version.V2);
        if (service == null) {
            service = buildService(mRestCyvenorCredentialsProviderServiceBuilder, PortalWebService.Version.V2);
            mCyvenorCredentialRestServices.put(PortalWebService.Version.V2, service);
        }
        return service.getService(serviceClass);
    }

    /**
     * Shorthand for getApi with V1, so it shares getApi's cache entry for V1.
     */
    @NonNull
    public <S> S getV1Api(@NonNull Class<S> serviceClass) {
        return getApi(PortalWebService.Version.V1, serviceClass);
    }

    /**
     * Each value ends with a slash and is appended directly after "/napi/" in the base URL.
     */
    public enum Version {
        V1("v1/"),
        V2("v2/"),
        V3("v3/");

        private final String mValue;

        Version(String value) {
            mValue = value;
        }

        @NonNull
        public String getValue() {
            return mValue;
        }
    }

    /**
     * Clears all five caches but keeps the builders, so the next get…Api call rebuilds with
     * whatever endpoint DiscoverServerManager reports then. Without this call, cached services
     * keep pointing at the previous server.
     */
    public void initForNewServer() {
        mRestServices.clear();
        mUsRestServices.clear();

        mNoCredentialsRestServices.clear();
        mNotRefreshingTokenRestServices.clear();
        mCyvenorCredentialRestServices.clear();
    }

    /**
     * When asked to refresh, this provider logs out if the device is not registered and otherwise
     * does nothing; it never runs onRequestDone.
     */
    public class CredentialsProviderNotRefreshingToken extends CredentialsProvider {

        public CredentialsProviderNotRefreshingToken(@Nullable String prefix) {
            super(prefix);
        }

        @Override
        public void requestRefresh(int retries, Runnable onRequestDone, String endpoint) {
            logoutIfUnregistered();
        }

    }

    /**
     * An inner class, so postLogoutEvent reaches the enclosing instance's mLogoutEvent.
     * getCredentials returns the prefixed access token, and requestRefresh drives the token
     * refresh.
     */
    public class CredentialsProvider implements Authenticator.ICredentialsProvider {
        /**
         * Static, so every provider instance and subclass waits and notifies on this one monitor.
         */
        public final static Object refreshLock = new Object();
        public final String prefix;
        /**
         * Set to true by the thread that starts a refresh; reset by releaseRefreshWaiters or
         * logoutIfUnregistered.
         */
        public final AtomicBoolean refreshing = new AtomicBoolean(false);
        // Flag of the refresh in progress, shared by every caller that waits for it. Guarded by
        // refreshLock.
        private boolean[] mRefreshWaiters = {false};

        public CredentialsProvider(@Nullable String prefix) {
            // "Bearer" becomes "Bearer " with a trailing space; null or empty gives "", so the
            // header value is then the bare token.
            this.prefix = TextUtils.isEmpty(prefix) ? "" : prefix + " ";
        }

        @Override
        public String getCredentials() {
            return getAuthHeaderValue();
        }

        @Override
        public void requestRefresh(int retries, Runnable onRequestDone, String endpoint) {
            // All four values are read inside one DiscoverUserManager.class block, so they form a
            // single snapshot of the session.
            WebTokens webTokens;
            UserObject cachedUser;
            LoginType loginType;
            String userLogin;
            synchronized (DiscoverUserManager.class) {
                webTokens = DiscoverUserManager.getWebTokens();
                cachedUser = DiscoverUserManager.getCachedUser();
                loginType = DiscoverUserManager.getUserLoginType();
                userLogin = DiscoverUserManager.getUserLogin();
            }

            // If either token is missing there is nothing to refresh. The failure is reported only
            // when something shows a user was signed in (a cached user, a login type other than
            // Undef, or a login); in every case it ends with logoutIfUnregistered.
            if (webTokens.getRefreshToken() == null || webTokens.getAccessToken() == null) {
                if (cachedUser != null || (loginType != null && loginType != LoginType.Undef) || userLogin != null) {
                    String errorMsg = "Refresh token is null: " + (webTokens.getRefreshToken() == null) + ", " +
                            "accessToken is null: " + (webTokens.getAccessToken() == null) + ", " +
                            "userLoginType: " + loginType + ", " +
                            "has userLogin: " + (userLogin != null && !userLogin.isEmpty()) + ", " +
                            "has cached user: " + (cachedUser != null) + ", " +
                            "url: " + endpoint + ", " +
                            "device registered: " + DiscoverUserManager.isDeviceRegistered();
                    reportRefreshFailure(errorMsg);
                }
                logoutIfUnregistered();
            } else {
                refreshOrWait(webTokens.getRefreshToken(), retries, onRequestDone);
            }
        }

        @Override
        public boolean canRefresh() {
            // False for a null or empty refresh token.
            return !TextUtils.isEmpty(DiscoverUserManager.getWebTokens().getRefreshToken());
        }

        /**
         * Overridable source of the token; CyvenorCredentialsProvider replaces it while the final
         * getAuthHeaderValue keeps the prefix format.
         */
        public String getAccessToken2() {
            return DiscoverUserManager.getWebTokens().getAccessToken();
        }

        public boolean getAndSetRefreshing(boolean newValue) {
            return refreshing.getAndSet(newValue);
        }

        public final String getAuthHeaderValue() {
            String token = getAccessToken2();
            // Returns null rather than the prefix joined to "null" when no access token is stored.
            if (token == null) {
                return null;
            }
            return prefix + token;
        }

        // Only the first caller starts the refresh; every caller blocks until it has finished.
        public final void refreshOrWait(String refreshToken, int retries, Runnable onRequestDone) {
            // On a registered device this returns at once, neither starting a refresh nor waiting.
            if (DiscoverUserManager.isDeviceRegistered()) {
                return;
            }
            // The thread that wins getAndSetRefreshing creates a new flag array and passes it to
            // the background refresh. A caller that loses waits on that same shared flag.
            final boolean[] refreshWaiters;
            synchronized (refreshLock) {
                if (!getAndSetRefreshing(true)) {
                    mRefreshWaiters = new boolean[]{true};
                    final boolean[] startedWaiters = mRefreshWaiters;
                    new Thread(() -> {
                        refreshInBackground(refreshToken, retries, onRequestDone, startedWaiters);
                    }).start();
                }
                // A caller arriving after releaseRefreshWaiters cleared the flag but before
                // refreshing is reset takes that already-false flag and returns without waiting.
                refreshWaiters = mRefreshWaiters;
            }
            try {
                synchronized (refreshLock) {
                    // The loop re-checks the flag after every wake-up, so only
                    // releaseRefreshWaiters clearing it ends the wait. An interrupt ends it
                    // silently, before the refresh is done.
                    while (refreshWaiters[0]) {
                        refreshLock.wait();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }

        /**
         * Observers of getLogoutEvent receive true.
         */
        public final void postLogoutEvent() {
            mLogoutEvent.postValue(true);
        }

        /**
         * The flag is cleared and all waiters are woken under the lock; refreshing is then reset
         * so the next refreshOrWait call starts a new refresh.
         */
        public final void releaseRefreshWaiters(boolean[] refreshWaiters) {
            synchronized (refreshLock) {
                refreshWaiters[0] = false;
                refreshLock.notifyAll();
            }
            getAndSetRefreshing(false);
        }

        /**
         * Runs on the thread started in refreshOrWait. Its onFinished hook releases the waiters
         * tied to this refresh's flag.
         */
        public final void refreshInBackground(String refreshToken, int retries, Runnable onRequestDone, boolean[] refreshWaiters) {
            requestTokenRefresh(
                    refreshToken,
                    retries,
                    onRequestDone,
                    () -> releaseRefreshWaiters(refreshWaiters)
            );
        }

        /**
         * Sends one refresh request; retries is passed through unchanged to retryOrGiveUp and
         * never incremented here. Success stores the new tokens. On failure, a user who is no
         * longer logged in just releases the waiters; otherwise retryOrGiveUp decides.
         */
        public final void requestTokenRefresh(String refreshToken, int retries, Runnable onRequestDone, Runnable onFinished) {
            TokenClient client = new TokenClient();
            client.refreshToken(refreshToken, new ErrorFriendlyRestCallback<TokenObject>() {

                @Override
                public void onSuccess(Call<TokenObject> call, Response<TokenObject> response) {
                    storeRefreshedTokens(onRequestDone, onFinished, response);
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    if (!DiscoverUserManager.isLogged()) {
                        onFinished.run();
                        return;
                    }
                    retryOrGiveUp(
                            retries,
                            onFinished,
                            buildRefreshMessage(refreshToken, errorCode, errorMessage)
                    );
                }
            });
        }

        /**
         * A registered device keeps its session; otherwise the user is marked logged out,
         * observers are signalled, and refreshing is reset.
         */
        public void logoutIfUnregistered() {
            if (!DiscoverUserManager.isDeviceRegistered()) {
                DiscoverUserManager.setLoggedOut();
                postLogoutEvent();
                getAndSetRefreshing(false);
            }
        }

        /**
         * onFinished always runs. With retries at 3 or more the failure is also reported and the
         * user may be logged out; at 2, for example, only the waiters are released and no new
         * request is sent here.
         */
        public final void retryOrGiveUp(int retries, Runnable onFinished, String errorMessage) {
            if (retries >= MAX_RETRIES_COUNT) {
                reportRefreshFailure(errorMessage);
                logoutIfUnregistered();
            }
            onFinished.run();
        }

        public final String buildRefreshMessage(String refreshToken, int errorCode, String errorMessage) {
            // Keeps at most eight characters and always drops at least the last one: a 6-character
            // token keeps 5, a 20-character token keeps 8.
            final String token = refreshToken.substring(0, Math.min(refreshToken.length() - 1, 8));
            return "Rt: " + token + ", c: " + errorCode + ", " + errorMessage;
        }

        /**
         * Static, so it can be called without an instance. Each failure goes to UserErrorService
         * as RefreshTokenFailed and also to DebugExceptionsUtility as an exception.
         */
        public static void reportRefreshFailure(String errorMsg) {
            ErrorData ed = new ErrorData(KnownError.RefreshTokenFailed, null, null, "", errorMsg);
            new UserErrorService().reportError(ed);
            DebugExceptionsUtility.reportExceptionIf(true, new Exception(errorMsg), "");
        }

        public final void storeRefreshedTokens(Runnable onRequestDone, Runnable onFinished, Response<TokenObject> response) {
            final TokenObject token = response.body();
            final UserObject user = token.getUser();

            // The returned user, its name and domain, and both new tokens replace the stored
            // session; the last constructor argument is passed as null.
            DiscoverUserManager.setLoggedIn(
                    new SignInResultObject(
                            user,
                            user.getName(),
                            user.getAccountDomain(),
                            token.getAccessToken(),
                            token.getRefreshToken(),
                            null
                    )
            );

            // Waiters are released before onRequestDone runs.
            onFinished.run();
            onRequestDone.run();
        }

    }

    /**
     * Takes its token from NWrapper instead of stored web tokens and has no refresh flow; unlike
     * its parent, requestRefresh does not even log out.
     */
    public class CyvenorCredentialsProvider extends CredentialsProviderNotRefreshingToken {

        public CyvenorCredentialsProvider(@Nullable String prefix) {
            super(prefix);
        }

        @Override
        public String getAccessToken2() {
            // The argument is true only when the current server variant is PRODUCTION.
            return NWrapper.getNativeValueFor(
                    DiscoverServerManager.GetServer() == DiscoverServerManager.ServerVariants.PRODUCTION);
        }

        @Override
        public void requestRefresh(int retries, Runnable onRequestDone, String endpoint) {
            // For authentication with Cyvenor native token there is no Refresh flow.
        }

    }

}
