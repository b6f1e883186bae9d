/*
 * Empty class; the project-context entry points live in Bindings_ProjectContextJNI.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ProjectContext {
}
