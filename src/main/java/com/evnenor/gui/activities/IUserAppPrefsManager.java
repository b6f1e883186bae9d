package com.evnenor.gui.activities;

/**
 * Marker type for user preference managers; it declares no members.
 */
public interface IUserAppPrefsManager {


}
