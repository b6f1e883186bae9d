/*
 * Displays an editable bitmap with an erase mask and turns touches into pan and pinch transforms,
 * crop-rectangle edits or lasso strokes, depending on which mode flags are set. A bitmap and mask
 * come in through setImages, setImage or setFillingResult. onDraw renders the source, punches out
 * the mask's opaque pixels with DST_OUT, and refreshes the on-screen corner polygon that
 * onTouchEvent uses to decide whether a gesture may move the image. Gesture, crop and lasso state
 * sit in public fields and helper objects that CenterImageListener and FitImageListener also read
 * and change directly. getResultBitmap and getInitialBitmap export either the mask's visible box
 * in bitmap pixels or the view region under the optional bounds frame.
 */
package com.evnenor.tools.imageeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.tools.imageeditor.FillingData;
import com.evnenor.tools.imageeditor.ImageEditorUndoObject;
import com.evnenor.tools.imageeditor.utils.CropUtils;
import com.evnenor.tools.imageeditor.utils.LassoUtils;
import com.evnenor.tools.imageeditor.utils.Polygon;
import com.weltaren.animationscreen.tools.imageeditor.utils.TransformUtils;
import com.evnenor.utility.MatrixUtility;

import java.util.ArrayDeque;

public class EditorView extends AppCompatImageView {

    public Bitmap sourceBitmap;
    /**
     * Pixels that are opaque here are removed from sourceBitmap when drawn through erasePaint, and
     * fully transparent pixels leave the image visible; it is drawn with the same matrix as the
     * source.
     */
    public Bitmap maskBitmap;
    /**
     * Rebuilt whenever the mask object changes, so drawing through it reaches the current mask.
     */
    public Canvas maskCanvas;

    public Paint imagePaint;
    public Paint erasePaint;
    public Paint cropBorderPaint;
    public Paint cropDarkPaint;
    public Paint cropHandlePaint;
    public Paint cropHandleInnerPaint;
    public Paint lassoPaint;

    /**
     * Maps bitmap pixels to view coordinates; drawing, hit testing, the framed export and both
     * layout listeners all go through it.
     */
    public EE4AMatrix resultMatrix;
    /**
     * The bitmap's four corners in bitmap pixels as x,y pairs, clockwise from the origin.
     */
    public float[] boundsPoints;
    /**
     * boundsPoints mapped through resultMatrix, so it holds the on-screen corners as of the last
     * onDraw.
     */
    public float[] mappedBitmapPoints;
    /**
     * Quad tested by isTouchInside; it is in bitmap space right after setImages and in view space
     * after the first draw.
     */
    public Polygon hitPolygon;

    /**
     * Pointers down in the current gesture: reset on ACTION_DOWN, raised on each pointer down and
     * lowered on every other action except ACTION_MOVE.
     */
    public int pointerCount;

    /**
     * When set, the next ACTION_MOVE records new start points and copies resultMatrix into
     * transformUtils.startMatrix before transforming, so a change in finger count does not make
     * the image jump.
     */
    public boolean needsTransformReset = false;
    /**
     * Makes the next onDraw with a bitmap replace the transform with a fit matrix; it is cleared
     * right after.
     */
    public boolean needsInitialFit = true;
    /**
     * Whether the current pointers lie inside hitPolygon; only then do moves pan or pinch the
     * image.
     */
    public boolean transforming;

    public boolean lassoActive;

    public boolean cropActive;
    /**
     * movingCrop and draggingCropHandle are chosen on ACTION_DOWN, and all three flags are cleared
     * on the next pointer-up or other non-move action, which also lays the handles out again.
     */
    public boolean resizingCrop;
    public boolean movingCrop;
    public boolean draggingCropHandle;

    /**
     * Optional frame in view coordinates; when empty, no frame is drawn and getResultBitmap falls
     * back to the mask's box.
     */
    public RectF bounds;
    public BoundsShape boundsShape;

    /**
     * Previous touch position, updated after every handled action; the lasso uses it as the
     * curve's control point.
     */
    public float lastX;
    public float lastY;

    // STYLES
    private static final float cropHandleRadius = 20;

    /**
     * Entries are pushed at the front on each ACTION_DOWN outside crop and lasso modes;
     * getRegularBitmap scans it to see whether anything other than a matrix was recorded.
     */
    public ArrayDeque undoStack;

    public TransformUtils transformUtils;
    public CropUtils cropUtils;
    public LassoUtils lassoUtils;

