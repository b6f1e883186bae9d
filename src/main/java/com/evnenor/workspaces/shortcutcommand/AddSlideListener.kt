/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.evnenor.workspaces.shortcutcommand

interface AddSlideListener {

}
