/*
 * Graphic puppet that keeps its own transform (matrix2), a pair of scroll offsets and an
 * InfiniteScrollManager, and mirrors each state change to an optional attached view (view2). Most
 * setters first update the inherited state through super and then call a view callback only when a
 * view is attached. attachView sets the view and release3 drops it. The transform readers derive
 * rotation and scale from matrix2. Visibility changes go to the view every time and to the track
 * manager only when the state actually changes.
 */
package com.evnenor.core.puppets;

import android.view.View;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet;
import com.evnenor.core.puppets.observers.IGraphicPuppetObserver;
import com.evnenor.core.puppets.observers.IGraphicPuppetVisibilityObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCShadow;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.gui.puppets.GraphicPuppetBaseView;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.MatrixUtility;

import java.util.List;
import java.util.Map;

public abstract class NewGraphicPuppet<T extends IGraphicPuppetObserver, N extends IMCGraphicTrackManager> extends GraphicPuppet<N> implements INewGraphicPuppet<T, N>
{
    public GraphicPuppetBaseView view2;
    public EE4AMatrix matrix2;

    public final InfiniteScrollManager scrollManager;
    public double offsetX;
    public double offsetY;


    public NewGraphicPuppet()
    {
        super(null);

        matrix2 = new EE4AMatrix();

        // Final and bound to this puppet, so each puppet has exactly one scroll manager for its
        // whole lifetime.
        scrollManager = new InfiniteScrollManager(this);

        offsetX = 0.0;
        offsetY = 0.0;
    }

    @Override
    public final void setTransformMatrix(EE4AMatrix matrix)
    {
        super.setTransformMatrix(matrix);

        // The view is notified only after super has stored the new matrix.
        if (view2 != null)
        {
            view2.onCleared();
        }
    }


    @Override
    public final void setRotationEnabled(boolean flag)
    {
        super.setRotationEnabled(flag);

        // The view hears about rotation only when an image asset is present.
        if (imageAsset != null && view2 != null)
        {
            view2.onLongPressed();
        }
    }

    @Override
    public final void setLayerIndex(int index)
    {
        super.setLayerIndex(index);

        if (imageAsset != null)
        {
            // With an image asset, index -1 triggers onDragStarted and any other index triggers
            // onResized. With no image asset, neither callback runs.
            if (index != -1)
            {
                if (view2 != null)
                {
                    view2.onResized();
                }
            }
            else if (view2 != null)
            {
                view2.onDragStarted();
            }
        }
    }

    @Override
    public void setShadow(MCShadow shadow)
    {
        // Writes mShadow directly instead of calling super.setShadow.
        mShadow = shadow;

        if (view2 != null)
        {
            view2.onShadowChanged(shadow);
        }
    }


    @Override
    public final float getRotation2()
    {
        return MatrixHelperKt.getRotationDegrees(matrix2.getMatrix());
    }

    @Override
    public final boolean matchesMatrix(EE4AMatrix transform)
    {
        // The view is notified only when super reports a match.
        boolean result = super.matchesMatrix(transform);

        if (result && view2 != null)
        {
            view2.onCleared();
        }

        return result;
    }

    @Override
    public final void setMainAsset(MCAsset asset)
    {
        // Writes the field directly instead of calling the base setter, then tells the view
        // through onDragEnded.
        thumbnail = asset;

        if (view2 != null)
        {
            view2.onDragEnded();
        }
    }

    @Override
    public void updateHull( MCSize newSize)
    {
        super.updateHull(newSize);

        // After super resizes the hull, updateLayout pushes mContour to the view.
        updateLayout();
    }


    @Override
    public final void applyMatrix(EE4AMatrix transform, boolean isRestored)
    {
        // Keeps a new EE4AMatrix built from transform rather than the caller's reference.
        matrix2 = new EE4AMatrix(transform);

        // setMatrix applies the matrix through super and notifies the view. The slide range is
        // recorded afterwards, which assumes trackManager implements IMCGraphicTrackManager;
        // otherwise the cast throws ClassCastException.
        setMatrix(matrix2, isRestored);

        if (mSlideListener != null)
        {
            IMCGraphicTrackManager manager = (IMCGraphicTrackManager) trackManager;
            manager.setRecordedRange(mSlideListener.getSlideId(), mSlideListener.getParentSlideId());
        }
    }

