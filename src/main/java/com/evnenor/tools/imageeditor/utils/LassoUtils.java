/*
 * Holds a single Path object, created with the instance, for lasso use.
 */
package com.evnenor.tools.imageeditor.utils;

import android.graphics.Path;

public class LassoUtils
{
	public Path lassoPath = new Path();
}
