/*
 * Public class with no members at all.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Notifications {
}
