/*
 * Empty class; the project-callback entry points live in Bindings_ProjectCallbacksJNI.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ProjectCallbacks {
}
