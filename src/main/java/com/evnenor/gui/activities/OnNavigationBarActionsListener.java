package com.evnenor.gui.activities;

/**
 *
 * Listen navigation bar actions
 */
@Deprecated
public interface OnNavigationBarActionsListener
{
}
