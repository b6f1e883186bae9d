/*
 * Declares an empty singleton object with no members or values.
 */
package com.weltaren.animationscreen.drawrecognition.ui

object RecognitionTestTags
