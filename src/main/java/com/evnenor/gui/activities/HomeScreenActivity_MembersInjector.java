/*
 * Fills three fields of HomeScreenActivity from Dagger providers: settings persistence, PAS
 * communication and feature access. injectMembers gets one value from each provider at call time,
 * in that order. It passes each value to a static setter that writes the field directly, so those
 * fields must be reachable from this package.
 */
package com.evnenor.gui.activities;

import com.weltaren.animationscreen.settings.ISettingsPersistenceManager;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.pas.communication.IPasCommunicationManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeScreenActivity_MembersInjector implements MembersInjector<HomeScreenActivity> {
    private final Provider<ISettingsPersistenceManager> settingsPersistenceManagerProvider;

    private final Provider<IPasCommunicationManager> pasCommunicationManagerProvider;

    private final Provider<IFeatureAccessProvider> featureAccessProvider;

    /**
     * Providers are stored rather than values, so each injectMembers call asks them again; whether
     * a new instance comes back depends on the provider's scope.
     */
    public HomeScreenActivity_MembersInjector(
            Provider<ISettingsPersistenceManager> settingsPersistenceManagerProvider,
            Provider<IPasCommunicationManager> pasCommunicationManagerProvider,
            Provider<IFeatureAccessProvider> featureAccessProvider) {
        this.settingsPersistenceManagerProvider = settingsPersistenceManagerProvider;
        this.pasCommunicationManagerProvider = pasCommunicationManagerProvider;
        this.featureAccessProvider = featureAccessProvider;
    }

    @Override
    public void injectMembers(HomeScreenActivity instance) {
        injectSettingsPersistenceManager(instance, settingsPersistenceManagerProvider.get());
        injectPasCommunicationManager(instance, pasCommunicationManagerProvider.get());
        injectFeatureAccessProvider(instance, featureAccessProvider.get());
    }

    /**
     * Each static setter assigns one field on its own, without touching the other providers.
     */
    public static void injectSettingsPersistenceManager(HomeScreenActivity instance,
                                                        ISettingsPersistenceManager settingsPersistenceManager) {
        instance.settingsPersistenceManager = settingsPersistenceManager;
    }

    public static void injectPasCommunicationManager(HomeScreenActivity instance,
                                                     IPasCommunicationManager pasCommunicationManager) {
        instance.pasCommunicationManager = pasCommunicationManager;
    }

    public static void injectFeatureAccessProvider(HomeScreenActivity instance,
                                                   IFeatureAccessProvider featureAccessProvider) {
        instance.featureAccessProvider = featureAccessProvider;
    }
}
