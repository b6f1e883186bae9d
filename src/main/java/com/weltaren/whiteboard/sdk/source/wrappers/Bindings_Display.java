/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Display {

}
