/*
 * Empty interface with no callback methods to implement.
 */
package com.evnenor.tools.texttool.interfaces;

public interface OnLongClickDetectedListener {
}
