/*
 * Empty holder class; the completion-handler natives are declared in CompletionHandler_wrapperJNI.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class CompletionHandler_wrapper {
}
