/*
 * Declares one inject method that fills an EditTimelineCustomDialog's dependencies.
 */
package com.evnenor.gui.dialogs;

public interface EditTimelineCustomDialog_GeneratedInjector {
    void inject(EditTimelineCustomDialog editTimelineCustomDialog);
}
