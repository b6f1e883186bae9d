/*
 * Reports whether a merge is running or finalizing, and how far it has progressed.
 */
package com.evnenor.gui.activities;

public interface IMergingState 
{
	public boolean 	isRunning		();
	
	public boolean	isFinalizing	();
	
	public float	getProgress		();
}
