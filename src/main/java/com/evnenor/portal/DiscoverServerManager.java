/*
 * Resolves the base URLs the app talks to (web services, drive, reset password, pricing,
 * collaboration) from per-variant tables. Each lookup prefers a DATA_RESIDENCY entry and falls
 * back to PRODUCTION. That entry is filled from the stored data residency info, once when the
 * class initializes and again through InitServerForDataRepository. Because of this, the info must
 * be saved to preferences before the tables are refreshed. After a refresh, the portal web
 * service, the ACP content provider and the whiteboard SDK are re-pointed at the resolved
 * endpoint.
 */
package com.evnenor.portal;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.sources.acp.AcpContentProvider;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.hilt.android.EntryPointAccessors;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

@SuppressWarnings("SpellCheckingInspection")
public class DiscoverServerManager
{
	private static final String TAG = "DiscoverServerManager";
	/**
	 * The anonymous EnumMap subclass fills the map as the class initializes, so any data residency
	 * info already in preferences is picked up on first use without an explicit init call. For web
	 * services the API URL is used with no suffix.
	 */
	private static final Map<ServerVariants, String> WEBSERVICES_ENDPOINTS = new EnumMap<ServerVariants, String>(ServerVariants.class)
	{{
		putDataResidencyEndpoint(this, true, "");

		put(ServerVariants.PRODUCTION, "https://api.portal.example");
		put(ServerVariants.QA, "https://qa-api.portal-dev.example");
		put(ServerVariants.STAGING, "https://api.staging.portal.example");
		put(ServerVariants.DEV, "https://api.portal-dev.example");
	}};
	/**
	 * Unlike the other tables, the DATA_RESIDENCY entry here is fixed and never rewritten, so
	 * every lookup returns the same pricing page.
	 */
	private static final Map<ServerVariants, String> PRICING_ENDPOINTS = new EnumMap<ServerVariants, String>(ServerVariants.class)
	{{
		put(ServerVariants.DATA_RESIDENCY, "https://portal.example/pricing/");

		put(ServerVariants.PRODUCTION, "https://portal.example/pricing/");
		put(ServerVariants.QA, "https://portal.example/pricing/");
		put(ServerVariants.STAGING, "https://portal.example/pricing/");
		put(ServerVariants.DEV, "https://portal.example/pricing/");
	}};
	/**
	 * CONTEXT_RESET_PASSWORD is a compile-time constant, so it is already usable inside this
	 * initializer even though it is declared further down. The data residency entry is built from
	 * the drive URL plus this path.
	 */
	private static final Map<ServerVariants, String> RESET_PASSWORD_ENDPOINTS = new EnumMap<ServerVariants, String>(ServerVariants.class)
	{{
		putDataResidencyEndpoint(this, false, CONTEXT_RESET_PASSWORD);

		put(ServerVariants.PRODUCTION, "https://drive.portal.example" + CONTEXT_RESET_PASSWORD);
		put(ServerVariants.QA, "https://qa-drive.portal-dev.example" + CONTEXT_RESET_PASSWORD);
		put(ServerVariants.STAGING, "https://drive.staging.portal.example" + CONTEXT_RESET_PASSWORD);
		put(ServerVariants.DEV, "https://drive.portal-dev.example" + CONTEXT_RESET_PASSWORD);
	}};
	private static final Map<ServerVariants, String> DRIVE_ENDPOINTS = new EnumMap<ServerVariants, String>(ServerVariants.class)
	{{
		putDataResidencyEndpoint(this, false, "");

		put(ServerVariants.PRODUCTION, "https://drive.portal.example");
		put(ServerVariants.QA, "https://qa-drive.portal-dev.example");
		put(ServerVariants.STAGING, "https://drive.staging.portal.example");
		put(ServerVariants.DEV, "https://drive.portal-dev.example");
	}};
	/**
	 * There is no DATA_RESIDENCY entry and none is ever added, so GetFromMapping always returns
	 * the PRODUCTION URL here.
	 */
	private static final Map<ServerVariants, String> COLLABORATION_WEB_URLS = new EnumMap<ServerVariants, String>(ServerVariants.class)
	{{
		put(ServerVariants.PRODUCTION, "https://collab.example");
		put(ServerVariants.QA, "https://qa-collab.portal-dev.example");
		put(ServerVariants.STAGING, "https://collab.staging.portal.example");
		put(ServerVariants.DEV, "https://collab.portal-dev.example");
	}};

	public static final String CONTEXT_PRICING = "/pricing/";
	public static final String CONTEXT_RESET_PASSWORD = "/auth/reset-password";

	public enum ServerVariants
	{
		DATA_RESIDENCY, PRODUCTION, STAGING, QA, DEV;

		/**
		 * Returns a new, modifiable list in declaration order: PRODUCTION, STAGING, QA, DEV.
		 */
		public static List<ServerVariants> getServers()
		{
			final List<ServerVariants> servers = new ArrayList<>(Arrays.asList(values()));
			// the Data Residency server is not listed
			servers.remove(DATA_RESIDENCY);
			return servers;
		}
	}

	public static String GetACPEndpoint()
	{
		// Uses the same suffix that InitServerForDataRepository passes to the ACP content
		// provider, so both resolve to the same base.
		return GetWebServicesEndpoint() + "/restn09/api/";
	}

	public static String GetCAPEndpoint()
	{
		return GetWebServicesEndpoint() + "/napi/" + PortalWebService.Version.V1.getValue();
	}

	public static String GetCollaborationWebUrl()
	{
		return GetFromMapping(COLLABORATION_WEB_URLS);
	}

