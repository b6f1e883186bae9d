/*
 * Declares an interface with no members, so it requires nothing.
 */
package com.evnenor.tools.selecttool.interfaces

interface IGestureDetectorHelper {
}
