/*
 * Holds the state of one fill action in public fields: tolerance, seed and tap coordinates, target
 * slide, fill path and fill algorithm. Only the project, drawing puppet and eraser flags are set
 * at construction.
 */
package com.evnenor.tools.drawfilltool;

import com.evnenor.core.Project;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.shapepuppet.BezierPath;
import com.evnenor.core.types.PwbEraserFlags;
import com.evnenor.core.activities.MainActivity;

public class DrawFill implements IDrawFill
{
    public boolean isFilling;

    public float tolerance;
    public int seedX;
    public int seedY;
    public float tapX;
    public float tapY;

    public ISlide slide;
    public final Project project;

    public BezierPath fillPath;

    public final IDrawingPuppet drawingPuppet;
    public final PwbEraserFlags eraserFlags;

    public MainActivity activity;

    public FillAlgorithm fillAlgorithm;
    /**
     * All other fields keep Java defaults, so isFilling starts false and slide, fillPath, activity
     * and fillAlgorithm start null until callers assign them.
     */
    public DrawFill(Project project, IDrawingPuppet drawingPuppet, PwbEraserFlags eraserFlags)
    {
        this.project = project;
        this.drawingPuppet = drawingPuppet;
        this.eraserFlags = eraserFlags;
    }

}
