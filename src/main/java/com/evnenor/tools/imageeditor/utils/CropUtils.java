/*
 * Holds crop state: a rectangle, eight handle rectangles, scale factors, a selected handle index
 * and two saved coordinate pairs.
 */
package com.evnenor.tools.imageeditor.utils;

import android.graphics.RectF;

public class CropUtils
{
	public RectF cropRect = new RectF();

	public final RectF[] handles = new RectF[8];

	public float scaleX, scaleY;
	public int selectedHandle;
	public float lastX, lastY;
	public float startX, startY;

	public CropUtils()
	{
		// Fills every slot so handles can be updated in place without null checks.
		for (int i = 0; i < handles.length; i++)
		{
			handles[i] = new RectF();
		}
	}
}
