/*
 * Declares PasConstants as an empty singleton object with no members.
 */
package com.weltaren.common.pas

object PasConstants
