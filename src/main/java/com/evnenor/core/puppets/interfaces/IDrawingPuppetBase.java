/*
 * Declares the contract for a puppet that holds an EEDrawing made of lines and ranges. It covers
 * adding, updating, erasing and removing lines, selecting ranges and looking up lines and ranges
 * by time. It also covers undo, locking, saving and restoring through DrawingSnapshot, and
 * observers for lines, ranges and assets. The default brush size is fixed once, when the interface
 * is initialised, from a pixel ratio.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.puppets.conturs.ConvexComposite;
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot;
import com.evnenor.core.puppets.drawingpuppet.DrawingType;
import com.evnenor.core.puppets.drawingpuppet.IAssetDirtyObserver;
import com.evnenor.core.puppets.drawingpuppet.IAssetObserver;
import com.evnenor.core.puppets.drawingpuppet.IDrawingRangeObserver;
import com.evnenor.core.puppets.drawingpuppet.ILineDataObserver;
import com.evnenor.core.puppets.drawingpuppet.ILineFinishedObserver;
import com.evnenor.core.puppets.drawingpuppet.LinesConvexCache;
import com.evnenor.core.puppets.observers.IDrawingPuppetObserver;
import com.evnenor.core.puppets.observers.ITurnOffEditModeObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawing;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPoint;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange;
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingVersion;

public interface IDrawingPuppetBase<T extends IDrawingPuppetObserver> extends INewGraphicPuppet<T, IDrawingPuppetTrackManager>, IAsyncRenderablePuppet
{

    /**
     * Computed once, at interface initialisation. With the fixed ratio of 1.0 no branch matches,
     * so the factor stays 1 and the size is 20.
     */
    public static int defaultBrushSize = computeScaleFactor();
    // Scales the base brush size of 20 by a factor chosen from the pixel ratio
    static int computeScaleFactor()
    {
        // Factor table: a ratio above 1.5 gives 0.5, above 1.25 gives 0.75, in (0.6, 0.8] gives
        // 1.5, in (0.4, 0.6] gives 2 and at most 0.4 gives 4. A ratio in (0.8, 1.25] keeps the
        // factor at 1.
        float factor = 1f;
        float devicePixelRatio = 1.0f; // fixed ratio
        if (devicePixelRatio > 1.5)
        {
            factor = 0.5f;
        }
        else if (devicePixelRatio > 1.25)
        {
            factor = 0.75f;
        }
        else if (devicePixelRatio <= 0.8 && devicePixelRatio > 0.6)
        {
            factor = 1.5f;
        }
        else if (devicePixelRatio <= 0.6 && devicePixelRatio > 0.4)
        {
            factor = 2.0f;
        }
        else if (devicePixelRatio <= 0.4)
        {
            factor = 4.0f;
        }

        // Example: a ratio of 2 gives factor 0.5 and size 10, and a ratio of 0.5 gives factor 2
        // and size 40. The int cast truncates, though each factor here yields a whole number, for
        // example 0.75 gives 15.
        return (int) (20f * factor);
    }
    void setDrawing(EEDrawing drawing);
    /**
     * Takes the stored asset together with the snapshot that records the drawing's rectangle,
     * asset id and origin platform.
     */
    void restoreFromAsset(MCAsset asset, DrawingSnapshot snapshot);
    void setLocked(boolean locked);
    void restoreSnapshot(DrawingSnapshot snapshot);
    boolean hasLines();
    LinesConvexCache getLinesConvexCache();
    boolean containsRange(EEDrawingRange range);
    boolean canUndo();
    void addPointToLine(EEDrawingPoint point, EEDrawingLine line);
    EEDrawingRange getSelectedRange();
    void setSelectedRange(EEDrawingRange range);
    EEDrawing getDrawing();
    void addAssetDirtyObserver(IAssetDirtyObserver observer);
    void addAssetObserver(IAssetObserver observer);
    boolean isSelected2();
    boolean isVisible2();
    boolean isLocked4();
    void clearDrawing();
    void addLineFinishedObserver(ILineFinishedObserver observer);
    void updateLine(EEDrawingLine line, boolean duringAnimation);
    void removeRange(EEDrawingRange drawingRange);
    void removeLine(EEDrawingLine line);
    /**
     * Returns the rectangle, asset id and origin platform as a DrawingSnapshot, the same type that
     * restoreSnapshot and restoreFromAsset take.
     */
    DrawingSnapshot getSnapshot();
    void addLine(EEDrawingLine line);
    boolean hasChanges();
    boolean isFinished();
    void addTurnOffEditModeObserver(ITurnOffEditModeObserver observer);
    /**
     * Whether the puppet has been released, as a deleted puppet is.
     */
    boolean isDeleted();
    void addLineDataObserver(ILineDataObserver observer);
    void clearSelection();
    boolean isPlayable();
    void reset();
    /**
     * The time lookups isLineAt, getRangeAt and getLineAt all take a time in milliseconds.
     */
    boolean isLineAt(long timeInMillis);
    void eraseLine(EEDrawingLine line);
    void addRangeObserver(IDrawingRangeObserver rangeObserver);
    EEDrawingRange getRangeAt(long timeInMillis);
    void removeLineFinishedObserver(ILineFinishedObserver observer);
    void removeAssetObserver(IAssetObserver observer);
    void removeLineDataObserver(ILineDataObserver observer);
    EEDrawingLine getLineAt(long timeInMillis);
    void removeRangeObserver(IDrawingRangeObserver observer);
    boolean isRangeValid(EEDrawingRange range);
    DrawingType getDrawingType();
    MCDrawingVersion getDrawingVersion();
    ConvexComposite getConvexComposite(EEDrawingRange range);
    /**
     * Whether lines were started and are not all finished yet; the view then renders live.
     */
    boolean hasPartialFinish();
    /**
     * Whether the puppet was released, as a deleted puppet is, so it is not rendered from a bitmap.
     */
    boolean isBitmapRenderingDisabled();
    /**
     * The drawing's lines; null while the puppet has no drawing.
     */
    java.util.List<EEDrawingLine> getLinesToRender();
}
