/*
 * Keeps the signed-in portal user's state in application preferences: user id, login, login type,
 * access and refresh tokens, and the cached user JSON. Text values are stored encrypted with
 * AESSecUtility and decrypted on read. "Logged in" means a known id plus both tokens; a saved
 * device registration is the other accepted state. setLoggedIn and setLoggedOut both funnel
 * through setLoginData, which also updates analytics and the whiteboard SDK, and then each clears
 * or resets dependent state such as device registration, license, subscription and caches.
 */
package com.evnenor.portal;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.cloudservices.billing.SubscriptionUtilityKt;
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject;
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility;
import com.evnenor.cloudservices.licenseserver.DiscoverRegisterDeviceService;
import com.evnenor.cloudservices.licenseserver.LicenseStatus;
import com.evnenor.cloudservices.licenseserver.RegisterDevicePersistentObject;
import com.evnenor.gdpr.model.ConsentsObject;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.evnenor.utility.AESSecUtility;
import com.evnenor.utility.NWrapper;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppsPreferencesHelper;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.featureaccess.FeatureAccess;
import com.weltaren.common.storage.ICacheStoreManager;

import dagger.hilt.android.EntryPointAccessors;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

@SuppressWarnings("SpellCheckingInspection")
public class DiscoverUserManager
{
	//region Const data
	private static final String TAG = "DiscoverUserManager";
	/**
	 * Sentinel stored as the portal user id when nobody is logged in; compared against the long
	 * id.
	 */
	public static final int UNKNOWN_DISCOVER_ID = -1;
	//endregion

	//region mine data
	private static final ICacheStoreManager mCacheStoreManager;
	/**
	 * Held only in memory; it is not written to preferences here.
	 */
	public static ConsentsObject mConsents;
	//endregion

	//region constructors
	private DiscoverUserManager()
	{
	}

	/**
	 * Runs on first use of the class and needs ExplainApplication.sInstance to be set by then, or
	 * the Hilt entry point lookup cannot succeed.
	 */
	static
	{
		final InjectionEntryPoint injectionEntryPoint = EntryPointAccessors.fromApplication(ExplainApplication.sInstance, InjectionEntryPoint.class);
		mCacheStoreManager = injectionEntryPoint.getCacheStoreManager();
	}
	//endregion

	public static ConsentsObject GetConsents()
	{
		return mConsents;
	}

	/**
	 * @return Returns current user portal id.
	 * If portal user id is unknown returns "-1"
	 */
	@Nonnull
	public synchronized static String GetUserPortalId()
	{
		// On unknown id the warning fires but "-1" is still returned rather than throwing.
		final long portalUserId = ApplicationPreferences.getInstance().getPortalUserId();
		if (portalUserId == DiscoverUserManager.UNKNOWN_DISCOVER_ID)
		{
			DebugExceptionsUtility.warnIf(true, "Trial to purchase license but portal id is not known.");
		}
		return String.valueOf(portalUserId);
	}

	public static void SetConsents(final ConsentsObject consents)
	{
		mConsents = consents;
	}

	private static void cacheUser(@Nullable final UserObject user)
	{
		UserObject currentCachedUser = getCachedUser();
		// keep the external id of the previously cached user if the new one has none
		if (user != null && user.getExternalId() == null && currentCachedUser != null &&
		    currentCachedUser.getExternalId() != null)
		{
			user.setExternalId(currentCachedUser.getExternalId());
		}

		// If serialization yields null, null is stored, which clears any cached user.
		String userJson = JsonConverter.serializeToJson(user);
		final String encryptedUser = userJson != null ? AESSecUtility.encrypt(userJson, NWrapper.getNativeValue()) : userJson;
		ApplicationPreferences.getInstance().setPortalUser(encryptedUser);
	}

