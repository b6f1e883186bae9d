/*
 * Empty module class; its native entry points are declared in CommonModuleJNI.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class CommonModule implements CommonModuleConstants {
}