	public static DataResidencyInfoObject GetDataResidencyInfo()
	{
		return ApplicationPreferences.getInstance().getDataResidencyInfo();
	}

	public static String GetDriveEndpoints()
	{
		return GetFromMapping(DRIVE_ENDPOINTS);
	}

	/**
	 * Example: if the stored info has API URL "X", WEBSERVICES_ENDPOINTS yields "X". After the
	 * entry is removed (info or its URLs null), it yields the PRODUCTION URL.
	 */
	private static String GetFromMapping(Map<ServerVariants, String> mapping)
	{
		final String dataResidencyValue = mapping.get(ServerVariants.DATA_RESIDENCY);
		if (dataResidencyValue == null)
		{
			return mapping.get(ServerVariants.PRODUCTION);
		} else
		{
			return dataResidencyValue;
		}
	}

	/**
	 * Ignores any data residency entry and always reads PRODUCTION.
	 */
	private static String GetFromMappingUS(Map<ServerVariants, String> mapping)
	{
		return mapping.get(ServerVariants.PRODUCTION);
	}

	public static String GetPricingEndpoint()
	{
		return GetFromMapping(PRICING_ENDPOINTS);
	}

	public static String GetResetPasswordEndPoint()
	{
		return GetFromMapping(RESET_PASSWORD_ENDPOINTS);
	}

	public static ServerVariants GetServer()
	{
		// Always reports PRODUCTION, whatever SetCurrentTestServer stored.
		return ServerVariants.PRODUCTION;
	}

	public static String GetWebServicesEndpoint()
	{
		return GetFromMapping(WEBSERVICES_ENDPOINTS);
	}

	public static String GetWebServicesEndpointUs()
	{
		return GetFromMappingUS(WEBSERVICES_ENDPOINTS);
	}

	/**
	 * The info is saved first because putDataResidencyWebServiceOrDriveApi reads it back from
	 * preferences rather than from the argument. Passing null removes the DATA_RESIDENCY entries,
	 * so lookups fall back to PRODUCTION. The pricing and collaboration tables are not touched.
	 * The web service and ACP API are rebuilt afterwards so they use the new base.
	 */
	public static void InitServerForDataRepository(DataResidencyInfoObject dataResidencyInfo)
	{
		ApplicationPreferences.getInstance().setDataResidencyInfo(dataResidencyInfo);
		SentryLogcatAdapter.d(TAG, "Setting server: " + dataResidencyInfo);
		putDataResidencyWebServiceOrDriveApi(WEBSERVICES_ENDPOINTS, true, "");
		putDataResidencyWebServiceOrDriveApi(RESET_PASSWORD_ENDPOINTS, false, CONTEXT_RESET_PASSWORD);
		putDataResidencyWebServiceOrDriveApi(DRIVE_ENDPOINTS, false, "");

		PortalWebService.get().initForNewServer();

		final AcpContentProvider contentProvider = AcpContentProvider.getInstance();

		contentProvider.createApi(GetWebServicesEndpoint() + "/restn09/api/");
	}

	public static boolean isCurrentServerDriveEu()
	{
		final String driveEndpoint = GetDriveEndpoints();
		// Plain substring test on the resolved drive URL. The PRODUCTION drive URL contains
		// neither marker, so it gives false.
		return driveEndpoint.contains("alpha-drive") || driveEndpoint.contains("drive-eu");
	}

	/**
	 * Public entry used by the table initializers, which pass the map itself as this.
	 */
	public static void putDataResidencyEndpoint(Map mapping, boolean isForWebServices, final String relativePath)
	{
		putDataResidencyWebServiceOrDriveApi(mapping, isForWebServices, relativePath);
	}

	/**
	 * Writes the API or drive URL plus relativePath under DATA_RESIDENCY. Example: drive URL "D"
	 * with CONTEXT_RESET_PASSWORD gives "D/auth/reset-password".
	 */
	private static void putDataResidencyWebServiceOrDriveApi(Map<ServerVariants, String> mapping, boolean isForWebServices, String relativePath)
	{
		@Nullable final DataResidencyInfoObject dataResidencyInfo = GetDataResidencyInfo();
		if (dataResidencyInfo == null || dataResidencyInfo.getUrls() == null)
		{
			mapping.remove(ServerVariants.DATA_RESIDENCY);
		} else
		{
			final String url =
					isForWebServices ? dataResidencyInfo.getUrls().getApi()
					                 : dataResidencyInfo.getUrls().getDrive();
			mapping.put(ServerVariants.DATA_RESIDENCY, url + relativePath);
		}
	}

	public static void SetCurrentTestServer(ServerVariants testingServer)
	{
		ApplicationPreferences.getInstance().setDiscoverApiEndpointId(testingServer);
	}

	/**
	 * Sends the SDK the current web services base plus "/napi/" and a bearer header. With no
	 * stored access token the header is an empty string, as happens after logout.
	 */
	public static void UpdateSdkCloudEnvironment()
	{
		final InjectionEntryPoint entryPoint = EntryPointAccessors.fromApplication(ExplainApplication.sInstance, InjectionEntryPoint.class);
		final IWhiteboardSdk whiteboardSdk = entryPoint.getWhiteboardSdk();

		final String authToken =
				DiscoverUserManager.getWebTokens().getAccessToken() != null
				? "Bearer " + DiscoverUserManager.getWebTokens().getAccessToken()
				: "";

		whiteboardSdk.updateCloudEnvironment(GetWebServicesEndpoint() + "/napi/", authToken);
	}
}
