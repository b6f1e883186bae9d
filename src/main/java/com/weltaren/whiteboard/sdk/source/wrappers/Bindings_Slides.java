/*
 * Declares a public class named for the slides bindings, with no fields or methods.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Slides {

}