    /**
     * Snapshot of bitmaps and matrix taken by the first setFillingResult; undo restores it once
     * and clears it.
     */
    public ImageEditorUndoObject pendingUndo;

    public EditorView(Context context) {
        super(context);
        init();
    }

    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Renders exactly the view region under bounds into a new bitmap of that size, using the same
     * two-pass drawing as onDraw. Translating by minus the bounds origin puts the frame's top-left
     * at pixel (0, 0): with bounds (40, 60, 240, 210) the result is 200 by 150, and view point
     * (40, 60) becomes its first pixel. Width and height are truncated to ints.
     */
    private Bitmap getBitmapWithBoundries() {
        final Bitmap bitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final EE4AMatrix matrix = new EE4AMatrix(resultMatrix);

        // The layer confines DST_OUT erasing to the image pixels drawn into it, so erased areas
        // come out transparent.
        final int index = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), new Paint());
        canvas.translate(-bounds.left, -bounds.top);
        canvas.drawBitmap(sourceBitmap, matrix.getMatrix(), imagePaint);
        canvas.drawBitmap(maskBitmap, matrix.getMatrix(), erasePaint);
        canvas.restoreToCount(index);

        return bitmap;
    }

    /**
     * Exports the image in bitmap pixels, ignoring resultMatrix, trimmed to the box of the mask's
     * transparent pixels, which are the pixels left visible. The sourceBitmap object itself is
     * returned when the undo stack is empty or holds only EE4AMatrix entries, or when the mask is
     * null.
     */
    private Bitmap getRegularBitmap() {
        boolean anyModifications = undoStack == null;
        if (undoStack != null) {
            for (Object o : undoStack) {
                if (!(o instanceof EE4AMatrix)) {
                    anyModifications = true;
                    break;
                }
            }
        }
        if (!anyModifications) {
            return sourceBitmap;
        }
        final Bitmap initBitmap;
        final int[] points = getMaskBounds();
        if (points.length == 0) {
            return sourceBitmap;
        }
        // Bounds are inclusive, so a transparent pixel span from x 2 to 5 gives width 4.
        int width = points[1] - points[0] + 1;
        int height = points[3] - points[2] + 1;
        // A mask without any transparent pixel gives no bounds, so the full mask size is used
        // instead.
        if (points[0] >= 0) {
            initBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            initBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(initBitmap);
        final EE4AMatrix newMatrix = new EE4AMatrix();
        // Shifting by the box's top-left moves that pixel to (0, 0): a box from (10, 20) to (109,
        // 69) yields a 100 by 50 bitmap starting at source pixel (10, 20).
        newMatrix.postTranslate(-points[0], -points[2]);
        final int index = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), new Paint());
        canvas.drawBitmap(sourceBitmap, newMatrix.getMatrix(), imagePaint);
        canvas.drawBitmap(maskBitmap, newMatrix.getMatrix(), erasePaint);
        canvas.restoreToCount(index);

        return initBitmap;
    }

    /**
     * Scans every mask pixel in row order and returns {minX, maxX, minY, maxY} of the pixels that
     * equal Color.TRANSPARENT, all bounds inclusive. It returns an empty array for a null mask and
     * {-1, -1, -1, -1} when no pixel matches; a pixel with any alpha counts as not transparent.
     * The whole mask is read into one int array, so cost and memory grow with width times height.
     */
    public final int[] getMaskBounds() {
        if (maskBitmap == null) {
            return new int[]{};
        }
        int[] pixels = new int[maskBitmap.getWidth() * maskBitmap.getHeight()];
        maskBitmap.getPixels(pixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        int x = 0;
        int y = 0;
        int maxX = -1;
        int minX = -1;
        int maxY = -1;
        int minY = -1;
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            // x and y follow the row-major index: when x reaches the width, the scan wraps to
            // column 0 of the next row before the pixel is tested.
            if (x == maskBitmap.getWidth()) {
                y++;
                x = 0;
            }
            if (color == Color.TRANSPARENT) {
                if (minX == -1 || x < minX) {
                    minX = x;
                }
                if (maxX == -1 || x > maxX) {
                    maxX = x;
                }

                if (minY == -1 || y < minY) {
                    minY = y;
                }
                if (maxY == -1 || y > maxY) {
                    maxY = y;
                }
            }
            x++;
        }
        return new int[]{minX, maxX, minY, maxY};
    }

    /**
     * Leaves crop mode with an empty crop rectangle; the handle rectangles are not touched.
     */
    public final void resetCrop() {
        cropActive = false;
        resizingCrop = false;
        cropUtils.cropRect = new RectF();
        invalidate();
    }

    /**
     * Restores the snapshot from setFillingResult: its oldBitmap becomes the source, its newBitmap
     * the mask and its matrix the transform, and a fresh maskCanvas is built over the restored
     * mask. It does nothing when no snapshot is pending, so only the state before the first fill
     * since the last undo can come back.
     */
    public final void undo() {
        if (pendingUndo != null) {
            sourceBitmap = pendingUndo.oldBitmap;
            maskBitmap = pendingUndo.newBitmap;
            maskCanvas = new Canvas(maskBitmap);
            resultMatrix = pendingUndo.matrix;
            pendingUndo = null;
            invalidate();
        }
    }

    /**
     * Leaves lasso mode and drops the stroke by swapping in a new empty path.
     */
    public final void resetLasso() {
        lassoActive = false;
        lassoUtils.path = new Path();
        invalidate();
    }

    /**
     * True when a single pointer lies inside hitPolygon, or, with two or more pointers, when the
     * first two both do. Further pointers are ignored, and a pointerCount of 0 or less gives
     * false. The test uses the polygon from the last draw.
     */
    public final boolean isTouchInside(MotionEvent event) {
        return (pointerCount == 1 && hitPolygon.containsPoint(event.getX(), event.getY()))
                || (pointerCount > 1 && hitPolygon.containsPoint(event.getX(0), event.getY(0))
                && hitPolygon.containsPoint(event.getX(1), event.getY(1)));
    }

    /**
     * Shared by all constructors: creates the paints, helper objects, empty bounds and undo stack.
     * Only on API levels S and S_V2 is the view switched to a software layer.
     */
    public final void init() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cropDarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cropDarkPaint.setColor(getContext().getColor(R.color.crop_rectangle_dark_background));
        cropBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cropBorderPaint.setStyle(Paint.Style.STROKE);
        cropBorderPaint.setColor(getContext().getColor(R.color.interface_color_white));
        cropBorderPaint.setStrokeWidth(3);
        cropHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cropHandlePaint.setColor(getContext().getColor(R.color.interface_color_white));
        cropHandleInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cropHandleInnerPaint.setStyle(Paint.Style.STROKE);
        cropHandleInnerPaint.setColor(getContext().getColor(R.color.cutout_crop_inner_background_color));
        cropHandleInnerPaint.setStrokeWidth(1);

        lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setColor(AppThemeUtility.resolveThemeAttr(getContext(), com.google.android.material.R.attr.colorPrimary));
        lassoPaint.setStrokeWidth(3);

        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the destination only where the drawn source is transparent, scaling it by
        // one minus source alpha, so opaque mask pixels erase the image beneath them.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        erasePaint.setColor(Color.BLACK);

        undoStack = new ArrayDeque();
        lassoUtils = new LassoUtils();
        cropUtils = new CropUtils();
        transformUtils = new TransformUtils();
        bounds = new RectF();
        boundsShape = new BoundsShape();
        boundsShape.fillPaint.setColor(getContext().getColor(R.color.image_editor_outer_bounds_color));
        boundsShape.strokePaint.setColor(getContext().getColor(R.color.interface_color_red));
        boundsShape.strokePaint.setStrokeWidth(3);
    }

    /**
     * Installs a bitmap, mask and transform, rebuilding the corner arrays, hit polygon and
     * maskCanvas from them. The mask must be mutable, because a Canvas cannot be created over an
     * immutable bitmap. Crop and lasso state and needsInitialFit are left as they are.
     */
    public final void setImages(Bitmap bitmap, Bitmap mask, EE4AMatrix matrix) {
        sourceBitmap = bitmap;
        hitPolygon = new Polygon();

        resultMatrix = matrix;
        // Example: a 100 by 50 bitmap gives (0,0), (100,0), (100,50), (0,50).
        boundsPoints = new float[]{
                0, 0,
                bitmap.getWidth(), 0,
                bitmap.getWidth(), bitmap.getHeight(),
                0, bitmap.getHeight()
        };
        mappedBitmapPoints = new float[boundsPoints.length];

        hitPolygon.setVertices(boundsPoints);

        maskBitmap = mask;
        maskCanvas = new Canvas(maskBitmap);

        invalidate();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // The first draw with a bitmap fits it: with no frame it fits into the whole view using
        // 0.75f, and with a frame it fits into the frame using 1.f. The first case assigns a new
        // object to resultMatrix while the second writes into the existing one, so a reference
        // taken earlier from getResultMatrix follows only the second.
        if (sourceBitmap != null && needsInitialFit) {
            if (bounds.isEmpty()) {
                final RectF initialBounds = new RectF(0, 0, getWidth(), getHeight());
                resultMatrix = MatrixUtility.createFitMatrix(new PointF(sourceBitmap.getWidth(), sourceBitmap.getHeight()), initialBounds, 0.75f, false);
            } else {
                final EE4AMatrix middleMatrix = MatrixUtility.createFitMatrix(new PointF(sourceBitmap.getWidth(),
                        sourceBitmap.getHeight()), bounds, 1.f, false);
                resultMatrix.set(middleMatrix);
            }
            needsInitialFit = false;
        }

        if (sourceBitmap != null) {
            // Source, then mask, inside one layer, so DST_OUT removes image pixels only and not
            // whatever lies below the view.
            final int index = canvas.saveLayer(0, 0, getWidth(), getHeight(), new Paint());
            canvas.drawBitmap(sourceBitmap, resultMatrix.getMatrix(), imagePaint);
            canvas.drawBitmap(maskBitmap, resultMatrix.getMatrix(), erasePaint);
            canvas.restoreToCount(index);
            // After drawing, the on-screen corners are refreshed: with a pure translation of (10,
            // 20), the corners of a 100 by 50 bitmap become (10,20), (110,20), (110,70), (10,70),
            // which isTouchInside then tests against.
            resultMatrix.mapPoints(mappedBitmapPoints, boundsPoints);
            hitPolygon.setVertices(mappedBitmapPoints);
        }

        if (cropActive) {
            // Border first, then the dark fill over the same rectangle; handles show only while no
            // crop gesture is in progress.
            canvas.drawRect(cropUtils.cropRect, cropBorderPaint);
            canvas.drawRect(cropUtils.cropRect, cropDarkPaint);
            if (!resizingCrop && !movingCrop && !draggingCropHandle) {
                for (RectF handle : cropUtils.handles) {
                    canvas.drawOval(handle, cropHandlePaint);
                    canvas.drawOval(handle, cropHandleInnerPaint);
                }
            }
        }

        if (lassoActive) {
            canvas.drawPath(lassoUtils.path, lassoPaint);
        }

        if (!bounds.isEmpty()) {
            // darken everything outside the bounds, then outline them
            canvas.drawRect(0, 0, canvas.getWidth(), bounds.top, boundsShape.fillPaint);
            // The side strips span only from bounds.top to bounds.bottom, so no area is filled
            // twice.
            canvas.drawRect(bounds.right, bounds.top, canvas.getWidth(), bounds.bottom, boundsShape.fillPaint);
            canvas.drawRect(0, bounds.bottom, canvas.getWidth(), canvas.getHeight(), boundsShape.fillPaint);
            canvas.drawRect(0, bounds.top, bounds.left, bounds.bottom, boundsShape.fillPaint);

            canvas.drawRect(bounds, boundsShape.strokePaint);
        }

        canvas.restore();
    }

    /**
     * Routes each gesture to crop, lasso or image transform, and crop takes precedence over lasso.
     * Every handled event returns true so the view keeps receiving the gesture; with no source
     * bitmap, events are consumed and ignored.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (sourceBitmap == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset before falling through, so the shared increment below counts this first
                // pointer as 1.
                pointerCount = 0;
                if (!cropActive && !lassoActive) {
                    // Records the transform at the start of each pan or pinch gesture.
                    undoStack.addFirst(new ImageEditorUndoObject(null, null, new EE4AMatrix(resultMatrix)));
                }
                if (cropActive) {
                    // startX holds the touch y and startY the touch x; every read below keeps this
                    // pairing, so contains(startY, startX) tests the touch point.
                    cropUtils.startX = event.getY();
                    cropUtils.startY = event.getX();

                    if (!draggingCropHandle) {
                        // The first handle, in index order, whose rectangle contains the touch is
                        // selected.
                        for (int i = 0; i < cropUtils.handles.length; i++) {
                            if (cropUtils.handles[i].contains(cropUtils.startY, cropUtils.startX)) {
                                cropUtils.selectedHandle = i;
                                draggingCropHandle = true;
                                break;
                            }
                        }
                    }

                    // A touch inside the crop rectangle that hit no handle starts a move; the
                    // offsets keep the grab point fixed relative to the rectangle's left and top.
                    if (!resizingCrop && !draggingCropHandle) {
                        if (cropUtils.cropRect.contains(event.getX(), event.getY())) {
                            movingCrop = true;
                            cropUtils.offsetX = cropUtils.startY - cropUtils.left;
                            cropUtils.offsetY = cropUtils.startX - cropUtils.top;
                        } else {
                            movingCrop = false;
                        }
                    } else {
                        movingCrop = false;
                    }
                } else if (lassoActive) {
                    lassoUtils.path.moveTo(event.getX(), event.getY());
                }
                lastX = event.getX();
                lastY = event.getY();
                // falls through to count the new pointer
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount++;
                // One or two pointers make the next move rebaseline; a third pointer leaves the
                // baseline alone.
                if (pointerCount <= 2 && pointerCount > 0) {
                    needsTransformReset = true;
                }
                if (pointerCount > 0) {
                    transforming = isTouchInside(event);
                }
                return true;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            default:
                // Any other action, including ACTION_CANCEL, lowers the count just as a pointer
                // going up does.
                pointerCount--;
                // Dropping back to two or fewer pointers rebaselines, so the remaining fingers
                // continue from where they are.
                if (pointerCount <= 2) {
                    needsTransformReset = true;
                }
                if (pointerCount == 0) {
                    transforming = false;
                } else {
                    transforming = isTouchInside(event);
                }
                // Ending a crop gesture lays out the handles around the new rectangle, each a 2 *
                // cropHandleRadius square centered on its anchor: with left 100, top 50 and width
                // 200, handle 2 spans (280, 30) to (320, 70).
                if (resizingCrop || movingCrop || draggingCropHandle) {
                    resizingCrop = false;
                    movingCrop = false;
                    draggingCropHandle = false;
                    // place the eight handles clockwise around the crop rectangle, from its top-left corner
                    final RectF[] handles = cropUtils.handles;
                    final float left = cropUtils.left;
                    final float top = cropUtils.top;
                    final float width = cropUtils.cropRect.width();
                    final float height = cropUtils.cropRect.height();
                    handles[0].set(left - cropHandleRadius, top - cropHandleRadius,
                            left + cropHandleRadius, top + cropHandleRadius);
                    handles[1].set(width / 2 + left - cropHandleRadius, top - cropHandleRadius,
                            width / 2 + left + cropHandleRadius, top + cropHandleRadius);
                    handles[2].set(width + left - cropHandleRadius, top - cropHandleRadius,
                            width + left + cropHandleRadius, top + cropHandleRadius);
                    handles[3].set(width + left - cropHandleRadius, height / 2 + top - cropHandleRadius,
                            width + left + cropHandleRadius, height / 2 + top + cropHandleRadius);
                    handles[4].set(width + left - cropHandleRadius, height + top - cropHandleRadius,
                            width + left + cropHandleRadius, height + top + cropHandleRadius);
                    handles[5].set(width / 2 + left - cropHandleRadius, height + top - cropHandleRadius,
                            width / 2 + left + cropHandleRadius, height + top + cropHandleRadius);
                    handles[6].set(left - cropHandleRadius, height + top - cropHandleRadius,
                            left + cropHandleRadius, height + top + cropHandleRadius);
                    handles[7].set(left - cropHandleRadius, height / 2 + top - cropHandleRadius,
                            left + cropHandleRadius, height / 2 + top + cropHandleRadius);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;

            case MotionEvent.ACTION_MOVE:
                if (needsTransformReset) {
                    // remember the gesture's starting points and matrix
                    transformUtils.firstX = transformUtils.secondX = event.getX();
                    transformUtils.firstY = transformUtils.secondY = event.getY();
                    // With one pointer both start points are the same touch; with two, the second
                    // comes from pointer index 1.
                    if (pointerCount == 2) {
                        transformUtils.secondX = event.getX(1);
                        transformUtils.secondY = event.getY(1);
                    }
                    transformUtils.startMatrix.set(resultMatrix);
                    needsTransformReset = false;
                }

                float pointer0X = event.getX(0);
                float pointer0Y = event.getY(0);
                // -1 marks that there is no second pointer; the two-finger branch below requires
                // both values to be non-negative.
                float pointer1X = -1;
                float pointer1Y = -1;
                if (pointerCount == 2) {
                    pointer1X = event.getX(1);
                    pointer1Y = event.getY(1);
                }

                if (cropActive) {
                    if (resizingCrop) {
                        // Spanning from the stored start point with min and max keeps the
                        // rectangle sorted whichever way the finger drags.
                        cropUtils.left = Math.min(pointer0X, cropUtils.startY);
                        cropUtils.top = Math.min(pointer0Y, cropUtils.startX);
                        cropUtils.cropRect.set(cropUtils.left, cropUtils.top,
                                Math.max(pointer0X, cropUtils.startY), Math.max(pointer0Y, cropUtils.startX));
                    } else if (movingCrop) {
                        // Keeps the size and moves the rectangle so the grab offset from
                        // ACTION_DOWN stays constant.
                        cropUtils.left = pointer0X - cropUtils.offsetX;
                        cropUtils.top = pointer0Y - cropUtils.offsetY;
                        cropUtils.cropRect.offsetTo(cropUtils.left, cropUtils.top);
                    } else if (draggingCropHandle) {
                        String.valueOf(cropUtils.cropRect.width());
                        // a handle dragged past the opposite edge becomes its mirrored handle
                        if (cropUtils.cropRect.width() <= 0) {
                            // Left and right swap here: 0 with 2, 7 with 3, 6 with 4; the top and
                            // bottom middles 1 and 5 keep their index.
                            int handle = cropUtils.selectedHandle;
                            if (handle == 0) {
                                cropUtils.selectedHandle = 2;
                            } else if (handle == 7) {
                                cropUtils.selectedHandle = 3;
                            } else if (handle == 6) {
                                cropUtils.selectedHandle = 4;
                            } else if (handle == 2) {
                                cropUtils.selectedHandle = 0;
                            } else if (handle == 3) {
                                cropUtils.selectedHandle = 7;
                            } else if (handle == 4) {
                                cropUtils.selectedHandle = 6;
                            }
                        }
                        // Height works the same way: top and bottom swap, 0 with 6, 1 with 5, 2
                        // with 4, while the side middles 3 and 7 stay.
                        if (cropUtils.cropRect.height() <= 0) {
                            int handle = cropUtils.selectedHandle;
                            if (handle == 0) {
                                cropUtils.selectedHandle = 6;
                            } else if (handle == 1) {
                                cropUtils.selectedHandle = 5;
                            } else if (handle == 2) {
                                cropUtils.selectedHandle = 4;
                            } else if (handle == 6) {
                                cropUtils.selectedHandle = 0;
                            } else if (handle == 5) {
                                cropUtils.selectedHandle = 1;
                            } else if (handle == 4) {
                                cropUtils.selectedHandle = 2;
                            }
                        }
                        // After sort(), only the edges owned by the selected handle follow the
                        // finger: left for 0, 6, 7; top for 0, 1, 2; right for 2, 3, 4; bottom for
                        // 4, 5, 6. Example: rectangle (100, 50, 300, 150) with handle 3 dragged to
                        // x 80 gives (100, 50, 80, 150); on the next move the width is -20, handle
                        // 3 becomes 7, sort gives (80, 50, 100, 150), and the left edge now tracks
                        // the finger.
                        cropUtils.cropRect.sort();
                        cropUtils.left = cropUtils.cropRect.left;
                        cropUtils.top = cropUtils.cropRect.top;
                        // Taken before left and top are replaced, so the opposite edges stay where
                        // they were.
                        float right = cropUtils.cropRect.width() + cropUtils.left;
                        float bottom = cropUtils.cropRect.height() + cropUtils.top;
                        int handle = cropUtils.selectedHandle;
                        float newLeft = (handle == 0 || handle == 6 || handle == 7) ? pointer0X : cropUtils.left;
                        cropUtils.left = newLeft;
                        float newTop = (handle == 0 || handle == 1 || handle == 2) ? pointer0Y : cropUtils.top;
                        cropUtils.top = newTop;
                        cropUtils.cropRect.set(newLeft, newTop,
                                (handle == 2 || handle == 3 || handle == 4) ? pointer0X : right,
                                (handle == 4 || handle == 5 || handle == 6) ? pointer0Y : bottom);
                    }
                    invalidate();
                } else if (lassoActive) {
                    // Quadratic segment with the previous touch as control point, ending halfway
                    // to the current one, which smooths the stroke: from (10, 10) to (20, 30) the
                    // segment ends at (15, 20).
                    float midX = (event.getX() + lastX) / 2f;
                    float midY = (event.getY() + lastY) / 2f;
                    lassoUtils.path.quadTo(lastX, lastY, midX, midY);
                    invalidate();
                } else if (transforming && pointerCount <= 2 && pointer0X >= 0 && pointer0Y >= 0) {
                    if (pointerCount == 2 && pointer1X >= 0 && pointer1Y >= 0) {
                        // setPolyToPoly builds the map from the two start points to the current
                        // ones (translation, scale and rotation), and preConcat applies the start
                        // matrix first, so the gesture acts on top of the transform it started
                        // from.
                        resultMatrix.setPolyToPoly(new float[]{transformUtils.firstX, transformUtils.firstY,
                                        transformUtils.secondX, transformUtils.secondY}, 0,
                                new float[]{pointer0X, pointer0Y, pointer1X, pointer1Y}, 0, 2);
                        resultMatrix.preConcat(transformUtils.startMatrix);
                    } else if (pointerCount == 1) {
                        // One point gives a pure translation: start (10, 10) and current (30, 15)
                        // move the image by (20, 5) from where it started.
                        resultMatrix.setPolyToPoly(new float[]{transformUtils.firstX, transformUtils.firstY}, 0,
                                new float[]{pointer0X, pointer0Y}, 0, 1);
                        resultMatrix.preConcat(transformUtils.startMatrix);
                    }
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
        }
    }

    /**
     * A non-empty new bounds shifts the image by the new minus old top-left so it stays put
     * relative to the frame; null is ignored.
     */
    public void setBoundries(RectF newBounds) {
        if (newBounds == null) {
            return;
        } else if (!newBounds.isEmpty() && resultMatrix != null) {
            // Example: while bounds is still the initial empty rectangle, a first frame at (50,
            // 80, 250, 280) shifts the image by (50, 80).
            final PointF newTranslate = new PointF(newBounds.left - bounds.left, newBounds.top - bounds.top);
            resultMatrix.postTranslate(newTranslate.x, newTranslate.y);
        }
        // An empty newBounds, or a null resultMatrix, stores the frame without shifting.
        bounds = newBounds;
    }

    public RectF getBoundries() {
        return bounds;
    }

    /**
     * Replaces the image with a fill result and a fresh transparent mask of its size, using the
     * result's matrix. Only a call made while no snapshot is pending copies the current source,
     * mask and matrix into pendingUndo, so several fills in a row are undone together, back to the
     * state before the first.
     */
    public void setFillingResult(FillingData result) {
        if (pendingUndo == null) {
            pendingUndo = new ImageEditorUndoObject(sourceBitmap.copy(sourceBitmap.getConfig(), true),
                    maskBitmap.copy(maskBitmap.getConfig(), true), new EE4AMatrix(resultMatrix));
        }
        Bitmap newMask = Bitmap.createBitmap(result.bitmap.getWidth(), result.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        setImages(result.bitmap, newMask, result.matrix);
    }

    /**
     * Starts a new image with a blank mask of the same size and a new EE4AMatrix; a freshly
     * created ARGB_8888 bitmap is fully transparent, so nothing is erased and getMaskBounds covers
     * the whole bitmap.
     */
    public void setImage(Bitmap bitmap) {
        setImages(bitmap, Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888), new EE4AMatrix());
    }

    /**
     * Same export as getResultBitmap without a frame: bitmap pixels trimmed to the visible mask
     * box, without the view transform.
     */
    public Bitmap getInitialBitmap() {
        return getRegularBitmap();
    }

    /**
     * Returns the live matrix, not a copy; onDraw may assign a new object on the first fit.
     */
    public EE4AMatrix getResultMatrix() {
        return resultMatrix;
    }

    /**
     * The live array, overwritten on each draw.
     */
    public float[] getMappedBitmapPoints() {
        return mappedBitmapPoints;
    }

    public Bitmap getResultBitmap() {
        if (bounds.isEmpty()) {
            return getRegularBitmap();
        }

        return getBitmapWithBoundries();
    }

    /**
     * Paint pair for the frame: fillPaint shades the area outside it and strokePaint outlines it;
     * their colors and stroke width are set in init.
     */
    public static class BoundsShape {
        public final Paint strokePaint;
        public final Paint fillPaint;

        public BoundsShape() {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }
}
