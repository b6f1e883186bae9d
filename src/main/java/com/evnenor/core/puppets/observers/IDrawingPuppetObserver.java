/*
 * Callbacks that an observer of a drawing puppet receives. They add line, range, selection,
 * drawing-end and asset snapshot events to the general graphic puppet callbacks it inherits.
 */
package com.evnenor.core.puppets.observers;

import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange;

public interface IDrawingPuppetObserver extends IGraphicPuppetObserver
{
	void onLineAdded(EEDrawingLine line);
	
	void onSelectionChanged();
	
	void onDrawingEnded();
	
	void onRangeUpdated(long range_id, EEDrawingRange range);
	
	void onLineSelected(EEDrawingLine line, boolean selected);

	void onRangeChanged(EEDrawingRange range);

	void onAssetSnapshotTaken(MCAsset asset, DrawingSnapshot snapshot);

	/**
	 * The flag tells the observer whether the modified line went through inertia correction.
	 */
	void onLineModified(EEDrawingLine line, boolean withInertiaCorrection);
}