	/**
	 * Callers go through this guard; setLoggedIn calls cacheUser directly because its tokens may
	 * be missing, which would make isLogged false.
	 */
	public static synchronized void cacheUserIfLoggedInOrDeviceRegistered(@Nullable UserObject user)
	{
		if (isLoggedInOrDeviceRegistered())
		{
			cacheUser(user);
		} else
		{
			DebugExceptionsUtility.reportExceptionIf(true,
					new RuntimeException("Trying to cache user but not logged in."), "");
		}
	}

	private static void cleanTemporaryCache()
	{
		// Runs the cleanup on the IO dispatcher instead of the calling thread.
		CoroutineScope scope = new CoroutineScope()
		{
			@Override
			public CoroutineContext getCoroutineContext()
			{
				return Dispatchers.getIO();
			}
		};
		mCacheStoreManager.cleanTemporaryCache(scope, false);
	}

	private static void clearWebViewCookies()
	{
		WebStorage.getInstance().deleteAllData();
		// Null means no callback; flush then persists the removal to storage.
		CookieManager.getInstance().removeAllCookies(null);
		CookieManager.getInstance().flush();
	}

	private static String getAccessToken()
	{
		String encryptedToken = ApplicationPreferences.getInstance().getWebServiceToken();
		return encryptedToken != null ? AESSecUtility.decrypt(encryptedToken, NWrapper.getNativeValue()) : null;
	}

	public synchronized static UserObject getCachedUser()
	{
		String encryptedUser = ApplicationPreferences.getInstance().getPortalUser();
		final String userJson = encryptedUser != null ? AESSecUtility.decrypt(encryptedUser, NWrapper.getNativeValue()) : encryptedUser;
		// The instanceof check turns any non-UserObject result, null included, into null.
		Object user = JsonConverter.deserializeJson(userJson, UserObject.class);
		return user instanceof UserObject ? (UserObject) user : null;
	}

	private static String getRefreshToken()
	{
		String encryptedToken = ApplicationPreferences.getInstance().getWebServiceRefreshToken();
		return encryptedToken != null ? AESSecUtility.decrypt(encryptedToken, NWrapper.getNativeValue()) : null;
	}

	/**
	 * Returns password for shadow user
	 *
	 * @return Returns shadow user password
	 */
	@Nullable
	public synchronized static String getShadowUserPassword()
	{
		return AESSecUtility.decrypt(ApplicationPreferences.getInstance().getShadowUserPass(), NWrapper.getNativeValue());
	}

	public synchronized static long getUserId()
	{
		return ApplicationPreferences.getInstance().getPortalUserId();
	}

	public synchronized static String getUserLogin()
	{
		final String encryptedLogin = ApplicationPreferences.getInstance().getPortalUserLogin();
		String login = encryptedLogin != null ? AESSecUtility.decrypt(encryptedLogin, NWrapper.getNativeValue()) : null;
		return login;
	}

	public synchronized static LoginType getUserLoginType()
	{
		return ApplicationPreferences.getInstance().getPortalUserLoginType();
	}

	public synchronized static WebTokens getWebTokens()
	{
		return new WebTokens(getAccessToken(), getRefreshToken());
	}

	private static boolean hasTokenAndRefreshToken()
	{
		return getAccessToken() != null && getRefreshToken() != null;
	}

	public synchronized static boolean isDeviceRegistered()
	{
		final RegisterDevicePersistentObject registrationObject = DiscoverRegisterDeviceService.loadRegisterObject();
		// Registration counts only if both the serial number and the code are present.
		boolean isDeviceRegistered = registrationObject != null && registrationObject.getSerialNumber() != null && registrationObject.getCode() != null;
		return isDeviceRegistered;
	}

	/**
	 * @return Returns true if user is logged in.
	 */
	public synchronized static boolean isLogged()
	{
		// Example: id 42 with an access token but no refresh token is not logged in.
		return getUserId() != UNKNOWN_DISCOVER_ID && hasTokenAndRefreshToken();
	}

	public static boolean isLoggedInOrDeviceRegistered()
	{
		return isLogged() || isDeviceRegistered();
	}

	private static void removeCachedUser()
	{
		ApplicationPreferences.getInstance().setPortalUser(null);
	}

