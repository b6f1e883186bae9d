/*
 * Declares an empty singleton object with no members in this package.
 */
package com.weltaren.animationscreen.project.utility

object GlobalConstants
