/*
 * Returns a yes/no verdict per project, letting the implementer veto opening it.
 */
package com.evnenor.gui.activities;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;

/**
 * Intercept project open intents
 */
public interface OnProjectOpenIntentListener {

    public boolean shouldOpen(ProjectObject project);
}
