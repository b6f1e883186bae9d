/*
 * Kinds of object view a canvas object can show.
 */
package com.evnenor.tools.selecttool.objectview

enum class ObjectViewType { LINK, DRAG_COPY }
