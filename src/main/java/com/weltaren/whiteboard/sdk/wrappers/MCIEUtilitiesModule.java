/*
 * Empty class that declares no fields, constructors or methods of its own.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCIEUtilitiesModule {

}
