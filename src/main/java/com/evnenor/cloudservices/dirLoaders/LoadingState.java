/*
 * States a file or folder load reports to listeners.
 */
package com.evnenor.cloudservices.dirLoaders;

public enum LoadingState
{
	InProgress,
	Success,
	ErrorUnauthorized,
	NoInternetConnection,
	UnknownError,
	Interrupted,
	NoFreeSpaceOnDevice;

	/**
	 * Returns a new array on each call, in declaration order.
	 */
	public static LoadingState[] allStates() {
		return new LoadingState[] {InProgress, Success, ErrorUnauthorized, NoInternetConnection, UnknownError, Interrupted, NoFreeSpaceOnDevice };
	}
}
