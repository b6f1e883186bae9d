/*
 * Declares SigningData, an empty class with no members or behavior.
 */
package com.weltaren.whiteboard.sdk.source.utility

class SigningData
