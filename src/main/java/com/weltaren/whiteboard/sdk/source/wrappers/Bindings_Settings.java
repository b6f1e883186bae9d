/*
 * Declares a public class named for the settings bindings, with no fields or methods.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Settings {

}
