/*
 * Callback pair, each method receiving the ToolType that turned on or off.
 */
package com.evnenor.tools;

public interface IOnToolTurnOnAndOffListener
{
    void onToolTurnedOn(ToolType toolType);
    void onToolTurnedOff(ToolType toolType);
}
