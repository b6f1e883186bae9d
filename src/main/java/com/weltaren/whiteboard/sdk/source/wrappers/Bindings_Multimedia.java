/*
 * Public class that has no fields or methods at all.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Multimedia {
}
