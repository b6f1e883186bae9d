/*
 * Empty listener interface; implementing it adds no methods to provide.
 */
package com.evnenor.gui.events;

public interface IOnThreeStateDecisionListener
{
}
