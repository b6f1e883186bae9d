/*
 * Empty class with no native methods or other members declared.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCIEInitializeWhiteboardSDKModuleJNI {

}