    @Override
    public void hideAtTime(long time)
    {
        // Pauses the scroll manager before the hide is handed to super.
        setReadOnly(true);

        super.hideAtTime(time);
    }

    @Override
    public final float getAlpha()
    {
        return MatrixUtility.getTranslateX(matrix2);
    }


    abstract public Class getPuppetInterface();

    @Override
    public MCSize getMaxSize()
    {
        // The offsets are negated. For example, offsetX -30 and offsetY -10 give a size of 30 by
        // 10.
        return new MCSize((float) (-this.offsetX), (float) (-this.offsetY));
    }


    @Override
    public void setLayerOrder(int index)
    {
        super.setLayerOrder(index);

        if (view2 != null)
        {
            // Index 0 deselects and returns. Indexes 1 to mSnapshots.size() show that snapshot, or
            // deselect when getSnapshotAt returns null. Negative indexes and indexes above the
            // size throw; with 3 snapshots, index 4 throws. No check runs when no view is
            // attached.
            if (index == 0)
            {
                view2.onDeselected();
                return;
            }
            else if (index <= 0 || index > this.mSnapshots.size())
            {
                throw new IllegalArgumentException("Wrong snapshot index: " + index + ", mSnapshots.size(): " + this.mSnapshots.size());
            }

            EraserSnapshotObject snapshotObject = getSnapshotAt(index);
            if (snapshotObject != null)
            {
                view2.onEraserSnapshot(snapshotObject);
            }
            else
            {
                view2.onDeselected();
            }
        }
    }

    public void notifyVisibility(Visibility newState)
    {
        IGraphicPuppetVisibilityObserver observer = view2;
        if (observer != null)
        {
            observer.onVisibilityChanged2(newState);
        }
    }

    @Override
    public final void setMatrix(EE4AMatrix matrix, boolean fromRestore)
    {
        super.setMatrix(matrix, fromRestore);

        if (view2 != null)
        {
            view2.onCleared();
        }
    }


    public void onActivate()
    {

    }

    @Override
    public final void attachView( GraphicPuppetBaseView graphicPuppetExplainView)
    {
        view2 = graphicPuppetExplainView;
    }

    public void onDeactivate()
    {
    }

    @Override
    public final View getView()
    {
        // Looks the view up in the provider's cache by canonical id instead of returning view2.
        return ActivityInterfaceProvider.getInstance().puppetsViewsProvider.getCachedView(this.getCanonicalUniqueID());
    }

    @Override
    public final void updateLayout()
    {
        if (view2 != null)
        {
            view2.onContourChanged(mContour);
        }
    }


    @Override
    public final float getScale()
    {
        return MatrixUtility.getRotation(matrix2);
    }


    @Override
    public void release3()
    {
        // Pauses scrolling, lets super release, then calls onSelected on the view and detaches it,
        // so later setters skip every view callback.
        setReadOnly(true);

        super.release3();

        if (view2 != null)
        {
            view2.onSelected();
            view2 = null;
        }
    }

    @Override
    public final Visibility getVisibilityState()
    {
        return mVisibility;
    }

    @Override
    public final boolean isReady2()
    {
        return view2 != null;
    }


    @Override
    public final EE4AMatrix getMatrix2()
    {
        // Each call returns a new EE4AMatrix built from matrix2.
        return new EE4AMatrix(this.matrix2);
    }

    @Override
    public final void updateMatrix(EE4AMatrix transform)
    {
        // Applies the transform with isRestored set to true.
        applyMatrix(transform, true);
    }

    @Override
    public void setReadOnly(boolean readOnly)
    {
        // startScrolling runs whether readOnly is true or false. The paused flag is set first, so
        // the scroll manager sees the new value.
        scrollManager.paused = readOnly;
        scrollManager.startScrolling();
    }

