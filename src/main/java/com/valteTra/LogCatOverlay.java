/*
 * Hosts a floating log panel inside a full-size frame: an inner container holds the log view plus
 * a move handle at top-left, a resize handle at bottom-right and a quit button at top-right. Drags
 * on the handles report raw screen coordinates, and each move turns its distance from the previous
 * point into a new translation or size for the container. moveTo and resizeTo keep the container
 * inside the overlay and no smaller than minSize, which onLayout recomputes from the handle sizes
 * before re-clamping.
 */
package com.valteTra;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.evnenor.evnenor.R;
import com.github.selvolia.lynx.LynxConfig;
import com.github.selvolia.lynx.LynxView;

public class LogCatOverlay extends FrameLayout {
    public class HandleTouchListener extends SimpleTouchListener {

        @Override
        public void onMove(float x, float y) {
            // New translation is the current one plus the movement since the last point: at
            // translation 50, last raw x 100 and new raw x 130, x becomes 80. super.onMove must
            // run afterwards so the next delta starts from this point.
            moveOverlay(LogCatOverlay.this,
                    Math.round(getContentContainer(LogCatOverlay.this).getTranslationX() + x - startPoint.x),
                    Math.round(getContentContainer(LogCatOverlay.this).getTranslationY() + y - startPoint.y));
            super.onMove(x, y);
        }
    }

    public class ResizeTouchListener extends SimpleTouchListener {

        @Override
        public void onMove(float x, float y) {
            // Applies the same per-event delta to the size, so a 30 pixel drag right widens the
            // container by 30 before resizeTo clamps it.
            resizeOverlay(LogCatOverlay.this,
                    getContentContainer(LogCatOverlay.this).getWidth() + x - startPoint.x,
                    getContentContainer(LogCatOverlay.this).getHeight() + y - startPoint.y);
            super.onMove(x, y);
        }
    }

