/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.evnenor.gui.opengl.egl;

public class EGLLogInfo {
}