	private static void setAccessToken(final String accessToken)
	{
		final String encryptedToken = accessToken != null ? AESSecUtility.encrypt(accessToken, NWrapper.getNativeValue()) : null;
		ApplicationPreferences.getInstance().setWebServiceToken(encryptedToken);
	}

	public synchronized static void setLoggedIn(final SignInResultObject loginData)
	{
		String refreshToken = loginData.getRefreshToken();
		String token = loginData.getAccessToken();
		// Missing tokens are only reported. Login still proceeds and stores null, so isLogged
		// stays false afterwards.
		if (refreshToken == null || token == null)
		{
			DebugExceptionsUtility.reportExceptionIf(true,
					new Exception("setLoggedIn refreshToken is null: " + (refreshToken == null) +
					              ", accessToken is null: " + (token == null)), "");
		}

		setLoginData(loginData.getUserObject().getUserIdOrId(),
				loginData.getLogin(),
				loginData.getLoginType(),
				token,
				refreshToken);

		cacheUser(loginData.getUserObject());
		// Clearing the registration makes the token-based login the only state that
		// isLoggedInOrDeviceRegistered can rely on.
		DiscoverRegisterDeviceService.saveRegisterObject(null);
		FeatureAccess.invalidateFeatures();
		Objects.toString(loginData.getLoginType());
	}

	public synchronized static void setLoggedOut()
	{
		// Order matters: credentials are cleared before InitServerForDataRepository(null) drops
		// the data residency endpoints. After that, lookups fall back to the PRODUCTION URLs.
		setLoginData(UNKNOWN_DISCOVER_ID, null, null, null, null);
		removeCachedUser();
		DiscoverLicenseUtility.saveStatus(LicenseStatus.Unknown);
		DiscoverRegisterDeviceService.saveRegisterObject(null);
		DiscoverServerManager.InitServerForDataRepository(null);
		SubscriptionUtilityKt.cacheSubscription(null);
		EngagementAppsPreferencesHelper.INSTANCE.clearPlacements();
		clearWebViewCookies();
		cleanTemporaryCache();
		ApplicationPreferences.getInstance().setTemplateSearchHistory(null);
		FeatureAccess.invalidateFeatures();
	}

	private static void setLoginData(final long portalUserId, final String login, final LoginType loginType, final String accessToken, final String refresthToken)
	{

		// pass the user id also to the analytics
		ApplicationPreferences.getInstance().setPortalUserId(portalUserId);
		final AnalyticsUtility analyticsUtility = AnalyticsUtility.getInstance();
		analyticsUtility.notifyUserChanged(portalUserId);
		// The stored password is always cleared on both login and logout.
		ApplicationPreferences.getInstance().setPortalUserPass(null);
		setUserLogin(login);
		setLoginType(loginType);
		setAccessToken(accessToken);
		setRefreshToken(refresthToken);
		// Runs last so the SDK reads the token just stored, or an empty header when it was null.
		DiscoverServerManager.UpdateSdkCloudEnvironment();
	}

	public synchronized static void setLoginType(LoginType loginType)
	{
		ApplicationPreferences.getInstance().setPortalUserLoginType(loginType);
	}

	private static void setRefreshToken(final String refreshToken)
	{
		final String encryptedToken = refreshToken != null ? AESSecUtility.encrypt(refreshToken, NWrapper.getNativeValue()) : null;
		ApplicationPreferences.getInstance().setWebServiceRefreshToken(encryptedToken);
	}

	public synchronized static void setShadowUserPassword(String password)
	{
		final String encryptedPassword = AESSecUtility.encrypt(password, NWrapper.getNativeValue());
		ApplicationPreferences.getInstance().setShadowUserPass(encryptedPassword);
	}

	public synchronized static void setUserLogin(String login)
	{
		String encryptedLogin = login != null ? AESSecUtility.encrypt(login, NWrapper.getNativeValue()) : null;
		ApplicationPreferences.getInstance().setPortalUserLogin(encryptedLogin);
	}
}
