/*
 * Receives category-list results: a loaded list, cancellation, or an Intent that needs user
 * resolution.
 */
package com.evnenor.sources.youtube.interfaces;

import android.content.Intent;

import java.util.List;

public interface OnListCategoriesListener
{
	void onResolutionRequired(Intent intent);

	void onCancelled();

	void onCategoriesLoaded(List categoryList);
}
