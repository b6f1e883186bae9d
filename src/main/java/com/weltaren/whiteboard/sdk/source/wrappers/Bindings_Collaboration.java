/*
 * Declares an empty public class in the wrappers package, with no members.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Collaboration {

}
