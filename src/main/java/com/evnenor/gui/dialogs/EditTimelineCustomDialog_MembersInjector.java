/*
 * Dagger members injector for EditTimelineCustomDialog. injectMembers pulls one value from each of
 * its two providers and writes it into the dialog's fields through the static helpers.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class EditTimelineCustomDialog_MembersInjector implements MembersInjector<EditTimelineCustomDialog> {
    private final Provider<ICollaboration> collaborationProvider;

    private final Provider<IFeatureAccessProvider> featureAccessProviderProvider;

    public EditTimelineCustomDialog_MembersInjector(Provider<ICollaboration> collaborationProvider,
            Provider<IFeatureAccessProvider> featureAccessProviderProvider) {
        this.collaborationProvider = collaborationProvider;
        this.featureAccessProviderProvider = featureAccessProviderProvider;
    }

    @Override
    public void injectMembers(EditTimelineCustomDialog instance) {
        // Each call asks the provider again, so whether the dialog gets a new or a shared instance
        // depends on the provider's binding.
        injectCollaboration(instance, collaborationProvider.get());
        injectFeatureAccessProvider(instance, featureAccessProviderProvider.get());
    }

    /**
     * Writes the field directly; these helpers can also be called on an instance that was built
     * elsewhere.
     */
    public static void injectCollaboration(EditTimelineCustomDialog instance, ICollaboration collaboration) {
        instance.collaboration = collaboration;
    }

    public static void injectFeatureAccessProvider(EditTimelineCustomDialog instance, IFeatureAccessProvider featureAccessProvider) {
        instance.featureAccessProvider = featureAccessProvider;
    }
}
