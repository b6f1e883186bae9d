/*
 * Declares a class that has only an empty companion object.
 */
package com.evnenor.collaboration.signaling

class ByeReasons
{
    companion object
}
