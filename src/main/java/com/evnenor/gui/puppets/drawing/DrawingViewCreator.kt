/*
 * A class with a private constructor and an empty companion, so outside code cannot create
 * instances.
 */
package com.evnenor.gui.puppets.drawing

class DrawingViewCreator private constructor() {

    companion object

}
