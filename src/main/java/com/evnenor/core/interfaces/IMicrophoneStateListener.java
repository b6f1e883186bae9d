/*
 * Marker interface with no methods; implementing it adds no callbacks.
 */
package com.evnenor.core.interfaces;

public interface IMicrophoneStateListener
{

}
