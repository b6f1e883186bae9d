/*
 * Declares an empty public class, with no fields or methods.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ToolsConfigurator {
}
