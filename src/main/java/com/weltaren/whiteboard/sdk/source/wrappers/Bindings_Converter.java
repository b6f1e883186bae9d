/*
 * Declares an empty public class in this package, with no members.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Converter {

}
