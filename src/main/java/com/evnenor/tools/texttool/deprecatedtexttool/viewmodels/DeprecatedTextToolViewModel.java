/*
 * Text tool view model that also implements TextEditorState. It adds two public boolean
 * MutableState holders, hintState and focusData, and its constructor only forwards the
 * TextProperties to the parent.
 */
package com.evnenor.tools.texttool.deprecatedtexttool.viewmodels;

import editor.TextEditorState;

import text.TextProperties;

import com.evnenor.tools.texttool.viewmodels.TextToolViewModel;

import state.MutableState;

@Deprecated
public class DeprecatedTextToolViewModel extends TextToolViewModel implements TextEditorState
{
	public final MutableState<Boolean> hintState = new MutableState<>();
	public final MutableState<Boolean> focusData = new MutableState<>();


	public DeprecatedTextToolViewModel(TextProperties state)
	{
		super(state);
	}
}
