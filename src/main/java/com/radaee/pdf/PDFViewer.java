/*
 * Shows one PDF page as a bitmap in an Android view. openPDF opens the file, scales the page to
 * the view width, renders it into a bitmap through loadPage and renderPage, then closes the
 * stream. onDraw draws that bitmap inset by the shadow width, and Close frees the document, stream
 * and bitmap.
 */
package com.radaee.pdf;

import android.content.Context;
import com.radaee.util.PDFFileStream;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.core.types.MCSize;
import com.evnenor.evnenor.R;

public class PDFViewer extends View {

    private Document mDoc = null;
    private PDFFileStream mStream = null;

    private float mRatio = 1;
    private int mPageNumber = 0;

    private Bitmap mBitmap = null;
    private Rect mBitmapRect = null;

    private int mShadowWidth = 0;

    private MCSize mSize;

    public PDFViewer(Context context, int width, int height, int shadowSize) {
        super(context);

        mSize = new MCSize(width, height);
        // Set shadow background drawable
        setBackgroundResource(R.drawable.black_shadow);
        mShadowWidth = shadowSize;

        // Left and top are the shadow inset; right and bottom are set in onDraw from the bitmap
        // size.
        mBitmapRect = new Rect(mShadowWidth, mShadowWidth, 0, 0);
    }

    public PDFViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int openPDF(String pdfPath, int pageNumber) {
        // Releases any earlier document, stream and bitmap before opening a new one.
        Close();
        int ret;
        mPageNumber = pageNumber;
        mDoc = new Document();
        mStream = new PDFFileStream();

        if (!mStream.open(pdfPath, PDFFileStream.PDFOpenMode.RW)) {
            // -1 marks a file that could not be opened; other nonzero values come from OpenStream.
            ret = -1;
        } else {
            ret = mDoc.OpenStream(mStream, null);
            if (ret != 0) {
                mDoc.Close();
                mDoc = null;
            } else {
                // The size given at construction wins; the two-argument constructor leaves mSize
                // null, so the view's current width and height are used.
                MCSize size = mSize != null ? mSize : new MCSize(getWidth(), getHeight());
                // Fits page width to view width, e.g. a 612-unit page in a 1224-pixel view gives
                // 2, and the bitmap height is the page height times 2.
                mRatio = size.mWidth / mDoc.GetPageWidth(mPageNumber);
                loadPage((int) size.mWidth, (int)(mDoc.GetPageHeight(mPageNumber) * mRatio));
                if (mStream != null) {
                    mStream.close();
                }
                ret = 0;
            }
        }

        return ret;
    }

    private void loadPage(int width, int height) {
        // A zero or negative size, as in a view not yet laid out, skips rendering.
        if (width <= 0 || height <= 0) {
            return;
        }

        if (mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        renderPage(mPageNumber);
    }

    private void renderPage(int pageNumber) {
        if (mDoc == null || mBitmap == null) {
            return;
        }

        Page page = mDoc.GetPage(pageNumber);
        if (page != null) {

            // Flips the y axis and shifts by the scaled page height, since PDF page space starts
            // at the bottom-left while bitmap rows run downward.
            Matrix matrix = new Matrix(mRatio, -mRatio, 0, mDoc.GetPageHeight(mPageNumber) * mRatio);

            page.RenderPrepare(mBitmap);
            page.RenderToBmp(mBitmap, matrix);

            // Passes the rendered bitmap through BMP so MulAlpha is applied before drawing.
            BMP bmp = new BMP();
            bmp.Create(mBitmap);
            bmp.MulAlpha();
            bmp.Free(mBitmap);

            matrix.Destroy();

            page.Close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null && mBitmapRect != null) {
            // The target rectangle spans the bitmap size minus twice the shadow width, so the page
            // is drawn scaled down with the shadow background showing around it.
            mBitmapRect.right = mBitmap.getWidth() - mShadowWidth;
            mBitmapRect.bottom = mBitmap.getHeight() - mShadowWidth;

            canvas.drawBitmap(mBitmap, null, mBitmapRect, null);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int old_width, int old_height) {
    }

    public void Close() {
        if (mDoc != null) {
            mDoc.Close();
            mDoc = null;
        }
        if (mStream != null) {
            mStream.close();
            mStream = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public void cleanUp() {
        Close();
        mBitmap = null;
    }
}
