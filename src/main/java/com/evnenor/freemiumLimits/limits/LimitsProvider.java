/*
 * Supplies Limits to Limiter from three sources, in order of preference: the limits endpoint, an
 * encrypted copy kept in ApplicationPreferences, and DefaultLimits. On success, fetchLimits saves
 * and delivers the server limits. On an empty body, a network error or a failure, it falls back to
 * loadLimits. loadLimits reuses the in-memory limits, else decrypts and parses the stored copy,
 * else uses defaults. When the FetchUserLimits feature is off, defaults are saved and delivered
 * without a request.
 */
package com.evnenor.freemiumLimits.limits;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.webservice.api.LimitsClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.LimitsObject;
import com.evnenor.utility.AESSecUtility;
import com.evnenor.utility.NWrapper;
import com.weltaren.common.featureaccess.Feature;
import com.weltaren.common.featureaccess.FeatureAccess;

import io.sentry.android.core.SentryLogcatAdapter;

import retrofit2.Call;
import retrofit2.Response;

class LimitsProvider {

    /**
     * In-memory cache shared by saveLimits, loadLimits and getLimits.
     */
    public Limits limits;

    public final ApplicationPreferences preferences;

    public interface ILimitsProviderListener {
        void onLimitsReady(Limits limits);
    }

    public LimitsProvider(ApplicationPreferences preferences) {
        this.preferences = preferences;
    }

    public Limits getLimits() {
        return limits;
    }

    /**
     * Sets the cache and stores it as JSON, encrypted with NWrapper.getNativeValue as the key;
     * null limits store null.
     */
    public final void saveLimits(Limits limits) {

        this.limits = limits;

        String limitsData = null;
        if (limits != null) {
            limitsData = LimitsSerializer.toJson(limits);
            limitsData = AESSecUtility.encrypt(limitsData, NWrapper.getNativeValue());
        }
        preferences.setFreemiumLimits(limitsData);
    }

    /**
     * Copies the server model field by field, and returns null for a null body so the caller can
     * fall back.
     */
    public final Limits toLimits(LimitsObject limitsObject) {
        Limits limits = null;
        if (limitsObject != null) {
            limits = new Limits(limitsObject.getSlidesCount(),
                    limitsObject.getProjectsCount(),
                    limitsObject.getRecordingDurationSecMillis(),
                    limitsObject.getLocalTemplatesTotalCount(),
                    limitsObject.getEntitlements());
        }

        return limits;
    }

    /**
     * Memory comes first, so limits saved by an earlier successful fetch are delivered without
     * reading preferences.
     */
    public final void loadLimits(ILimitsProviderListener listener) {
        if (limits != null) {
            deliverLimits(limits, listener);
            return;
        }

        Limits limits = null;
        try {
            String encryptedLimitsData = preferences.getFreemiumLimits();
            String decryptedLimitsData = AESSecUtility.decrypt(encryptedLimitsData, NWrapper.getNativeValue());
            limits = LimitsSerializer.fromJson(decryptedLimitsData);
        }
        catch (Exception e) {
            SentryLogcatAdapter.e(getClass().getSimpleName(), "Error loading cached limits", e);
        }
        if (limits == null) {
            limits = new DefaultLimits();
        }

        this.limits = limits;
        deliverLimits(limits, listener);
    }

    public void fetchLimits(ILimitsProviderListener listener) {
        SentryLogcatAdapter.d("LimitsProvider", "Fetching limits..");
        // Defaults overwrite any stored copy and are then delivered from the field just set.
        if (FeatureAccess.isFeatureEnabled(Feature.FetchUserLimits) == false) {
            saveLimits(new DefaultLimits());
            deliverLimits(limits, listener);
            return;
        }

        LimitsClient client = new LimitsClient();
        client.getLimits(new ErrorFriendlyRestCallback<LimitsObject>() {
            @Override
            public void onSuccess(Call<LimitsObject> call, Response<LimitsObject> response) {
                // convert and save the limitsObject model to Limits object
                Limits limits = toLimits(response.body());

                // A null body leaves storage untouched and delivers the cached or default values
                // instead.
                if (limits != null) {
                    saveLimits(limits);
                    deliverLimits(limits, listener);
                }
                else {
                    loadLimits(limits1 -> deliverOnNoLimits(listener, limits1));
                }
            }

            @Override
            public void onNetworkError(Call<LimitsObject> call, Throwable throwable) {
                // Network errors and failures fall back the same way; the three deliverOn helpers
                // only forward to deliverLimits.
                loadLimits(limits -> deliverOnNetworkError(listener, limits));
            }

            @Override
            public void onFail(int code, String errorMsg) {
                loadLimits(limits -> deliverOnFail(listener, limits));
            }

            public final void deliverOnNoLimits(ILimitsProviderListener listener, Limits limits) {
                deliverLimits(limits, listener);
            }

            public final void deliverOnNetworkError(ILimitsProviderListener listener, Limits limits) {
                deliverLimits(limits, listener);
            }

            public final void deliverOnFail(ILimitsProviderListener listener, Limits limits) {
                deliverLimits(limits, listener);
            }
        });
    }

    public final void deliverLimits(Limits limits, ILimitsProviderListener listener) {
        SentryLogcatAdapter.d("LimitsProvider", "Limits ready");
        // A null listener is skipped; any saving has already happened by this point.
        if (listener != null) {
            listener.onLimitsReady(limits);
        }
    }

    /**
     * Overwrites both memory and the stored copy, so loadLimits returns defaults until a fetch
     * succeeds.
     */
    public void resetToDefaults() {
        saveLimits(new DefaultLimits());
    }
}
