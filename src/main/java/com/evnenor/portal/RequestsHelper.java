/*
 * Builds the User-Agent header from the app version, the device kind and the Android SDK level.
 * Example: version 1.2 on a regular device at SDK 33 gives "EE4A_1.2_Android_API_33". The PRW
 * check comes before the Chrome OS check.
 */
package com.evnenor.portal;

import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.AppVersionUtility;
import com.evnenor.utility.DeviceUtility;
import com.weltaren.common.featureaccess.DeviceContext;

import javax.annotation.Nonnull;

public class RequestsHelper
{
	@Nonnull
	public static String getRequestUserAgent()
	{
		String userAgentStr = "EE4A";

		userAgentStr += "_" + AppVersionUtility.getVersionName();

		if (DeviceContext.isNotPlayStoreTablet())
		{
			userAgentStr += "_PRW";
		} else if (DeviceUtility.isChromeOs())
		{
			userAgentStr += "_ArcPP";
		} else
		{
			userAgentStr += "_Android";
		}

		userAgentStr += "_API_" + AndroidUtility.getSdkVersion();
		return userAgentStr;
	}
}
