/*
 * Marker interface with no constants; CommonModule implements it.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public interface CommonModuleConstants {
}
