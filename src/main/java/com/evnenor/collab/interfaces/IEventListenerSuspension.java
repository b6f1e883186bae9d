/*
 * Package-private empty interface, visible only here and extended by IEventListener.
 */
package com.evnenor.collab.interfaces;

interface IEventListenerSuspension
{
}
