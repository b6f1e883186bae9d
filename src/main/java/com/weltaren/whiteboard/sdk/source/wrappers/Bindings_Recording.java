/*
 * Declares a public class named for the recording bindings, with no fields or methods.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Recording {

}