    @Override
    public void onPinch(double offsetX, double offsetY)
    {
        // The delta is subtracted and the result is wrapped by the width using Java's remainder,
        // which keeps the dividend's sign. For example, width 100, offset 0 and delta 130 give
        // -130 % 100 = -30. A zero width gives NaN.
        this.offsetX -= offsetX;
        this.offsetX %= (double) getWidth();

        this.offsetY -= offsetY;
        this.offsetY %= (double) getHeight();

        if (view2 != null)
        {
            view2.onOffsetChanged(this.offsetX, this.offsetY);
        }
    }


    @Override
    public void collectPuppets(int sortIndex, Map out)
    {
        // insertIntoMap runs first. This puppet is then put at the front of the list stored under
        // getPuppetInterface(), but only if that list already exists and does not already hold it;
        // no new list is created.
        insertIntoMap(sortIndex, out);

        if (out != null)
        {
            Class key = getPuppetInterface();
            List puppets = (List) out.get(key);

            if (puppets != null)
            {
                if (! puppets.contains(this))
                {
                    puppets.add(0, this);
                }
            }
        }
    }

    @Override
    public final void beginEditing()
    {
        // Acts only on interactive puppets: onRemoved runs before onDeactivate.
        if (mInteractive)
        {
            onRemoved();
            onDeactivate();
        }
    }

    /**
     * The mirror of beginEditing: an inactive puppet is switched back on and activated.
     */
    @Override
    public final void endEditing()
    {
        if (!mInteractive)
        {
            onRemoved();
            onActivate();
        }
    }


    @Override
    public MCPoint getRelativePosition()
    {
        // Reports the scroll manager's current velocities, narrowed to float.
        return new MCPoint((float) scrollManager.velocityX, (float) scrollManager.velocityY);
    }

    @Override
    public final void setPositionTo(double x, double y)
    {
        // Stores the negated coordinates without wrapping, unlike onPinch.
        offsetX = (-x);

        offsetY = (-y);

        if (view2 != null)
        {
            view2.onOffsetChanged(offsetX, offsetY);
        }
    }

    @Override
    public final float getAngle()
    {
        return MatrixHelperKt.getRotationDegrees(matrix2.getMatrix());
    }

    @Override
    public void translateTo(double x, double y)
    {
        // Both velocities are set before startScrolling, so scrolling starts with the new values.
        scrollManager.velocityX = x;
        scrollManager.velocityY = y;
        scrollManager.startScrolling();
    }

    @Override
    public final boolean applyTransform(EE4AMatrix matrix)
    {
        // Replaces matrix2 and notifies the view without calling setMatrix or recording a slide
        // range, unlike applyMatrix. It always returns true.
        matrix2 = new EE4AMatrix(matrix);

        if (view2 != null)
        {
            view2.onCleared();
        }

        return true;
    }

    @Override
    public final float getStretch()
    {
        return MatrixUtility.getScaleX(matrix2);
    }

    @Override
    public void setSize(MCSize size)
    {
        super.setSize(size);

        if (view2 != null)
        {
            view2.onActivated();
        }
    }

    @Override
    public boolean tryEdit(boolean force)
    {
        // When the puppet is locked, it runs onRemoved and then onActivate. It returns false in
        // every case.
        if(isLocked3())
        {
            onRemoved();
            onActivate();
        }

        return false;
    }

    @Override
    public final float getAlphaValue()
    {
        return MatrixHelperKt.getScaleY(matrix2.getMatrix());
    }

    @Override
    public void setVisibilityState(Visibility newState) {
        // Whether the state changed is checked before mVisibility is overwritten. The view is
        // notified every time, while the track manager is notified only on a change, which assumes
        // trackManager implements IGraphicPuppetVisibilityObserver.
        boolean shouldRecord = mVisibility != newState;
        mVisibility = newState;
        notifyVisibility(newState);
        if (shouldRecord)
        {
            // the track manager is notified as a visibility observer to record the change
            ((IGraphicPuppetVisibilityObserver) trackManager).onVisibilityChanged2(newState);
        }
    }

    @Override
    public final void setThumbnailAsset( MCAsset asset)
    {
        // Stores the asset in the imageAsset slot and tells the view through onTapped.
        imageAsset = asset;

        if (view2 != null)
        {
            view2.onTapped();
        }
    }
}
