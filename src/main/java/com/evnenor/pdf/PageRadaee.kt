/*
 * Renders one page of a Radaee Document into a new ARGB bitmap. The page height is read once at
 * construction and used to flip the vertical axis, and the page handle is opened and closed inside
 * each render call, so dispose has nothing to free.
 */
package com.evnenor.pdf

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF
import com.radaee.pdf.BMP
import com.radaee.pdf.Document
import com.radaee.pdf.Matrix
import kotlin.math.roundToInt

class PageRadaee(private val document: Document, private val pageIndex: Int) : IPage {
    /**
     * Width and height are rounded to whole units, so translateY uses the rounded page height.
     */
    internal val pageSize: Point = Point().apply {
        x = document.GetPageWidth(pageIndex).roundToInt()
        y = document.GetPageHeight(pageIndex).roundToInt()
    }

    override fun renderBitmap(rect: RectF, size: Point): Bitmap {
        // A fresh page handle is taken for each call and closed before returning; a null page
        // throws here.
        val page = document.GetPage(pageIndex)!!
        val bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);

        val scaleX = size.x.toFloat().div(rect.width());
        val scaleY = size.y.toFloat().div(rect.height());
        val translateX = -rect.left * scaleX;
        // Radaee's y grows upward, so the transform scales y by -scaleY and shifts by (pageHeight
        // - rect.top) * scaleY. Example: page height 800, rect.top 100, height 200, size.y 400
        // gives scaleY 2 and translateY 1400, so PDF y 700 (100 from the top) maps to row 0.
        val translateY = pageSize.y * scaleY - (rect.top) * scaleY;

        val radaeeTransform = Matrix(scaleX, -scaleY, translateX, translateY)

        page.RenderPrepare(bitmap);
        page.RenderToBmp(bitmap, radaeeTransform)

        val androidBmp = BMP()
        androidBmp.Create(bitmap)
        androidBmp.Free(bitmap)
        radaeeTransform.Destroy()
        page.Close()
        return bitmap
    }

    override fun dispose() {
        // NOOP
    }
}
