/*
 * Declares an empty interface; implementers get no methods to provide.
 */
package com.evnenor.gui.activities;

public interface IPopupWindow
{
}
