/*
 * Saves a puppet's matrix, pivot position and zoom when built, and puts all three back on undo so
 * an auto-rotate can be reverted.
 */
package com.evnenor.tools.undotool;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPoint;

import java.util.Collections;
import java.util.List;

public class UndoPuppetAutoRotateAction implements IUndoOperation {

	public final IGraphicPuppet puppet;
	public final EE4AMatrix matrix;
	public MCPoint position = null;
	public Float zoom = null;
	
	public UndoPuppetAutoRotateAction(IGraphicPuppet puppet) {
		this.puppet = puppet;
		matrix = new EE4AMatrix(puppet.getMatrix2());
		MCPoint pivot = puppet.getPivot();
		// A new point is built from the pivot's coordinates, so later moves of that pivot object
		// leave the saved position unchanged.
		position = new MCPoint(pivot.mX, pivot.mY);
		zoom = puppet.getZoom();
	}

	@Override
	public final boolean isValid() {
		// Always true, so removeFromFirstInvalid never treats this entry as a cut point.
		return true;
	}

	@Override
	public final String getName() {
		return "AutoRotate";
	}

	@Override
	public final String getType() {
		return null;
	}

	@Override
	public final boolean undo() {
		// When the puppet is not ready, nothing changes and false is returned, so the manager
		// leaves this entry on the undo stack.
		if (puppet != null && puppet.isReady2()) {
			puppet.updateMatrix(matrix);
			puppet.setPosition(position);
			puppet.setInitialMatrix(null);
			puppet.setScale(zoom);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final List getLockedObjects() {
		// An empty locked list means remote operations never clear the history because of this
		// entry, and the null type never matches removeOperationsOfType.
		return Collections.emptyList();
	}

	
	
}
