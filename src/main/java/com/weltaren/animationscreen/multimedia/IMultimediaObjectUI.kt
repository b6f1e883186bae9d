/*
 * Contract for multimedia UI objects that can be disposed.
 */
package com.weltaren.animationscreen.multimedia

interface IMultimediaObjectUI {
    fun dispose()
}
