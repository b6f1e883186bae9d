/*
 * Holds a SHA-1 string and a package name as two read-only properties.
 */
package com.evnenor.utility

class SigningData(val sha1: String, val packageName: String)
