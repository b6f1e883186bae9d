/*
 * Declares one inject method that fills an EngagementAppsChoiceFragment's dependencies.
 */
package com.evnenor.gui.dialogs;

public interface EngagementAppsChoiceFragment_GeneratedInjector {
    void inject(EngagementAppsChoiceFragment engagementAppsChoiceFragment);
}
