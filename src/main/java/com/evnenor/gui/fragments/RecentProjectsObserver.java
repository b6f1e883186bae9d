/*
 * Watches the blank-projects flag for HomePageFragment and triggers one remote config reload once
 * it turns false.
 */
package com.evnenor.gui.fragments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

class RecentProjectsObserver implements Observer<Boolean>
{
	private final HomePageFragment fragment;
	private final LiveData liveData;

	RecentProjectsObserver(final HomePageFragment fragment, final LiveData liveData)
	{
		this.fragment = fragment;
		this.liveData = liveData;
	}

	@Override
	public void onChanged(Boolean isEmpty)
	{
		// While null or true, only visibility is refreshed; the first false reloads and then
		// detaches.
		if (isEmpty == null || isEmpty)
		{
			fragment.updateRecentVisibility();
			return;
		}

		fragment.loadRemoteConfigAsync();
		liveData.removeObserver(this);
	}
}
