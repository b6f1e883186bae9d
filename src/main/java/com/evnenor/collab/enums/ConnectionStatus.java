/*
 * Names the two stages a connection can be in: Connecting or Connected.
 */
package com.evnenor.collab.enums;

public enum ConnectionStatus
{
	Connecting,
	Connected
}
