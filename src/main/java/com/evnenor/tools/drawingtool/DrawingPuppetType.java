/*
 * Three constants naming kinds of drawing puppet, with no attached data.
 */
package com.evnenor.tools.drawingtool;

public enum DrawingPuppetType
{
    Drawing,
    Highlighter,
    Pencil
}
