/*
 * Callback told whether recording started (true) or stopped (false).
 */
package com.evnenor.core.interfaces;

public interface IRecordStateListener {
    public void onRecordStateChanged(boolean started);
}
