/*
 * Failure codes for the share-invite process; the only value is an internal server error.
 */
package com.evnenor.gui.fragments;

public enum ShareInviteProcessFailCode
{
	INTERNAL_SERVER_ERROR
}
