/*
 * A fragment with no UI that writes a flag into its saved state and removes itself when it is
 * restored from that state, so it lasts only for the instance in which it was added.
 */
package com.evnenor.gui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SuicidalFragment extends Fragment
{
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Removes itself when recreated from a saved state
		if (savedInstanceState != null && savedInstanceState.containsKey("InBackground"))
		{
			getParentFragmentManager().beginTransaction().remove(this).commit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The flag read in onActivityCreated; only a saved state written by this method triggers
		// the removal.
		outState.putBoolean("InBackground", true);
	}
}
