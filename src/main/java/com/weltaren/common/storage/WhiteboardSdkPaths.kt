/*
 * Declares an empty singleton object that has no members.
 */
package com.weltaren.common.storage

object WhiteboardSdkPaths {}
