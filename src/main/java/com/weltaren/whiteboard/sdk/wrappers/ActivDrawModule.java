/*
 * Empty holder class; the ActivDraw native entry points are declared in ActivDrawModuleJNI.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class ActivDrawModule {
}
