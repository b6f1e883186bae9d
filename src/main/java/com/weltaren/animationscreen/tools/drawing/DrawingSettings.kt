/*
 * Declares an empty singleton object with no members.
 */
package com.weltaren.animationscreen.tools.drawing

object DrawingSettings