    public class QuitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Detaches the whole overlay, not just the inner container.
            removeFromParent();
        }
    }

    /**
     * Records the touch start point and advances it on each move; subclasses read startPoint
     * before calling super.onMove.
     */
    public class SimpleTouchListener implements View.OnTouchListener {

        public PointF startPoint = new PointF();

        public void setStartPoint(float startX, float startY) {
            startPoint.set(startX, startY);
        }

        public void onMove(float x, float y) {
            startPoint.set(x, y);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Raw screen coordinates are used because the handle moves with the container, so
            // coordinates relative to it would shift during the drag.
            float x = event.getRawX();
            float y = event.getRawY();

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    setStartPoint(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onMove(x, y);
                    break;
            }
            // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture's move
            // events coming to this handle.
            return true;
        }
    }

    /**
     * Fixed positive view id assigned to the overlay in initViews.
     */
    public static final int overlayId = Math.abs(-411398722); // constant id

    public ImageView moveHandle;
    public View resizeHandle;
    public ViewGroup contentContainer;

    /**
     * Sum of the handle sizes, set in onLayout; it is zero until the first layout, so earlier
     * moves and resizes are bounded only by the overlay size.
     */
    public final Point minSize = new Point();

    public static ViewGroup getContentContainer(LogCatOverlay self) {
        return self.contentContainer;
    }

    public static void moveOverlay(LogCatOverlay self, int x, int y) {
        self.moveTo(x, y);
    }

    public static void resizeOverlay(LogCatOverlay self, float width, float height) {
        self.resizeTo(width, height);
    }


    public LogCatOverlay(Context context) {
        super(context);

        initViews(context);
    }

    public final void initViews(Context context) {
        // Forcing left-to-right keeps START and END gravities on the left and right, matching the
        // left/top translation math in moveTo and resizeTo.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        setId(overlayId);

        contentContainer = new FrameLayout(context);
        addView(contentContainer);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Handles are 40dp square and the log view is inset by half a handle on each side; at a
        // density of 2.0 that gives 80 pixel handles and 40 pixel margins.
        int handleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
        int padding = handleSize / 2;

        LynxConfig lynxConfig = new LynxConfig();
        lynxConfig.m(1500);
        lynxConfig.o(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm));
        LynxView lynxView = new LynxView(context);
        lynxView.setLynxConfig(lynxConfig);
        ViewGroup.MarginLayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(padding, padding, padding, padding);
        contentContainer.addView(lynxView, layoutParams);

        moveHandle = new ImageView(context);
        moveHandle.setBackgroundResource(R.drawable.v2);
        moveHandle.setImageResource(R.drawable.T);
        moveHandle.setImageTintList(AppCompatResources.getColorStateList(getContext(), R.color.b));
        moveHandle.setOnTouchListener(new HandleTouchListener()); //move handle actions
        LayoutParams moveHandleLayoutParams = new LayoutParams(handleSize, handleSize);
        moveHandleLayoutParams.gravity = Gravity.TOP | Gravity.START;
        contentContainer.addView(moveHandle, moveHandleLayoutParams);

        resizeHandle = new View(context);
        resizeHandle.setBackgroundResource(R.drawable.v2);
        resizeHandle.setOnTouchListener(new ResizeTouchListener()); //resize handle actions
        LayoutParams resizeHandleParams = new LayoutParams(handleSize, handleSize);
        resizeHandleParams.gravity = Gravity.BOTTOM | Gravity.END;
        contentContainer.addView(resizeHandle, resizeHandleParams);

        // Shares resizeHandleParams so this rotated icon sits over the resize handle in the
        // bottom-right corner.
        ImageView resizeHandleImage = new AppCompatImageView(context);
        resizeHandleImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.b));
        resizeHandleImage.setImageTintList(AppCompatResources.getColorStateList(getContext(), R.color.b));
        resizeHandleImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        resizeHandleImage.setRotation(-45);
        contentContainer.addView(resizeHandleImage, resizeHandleParams);

        ImageView quitHandle = new AppCompatImageView(context);
        quitHandle.setBackgroundResource(R.drawable.v2);
        quitHandle.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.j));
        quitHandle.setImageTintList(AppCompatResources.getColorStateList(getContext(), R.color.b));
        quitHandle.setOnClickListener(new QuitClickListener()); //quit handle actions
        LayoutParams quitHandleParams = new LayoutParams(handleSize, handleSize);
        quitHandleParams.gravity = Gravity.TOP | Gravity.END;
        contentContainer.addView(quitHandle, quitHandleParams);

    }

    /**
     * Tests only the right and bottom edges; negative positions are already ruled out by the
     * clamping in moveTo.
     */
    public final boolean isOutOfBounds(int x, int y) {
        return x + contentContainer.getWidth() > getWidth() || y + contentContainer.getHeight() > getHeight();
    }

    public final void moveTo(int x, int y) {
        // Keeps at least minSize inside the overlay: overlay width 1000, minSize.x 160 and x 950
        // give 840. If the container is then too wide for the space left, it is shrunk before
        // being moved.
        int checkedX = Math.min(Math.max(x, 0), getWidth() - minSize.x);
        int checkedY = Math.min(Math.max(y, 0), getHeight() - minSize.y);

        if (isOutOfBounds(checkedX, checkedY))
        {
            int width = getWidth() - checkedX;
            int height = getHeight() - checkedY;
            resizeTo(width, height);
        }

        contentContainer.setTranslationX(checkedX);
        contentContainer.setTranslationY(checkedY);
    }

    public void removeFromParent() {
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(this);
        }
    }

    /**
     * Sets position and size directly without clamping; the next onLayout corrects them only if
     * the container runs past the right or bottom edge.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        contentContainer.setTranslationX(left);
        contentContainer.setTranslationY(top);
        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        params.width = right - left;
        params.height = bottom - top;
        contentContainer.requestLayout();
    }

    public final void resizeTo(float width, float height) {
        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        // Caps the width at the space right of the current translation, then raises it to minSize,
        // so minSize wins when the two conflict; height follows the same steps.
        width = Math.min(width, getWidth() - contentContainer.getTranslationX());
        params.width = (int) Math.max(width, minSize.x);
        height = Math.min(height, getHeight() - contentContainer.getTranslationY());
        params.height = (int) Math.max(height, minSize.y);
        contentContainer.requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs after super.onLayout so the handle sizes are final, then pulls the container back
        // in if it now extends past the overlay.
        minSize.set(0, 0);
        minSize.offset(moveHandle.getWidth() + resizeHandle.getWidth(), moveHandle.getHeight() + resizeHandle.getWidth());

        int translatedX = (int) contentContainer.getTranslationX();
        int translatedY = (int) contentContainer.getTranslationY();
        if (isOutOfBounds(translatedX, translatedY))
        {
            moveTo(translatedX, translatedY);
        }
    }
}
