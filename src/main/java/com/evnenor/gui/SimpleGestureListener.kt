/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.evnenor.gui

interface SimpleGestureListener {

}
