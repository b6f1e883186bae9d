/*
 * Empty marker interface with no methods.
 */
package com.evnenor.core.recording.mcie2;

public interface IByteObject {
}
