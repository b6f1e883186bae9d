package com.evnenor.gui.activities;

/**
 * A screen whose content depends on the user's preferences; it reloads that content on request.
 */
public interface IUserAppPrefsManager {

    void refreshContent();
}
