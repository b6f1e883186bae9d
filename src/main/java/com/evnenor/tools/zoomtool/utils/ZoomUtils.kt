/*
 * Stateless helpers for the zoom tool. They build matrices that fit a rectangle to the screen or
 * combine zoom, camera, screen and video transforms, reject extreme scales, apply a matrix to a
 * slide through a zoom operation, hit-test touches against views and a camera rectangle border,
 * and set up a clickable text link. The matrix builders rely on MatrixUtility and
 * ScreenTransformUtility. computeZoomMatrix also reads the current project from
 * ActivityInterfaceProvider, so its result depends on that global state.
 */
package com.evnenor.tools.zoomtool.utils

import android.graphics.RectF
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.gui.AppThemeUtility
import com.evnenor.operations.ZoomOperation
import com.evnenor.operations.ZoomOperationNotSendable
import com.evnenor.remoteconfig.BlogPostDialog
import com.evnenor.tools.zoomtool.model.CameraRectData
import com.evnenor.utility.CrashlyticsUtility
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.ViewUtility
import com.evnenor.utility.getScaleX
import com.evnenor.utility.getScaleY

import com.google.android.material.R

import me.saket.bettermovementmethod.BetterLinkMovementMethod

class ZoomUtils {

    companion object {
        const val MIN_ZOOM_STEP = 0.05f
        const val DOUBLE_TAP_ZOOM_SCALE = 2.0f

        /**
         * Builds an aspect-fit matrix: requiredRect is scaled uniformly to fill currentScreenSize
         * along its tighter axis and centred along the other. The result is then followed by the
         * inverse of matrix.
         */
        fun computeFitMatrix(requiredRect: MCRect, currentScreenSize: MCSize, matrix: EE4AMatrix) : EE4AMatrix {
            val offset = MCPoint(0f, 0f)
            val desiredSize = requiredRect.mSize
            var scale = 1f
            // Exact float equality, so ratios that differ only slightly fall into one of the other
            // branches, which give nearly the same scale with an offset close to zero.
            if (currentScreenSize.mWidth / currentScreenSize.mHeight == desiredSize.mWidth / desiredSize.mHeight) {
                scale =  currentScreenSize.mWidth / desiredSize.mWidth
            } else if (currentScreenSize.mWidth / currentScreenSize.mHeight > desiredSize.mWidth / desiredSize.mHeight) {
                // Example: a 1000x500 screen (ratio 2) and a 200x200 rect (ratio 1) give scale
                // 500/200 = 2.5 and offset.mX = (1000 - 200*2.5) * 0.5 = 250, so the rect is
                // centred horizontally.
                scale = currentScreenSize.mHeight / desiredSize.mHeight
                offset.mX = (currentScreenSize.mWidth - desiredSize.mWidth * scale) * 0.5f
            } else {
                scale = currentScreenSize.mWidth / desiredSize.mWidth
                offset.mY = (currentScreenSize.mHeight - desiredSize.mHeight * scale) * 0.5f
            }

            // A zero width or height makes the division infinite or NaN. The sizes are logged and
            // the scale falls back to 1 instead of producing an unusable matrix.
            if (scale.isInfinite() || scale.isNaN()) {
                val errorText = "currentScreenSize: $currentScreenSize, desiredSize: $desiredSize"
                CrashlyticsUtility.logException(Exception(errorText))
                scale = 1f
            }

            val translation1 = EE4AMatrix()
            translation1.postTranslate(-(requiredRect.mPoint.mX), -(requiredRect.mPoint.mY))
            val translation2 = EE4AMatrix()
            translation2.postTranslate(offset.mX, offset.mY)
            val matScale2 = EE4AMatrix()
            matScale2.postScale(scale, scale)
            translation2.postConcat(EE4AMatrix())
            matScale2.postConcat(translation2)
            // The postConcat chain runs in this order: move the rect origin to zero, scale, add
            // the centring offset, then apply the inverse of matrix.
            translation1.postConcat(matScale2)
            translation1.postConcat(MatrixUtility.getInverted(matrix))
            return translation1
        }

        // A zoom matrix whose scale is too large or too small is rejected
        fun isZoomMatrixInvalid(newZoomMatrix: EE4AMatrix): Boolean {
            // Absolute values are used, so a mirrored matrix with a negative scale is judged by
            // its magnitude. Both bounds are strict, so a scale of exactly 10000 or 0.0001 still
            // passes.
            val scaleX: Float = Math.abs(getScaleX(newZoomMatrix.getMatrix()))
            val scaleY: Float = Math.abs(getScaleY(newZoomMatrix.getMatrix()))
            return scaleX > 10000f
                    || scaleY > 10000f
                    || scaleX < 0.0001f
                    || scaleY < 0.0001f
        }
        /**
         * Converts newMatrix to an affine transform and runs one zoom operation on the slide's
         * canvas with it.
         */
        fun applyZoom(slide: ISlide, newMatrix: EE4AMatrix) {
            val payload = ZoomOperation.Payload(MatrixUtility.toAffineTransform(newMatrix))
            var zoomOperation : ZoomOperation? = null
            // A valid slide gets a ZoomOperation; any other slide gets ZoomOperationNotSendable on
            // the same canvas.
            if (slide.isValid) {
                zoomOperation = ZoomOperation(slide.canvas, true)
            } else {
                zoomOperation = ZoomOperationNotSendable(slide.canvas)
            }
            // The lifecycle calls run in a fixed order: prepare, start, execute with the payload,
            // then finish.
            zoomOperation.prepare()
            zoomOperation.start()
            zoomOperation.executeWithPayload(payload)
            zoomOperation.finish()
        }

        /**
         * Wraps a sequence of transforms between the inverse of matrix and matrix itself. The
         * sequence is the inverted inversedScreenMatrix, the inverted cameraZoomValue, then the
         * video transform from metadataScreenTransform. The result therefore expresses that
         * sequence in the coordinate frame of matrix.
         */
        fun computeCameraMatrix(
            matrix: EE4AMatrix,
            cameraZoomMatrix: EE4AMatrix,
            metadataScreenTransform: MCAffineTransform
        ): EE4AMatrix {
            val inversedScreenMatrix = ScreenTransformUtility.getInvertedScreenMatrix()

            val cameraZoomValue = MatrixUtility.getInverted(
                ScreenTransformUtility.concatMatrices(
                    cameraZoomMatrix,
                    ScreenTransformUtility.getInvertedScreenMatrix(),
                    ScreenTransformUtility.getScreenMatrix()
                )
            )

            val videoScaleMatrix = EE4AMatrix(MatrixUtility.toMatrix(metadataScreenTransform))

            val zoomMatrix = MatrixUtility.getInverted(matrix)
            zoomMatrix.postConcat(MatrixUtility.getInverted(inversedScreenMatrix))
            zoomMatrix.postConcat(MatrixUtility.getInverted(cameraZoomValue))
            zoomMatrix.postConcat(videoScaleMatrix)
            zoomMatrix.postConcat(matrix)
            return zoomMatrix
        }

        fun computeZoomMatrix(
            zoomMatrix: EE4AMatrix,
            cameraZoomMatrix: EE4AMatrix,
            includeScreen: Boolean
        ): EE4AMatrix {
            val inversedScreenMatrix = ScreenTransformUtility.getInvertedScreenMatrix()

            val t_zoomScaleAnchor = ScreenTransformUtility.concatMatrices(
                zoomMatrix,
                ScreenTransformUtility.getInvertedScreenMatrix(),
                ScreenTransformUtility.getScreenMatrix()
            )
            val cameraZoomValue = MatrixUtility.getInverted(
                ScreenTransformUtility.concatMatrices(
                    cameraZoomMatrix,
                    ScreenTransformUtility.getInvertedScreenMatrix(),
                    ScreenTransformUtility.getScreenMatrix()
                )
            )
            // With includeScreen false, the result is the inverted camera value followed by the
            // screen-anchored zoom and the inverted screen matrix. With includeScreen true, the
            // target is the inverted screen matrix alone.
            val targetMatrix = if (!includeScreen) {
                t_zoomScaleAnchor.postConcat(inversedScreenMatrix)
                cameraZoomValue.postConcat(t_zoomScaleAnchor)
                cameraZoomValue
            } else {
                inversedScreenMatrix
            }

            val project: IProject? = ActivityInterfaceProvider.getInstance().project

            // With no project the video transform is identity. Otherwise the project must be a
            // Project with non-null metadata, or the cast or the !! throws.
            val videoScaleMatrix = if(project != null)
                MatrixUtility.getInverted(EE4AMatrix(MatrixUtility.toMatrix((project as Project).metadata!!.mScreenTransform)))
            else
                EE4AMatrix()

            videoScaleMatrix.postConcat(targetMatrix)

            return videoScaleMatrix
        }

        /**
         * True only for points in a band 10dp on each side of the camera rect's edge; null data
         * gives false.
         */
        fun isPointInCameraBorder(data: CameraRectData?, x: Float, y: Float): Boolean {
            data?.run {
                    val padding = ScreenUtility.dpToPx(10f)
                    val outer = RectF(rect.toRectF()).apply {
                        left -= padding
                        top -= padding
                        right += padding
                        bottom += padding
                    }
                    val inner = RectF(rect.toRectF()).apply {
                        left += padding
                        top += padding
                        right -= padding
                        bottom -= padding
                    }
                    // Example at a density of 3 (padding 30px): a rect spanning x 100..300 gives
                    // outer 70..330 and inner 130..270. So x=100 hits the border and x=200 does
                    // not. A rect narrower than 2*padding makes inner inverted, so contains is
                    // false there and the whole outer rect counts as border.
                    return outer.contains(x, y) && !inner.contains(x, y)
                }
            return false
        }

        fun isPointInVisibleView(view: View?, x: Float, y: Float) : Boolean {
            // The view must be non-null, not INVISIBLE and enabled. The point is then hit-tested
            // by ViewUtility with an identity matrix.
            return view != null && view.visibility != View.INVISIBLE && (view.isEnabled) && ViewUtility.isPointInView(view, EE4AMatrix(), x, y, false)
        }

        fun isMotionEventInView(view: View?, ev : MotionEvent) : Boolean {
            return ev.let {
                // actionIndex selects the pointer that triggered the event, so a secondary finger
                // going down is tested at its own position.
                val x = ev.getX(ev.actionIndex)
                val y = ev.getY(ev.actionIndex)
                isPointInVisibleView(view, x, y)
            };
        }

        /**
         * Turns the text from the first occurrence of linkText to the end into a link that opens a
         * BlogPostDialog. A null view does nothing.
         */
        fun setClickableSpanForTextView(activity: FragmentActivity?, view: TextView?, linkText: String){
            view?.let {
                val spannableText = view.text
                // linkText must appear in the text: indexOf returns -1 otherwise, and setSpan
                // rejects a negative start.
                val spanStart = spannableText.indexOf(linkText)
                val spanEnd = spannableText.length

                view.movementMethod = BetterLinkMovementMethod.getInstance()
                // The text is re-set as SPANNABLE so the cast to Spannable below holds. The
                // movement method set above is what routes taps to the ClickableSpan.
                view.setText(spannableText, TextView.BufferType.SPANNABLE)

                (view.text as Spannable).apply {
                    setSpan(object : ClickableSpan() {

                        override fun onClick(widget: View) {
                            activity?.let {
                                val fragmentManager = activity.supportFragmentManager
                                BlogPostDialog.show(fragmentManager, "https://support.example/hc/en-us/articles/360015080639")
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            activity?.let {
                                // super.updateDrawState is not called, so with a null activity the
                                // paint is left unchanged.
                                ds.color = AppThemeUtility.resolveThemeAttr(activity, R.attr.colorPrimary)
                                ds.isUnderlineText = false
                            }
                        }

                    }, spanStart, spanEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

}
