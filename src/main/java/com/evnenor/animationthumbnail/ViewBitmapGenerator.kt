/*
 * Bitmap generator bound to one view, with two creator kinds sharing the IViewBitmapCreator
 * interface.
 */
package com.evnenor.animationthumbnail

import android.view.View

internal class ViewBitmapGenerator(private val view: View) : ISlideBitmapGenerator {

    interface IViewBitmapCreator

    class CanvasBitmapCreator : IViewBitmapCreator

    class PictureBitmapCreator : IViewBitmapCreator
}
