/*
 * Gates premium features for eligible users. checkLimit queues a command in pendingChecks and asks
 * LimitsProvider for limits the first time; once limits arrive, queued commands run against them.
 * Each command sits in activeChecks while it runs. Its result goes through onCheckCompleted to the
 * caller's listener and then to every registered check listener. Limit-change listeners hear about
 * fetched limits only when they differ from the previous ones, and a weakly held activation
 * listener is told when the license status changes.
 */
package com.evnenor.freemiumLimits.limits;

import androidx.core.util.ObjectsCompat;

import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility;
import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limitsCheckCommands.ILimitCheckCommand;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.AccountType;
import com.weltaren.common.featureaccess.DeviceContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Limiter {
    
    public LimitsProvider limitsProvider;
    /**
     * Stays null until the first fetch result arrives; checkLimit uses null to decide whether to
     * fetch.
     */
    public Limits limits = null;

    //list of checks with request to be validated for new limit values
    public Map<ILimitCheckCommand, ILimitCheckListener> pendingChecks = new HashMap<>();
    //list of checks that are currently validated for new limit values
    public Map<ILimitCheckCommand, ILimitCheckListener> activeChecks = new HashMap<>();

    // listeners for result of limit checks that we`ve requested
    public Set<ILimitCheckListener> checkListeners = new HashSet<>();
    // listener for if limits are fetched, do they have changed compared to the previous
    public Set<ILimitsChangedListener> limitsListeners = new HashSet<>();

    // listener for changes of Discover activation status
    public WeakReference<ILimitActivationStatusListener> activationListener;

    /**
     * Registers with DiscoverLicenseUtility so status changes reach notifyActivationStatus, which
     * copes with no activation listener being set yet.
     */
    public Limiter(ApplicationPreferences preferences) {
        limitsProvider = new LimitsProvider(preferences);
        DiscoverLicenseUtility.setStatusListener( () -> notifyActivationStatus());
    }

    public void addLimitsChangedListener(ILimitsChangedListener listener) {
        if (listener != null) {
            limitsListeners.add(listener);
            // The set stores a listener added twice only once, but each add still replays the
            // current limits to it.
            if (limits != null) {
                // in case there are already fetched limits, pass them to the new listener
                listener.onLimitsChanged(limits);
            }
        }
    }

    public void addLimitCheckListener(ILimitCheckListener listener) {
        if (listener != null) {
            checkListeners.add(listener);
        }
    }

    /**
     * Wraps the caller's listener so that completion also clears activeChecks and reaches every
     * check listener. Ineligible users get an Invalid, false status at once, without any fetch.
     * Queuing the same command again before it runs replaces the earlier listener, because
     * pendingChecks is keyed by command.
     */
    public void checkLimit(ILimitCheckCommand limitCheckCommand, ILimitCheckListener listener) {

        ILimitCheckListener observerListener = status -> {
            // notify the listener if any and all the other listeners that are on the same limitation check
            onCheckCompleted(limitCheckCommand, listener, status);
        };

        if (isEligible() == false) {
            observerListener.onLimitChecked(new LimitStatus(LimitType.Invalid,  false));
            return;
        }

        pendingChecks.put(limitCheckCommand, observerListener);
        if (limits == null) {
            // Each fetch result drains whatever is queued at that moment, so checks made during a
            // fetch wait for it.
            fetchLimits();
        }
        else {
            notifyPendingChecks();
        }
    }

    /**
     * Entries go into activeChecks before check runs, so a command that completes at once can
     * still remove itself in onCheckCompleted.
     */
    public final void notifyPendingChecks() {
        for (Map.Entry<ILimitCheckCommand, ILimitCheckListener> entry : pendingChecks.entrySet()) {
            ILimitCheckCommand check = entry.getKey();
            ILimitCheckListener listener = entry.getValue();
            activeChecks.put(check, listener);

            check.check(limits, listener);
        }
        pendingChecks.clear();
    }

    /**
     * The provider answers with server, cached or default limits; onLimitsFetched decides whether
     * listeners are told.
     */
    public void fetchLimits() {
        limitsProvider.fetchLimits(limits -> onLimitsFetched(limits));
    }

    /**
     * Returns the provider's last saved or loaded limits. These can differ from getLimits, because
     * resetLimits updates only the provider.
     */
    public Limits getCachedLimits() {
        return limitsProvider.getLimits();
    }
    public Limits getLimits() {
        return limits;
    }

    /**
     * True only on Play Store tablets where the license needs an upgrade or the cached user has
     * the FAPL account type; a null cached user counts as not FAPL.
     */
    public boolean isEligible() {
        UserObject user = DiscoverUserManager.getCachedUser();

        return DeviceContext.isPlayStoreTablet() && (DiscoverLicenseUtility.needsUpgrade() || (user != null && user.getAccountType() == AccountType.FAPL));
    }

    //------------------- Handle callbacks ---------------------------------------------
    public final void onCheckCompleted(ILimitCheckCommand command, ILimitCheckListener listener, LimitStatus status) {
        // The command leaves activeChecks before any listener runs. The direct listener hears
        // first, and a listener that is also registered in checkListeners hears the status twice.
        activeChecks.remove(command);

        if (listener != null) {
            listener.onLimitChecked(status);
        }

        for (ILimitCheckListener l : checkListeners) {
            l.onLimitChecked(status);
        }
    }

    /**
     * A null-safe comparison through Limits.equals means the first non-null result always counts
     * as a change. Equal results keep the old instance and skip listeners, but pending checks run
     * in both cases.
     */
    public final void onLimitsFetched(Limits limits) {

        if (ObjectsCompat.equals(this.limits, limits) == false) {
            // new fetched limits are different from the previously set

            this.limits = limits;
            for (ILimitsChangedListener listener : limitsListeners) {
                listener.onLimitsChanged(limits);
            }
        }
        // execute any pending checks
        notifyPendingChecks();
    }

    /**
     * Does nothing when no listener was set or it has been garbage collected.
     */
    public final void notifyActivationStatus() {
        if (activationListener != null && activationListener.get() != null) {
            activationListener.get().onActivationStatusChanged();
        }
    }

    public void removeLimitsChangedListener(ILimitsChangedListener listener) {
        limitsListeners.remove(listener);
    }

    public void removeLimitCheckListener(ILimitCheckListener listener) {
        checkListeners.remove(listener);
    }

    /**
     * Resets and persists only the provider's limits; this.limits and listeners stay unchanged
     * until the next fetch.
     */
    public void resetLimits() {
        limitsProvider.resetToDefaults();
    }

    /**
     * Held weakly, so the caller must keep its own reference or the callbacks stop after
     * collection; a later call replaces the previous listener.
     */
    public void setActivationListener(ILimitActivationStatusListener listener) {
        activationListener = new WeakReference<>(listener);
    }

}
