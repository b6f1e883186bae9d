/*
 * Observer callbacks for an equation puppet: edit mode, color, focus, taps and text input.
 */
package com.evnenor.core.puppets.observers;

import com.evnenor.core.types.MCColor;

public interface IEquationPuppetObserver extends IGraphicPuppetObserver
{
	void onEditModeChanged(boolean editMode);
	
	void onColorChanged(MCColor color);
	
	/**
	 * The default does nothing, so implementers may skip text input.
	 */
	default void onTextInput(String text)
	{
		
	}

	void onFocusChanged(boolean focus);
	
	void onEquationTapped();
}
