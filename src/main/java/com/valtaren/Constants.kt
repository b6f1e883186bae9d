/*
 * Declares only an empty companion object; it defines no constants.
 */
package com.valtaren

class Constants {
    companion object {

    }
}
