/*
 * Fallback limits used when none are fetched or cached. The static values are computed once, when
 * the class is initialized. On devices that DeviceContext reports as not Play Store tablets, every
 * limit is its type's maximum. Otherwise the limits are 1 slide, 3 projects, 60,000 ms of
 * recording and 2 templates, and entitlements are always null.
 */
package com.evnenor.freemiumLimits.limits;

import com.evnenor.portal.webservice.model.Entitlements;
import com.weltaren.common.featureaccess.DeviceContext;

class DefaultLimits extends Limits {

    public final static int slidesLimit = DeviceContext.isNotPlayStoreTablet() ? Integer.MAX_VALUE : 1;
    public final static int projectsLimit = DeviceContext.isNotPlayStoreTablet() ? Integer.MAX_VALUE : 3;
    /**
     * 60 * 1_000 gives 60,000, the same millisecond scale that LimitsProvider reads from
     * getRecordingDurationSecMillis.
     */
    public final static long recordingDurationLimit = DeviceContext.isNotPlayStoreTablet() ? Long.MAX_VALUE : 60 * 1_000;
    public final static int templatesLimit = DeviceContext.isNotPlayStoreTablet() ? Integer.MAX_VALUE : 2;

    public final static Entitlements entitlements = null;

    public DefaultLimits() {
        super(slidesLimit, projectsLimit, recordingDurationLimit, templatesLimit, entitlements);
    }
}
