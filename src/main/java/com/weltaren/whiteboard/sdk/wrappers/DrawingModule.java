package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Module holder class for the drawing bindings; it declares no members.
 */
public class DrawingModule {
}
