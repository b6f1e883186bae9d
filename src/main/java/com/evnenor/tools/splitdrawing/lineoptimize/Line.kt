/*
 * Declares an empty class with no members or state.
 */
package com.evnenor.tools.splitdrawing.lineoptimize

class Line
