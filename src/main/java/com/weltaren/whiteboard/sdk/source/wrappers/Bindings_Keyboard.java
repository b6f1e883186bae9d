/*
 * Empty public class that declares no fields, constructors or methods.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Keyboard {
}
