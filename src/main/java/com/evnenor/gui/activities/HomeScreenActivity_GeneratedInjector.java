/*
 * Declares how the activity component injects a HomeScreenActivity.
 */
package com.evnenor.gui.activities;

public interface HomeScreenActivity_GeneratedInjector {
    void inject(HomeScreenActivity homeScreenActivity);
}
