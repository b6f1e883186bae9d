/*
 * Declares a drawing settings class that has no fields or methods yet.
 */
package com.evnenor.core.puppets.drawingpuppet;

public class DrawingSettings
{
}
