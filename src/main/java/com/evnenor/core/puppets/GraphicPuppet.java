/*
 * Shared base for graphic puppets on a slide: an item with an optional Android View, a stored
 * model matrix (mMatrix), a size, a convex contour for hit testing, a list of eraser snapshots, a
 * family of linked puppets, lock flags and an auto-rotation helper. Screen transforms come in
 * through applyMatrix or setMatrix, which take the slide's zoom or camera matrix back out before
 * storing mMatrix. getMatrix2 adds that matrix back, or reads the view's own matrix, so corner
 * queries, hit tests and paths work in screen space. Snapshot indices are 1-based, with 0 meaning
 * none, and when a current snapshot exists its rect replaces the size in corner maths. getMap
 * writes the projected transform, size, shadow, locks, snapshots, auto-rotation and recorded
 * tracks into one map.
 */
package com.evnenor.core.puppets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.MCObject;
import com.evnenor.core.Slide;
import com.evnenor.core.SlideViewGroup;
import com.evnenor.core.assets.AssetModifier;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.interfaces.IModelScreenListener;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.conturs.ConvexComposite;
import com.evnenor.core.puppets.conturs.ConvexHull;
import com.evnenor.core.puppets.conturs.IConvexComposite;
import com.evnenor.core.puppets.interfaces.IEditablePuppet;
import com.evnenor.core.puppets.interfaces.IOnGraphicPuppet2SlideListener;
import com.evnenor.core.puppets.interfaces.ISnapshotsObserver;
import com.evnenor.core.puppets.interfaces.ITransformationCallback;
import com.evnenor.core.puppets.observers.IGraphicPuppetVisibilityObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.MCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.recording.mcie2.tracktypes.MCRecording;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.LockData;
import com.evnenor.core.types.MCAutoRotation;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCPath;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCRect;
import com.evnenor.core.types.MCRectKtKt;
import com.evnenor.core.types.MCShadow;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.PwbEraserFlags;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.utility.Comparators;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.MathUtility;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ProjectUtility;
import com.evnenor.utility.PuppetsUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.TimeUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public abstract class GraphicPuppet<N extends IMCGraphicTrackManager> extends MCPuppet<N> implements IGraphicPuppet<N>, IEditablePuppet, MCAutoRotation.IAutorotateObject
{
	/**
	 * When set, getMatrix2 reads this view's matrix instead of mMatrix, and applyMatrix writes
	 * pivot, rotation, scale and translation into it; release3 clears it.
	 */
	public View mView = null;
	public Context mContext = null;
	/**
	 * Read by isEditable and by isLocked3, which needs it true together with a non-interactive
	 * puppet.
	 */
	public boolean mLoaded = false;

	/**
	 * Addressed with 1-based positions, so snapshot n is at list index n - 1; setChildren replaces
	 * the whole list.
	 */
	public List<EraserSnapshotObject> mSnapshots = new ArrayList<>(0);
	/**
	 * 1-based index into mSnapshots; 0 selects no snapshot, so getSnapshotBounds gives null and
	 * the corner getters fall back to the size.
	 */
	public int mCurrentSnapshotIndex = 0;
	/**
	 * Contour in local, untransformed coordinates that containsPoint tests against; updateHull
	 * rebuilds it from the size.
	 */
	public ConvexComposite mContour;
	/**
	 * Group of linked puppets; hasContent is true exactly while this is non-null, and addChild
	 * clears it.
	 */
	public MCGraphicPuppetFamily mFamily;

	/**
	 * Source of the slide's zoom and camera matrices and of slide ids; where code checks for null
	 * it falls back to the main canvas of the provider's current Slide, but hideAtTime calls it
	 * directly.
	 */
	public IOnGraphicPuppet2SlideListener mSlideListener = null;
	public ISnapshotsObserver mSnapshotsObserver ;
	public Visibility mVisibility = Visibility.Visible;
	public MCSize mSize = null;
	public MCShadow mShadow = null;
	public MCAutoRotation mAutoRotation = new MCAutoRotation(this);
	/**
	 * Read by isVisible, isActive and isInteractive; onRemoved flips it instead of clearing it.
	 */
	public boolean mInteractive = true;
	/**
	 * A non-null root makes isSelected true, and isChildOf then asks the root instead of a family.
	 */
	public IGraphicPuppet mRootPuppet = null;
	/**
	 * Model matrix with the slide zoom or camera taken out; null until a setter stores one.
	 */
	public EE4AMatrix mMatrix = null;
	public LockData mLockData = new LockData();
	public ITransformationCallback mTransformationCallback = null;

	/**
	 * Written to getMap as PWB_EraserFlags only when non-null.
	 */
	public PwbEraserFlags mEraserFlags = null;
	/**
	 * Written by setEditable, read by isAnimating and saved as DragACopyEnabled.
	 */
	public boolean mDragACopyEnabled = false;
	/** When set, getMatrix2 and setMatrix leave out the canvas zoom and camera matrices. */
	public boolean mIgnoresZoom = false;

	public GraphicPuppet(Context context)
	{
		mContext = context;
		mSize = new MCSize();
		MCColor color = new MCColor(Color.BLACK);
		mShadow = new MCShadow(color, false, 0.0f, 0.0f, 0.0f);
		// The track manager is built in the constructor, so visibility changes and recording calls
		// can reach it before any other setup.
		initTrackManager();
		// The contour starts empty; setSize is what fills it through updateHull.
		mContour = new ConvexComposite();
	}

	@Override
	public void setInitialMatrix(EE4AMatrix matrix)
	{
		// The matrix argument is not stored; only the transformation callback is notified.
		if (mTransformationCallback != null)
		{
			mTransformationCallback.onTransformed();
		}
	}

	@Override
    public int getWidth()
	{
        // The cast truncates toward zero, so a width of 99.7 gives 99; with no size the result is
        // 0.
        return mSize != null ? (int) mSize.mWidth : 0;
    }

	@Override
    public int getHeight()
	{
        return mSize != null ? (int) mSize.mHeight : 0;
    }

	@Override
    public float getAngle()
	{
        return mView.getTranslationY();
    }

	@Override
    public float getAlphaValue()
	{
        return mView != null ? mView.getScaleY() : 1.0f;
    }

	@Override
	public float getStretch()
	{
		return mView != null ? mView.getScaleX() : 1.0f;
	}

	@Override
	public float getScale()
	{
		return mView.getRotation();
	}


	@Override
    public MCPoint getPosition()
	{
		// The four corner getters share one pattern: take the current snapshot's rect, or 0..width
		// by 0..height when there is none, and map one corner through the on-screen matrix. This
		// one maps the bottom-left corner; for a 100x50 puppet with no snapshot and an identity
		// matrix it gives (0, 50).
		RectF snapshotBounds = getSnapshotBounds();
		if (snapshotBounds != null)
		{
			EE4AMatrix matrix = getMatrix2();
			MCPoint point = new MCPoint(snapshotBounds.left, snapshotBounds.bottom);
			MatrixUtility.mapPoint(matrix, point);
			return point;
		}
        MCPoint point = new MCPoint(0, getIntHeight());
		return mapPointToMatrix(getMatrix2(), point);
    }

	@Override
    	public void seekTo(long nSeekTime)
	{
        hideAtTime(nSeekTime);
    }

	@Override
    public float getAlpha()
	{
        return mView.getTranslationX();
    }


	@Override
	public MCPoint getTranslation() {
		// Maps the top-right corner; the 100x50 identity case gives (100, 0).
		RectF snapshotBounds = getSnapshotBounds();
		if(snapshotBounds != null){
			EE4AMatrix matrix = getMatrix2();
			MCPoint point = new MCPoint(snapshotBounds.right, snapshotBounds.top);
			MatrixUtility.mapPoint(matrix, point);
			return point;
		}
		MCPoint point = new MCPoint(getIntWidth(), 0);
		return mapPointToMatrix(getMatrix2(), point);
	}


	@Override
    public MCPoint getPivot()
    {
        return mAutoRotation.getAnchorPoint();
    }

	@Override
	public void setPivot(MCPoint point)
	{
		mAutoRotation.setAnchor(point);
	}


	@Override
	public MCPoint getCenter() {
		// Maps the bottom-right corner, not the middle; the 100x50 identity case gives (100, 50).
		RectF snapshotBounds = getSnapshotBounds();
		if(snapshotBounds != null){
			EE4AMatrix matrix = getMatrix2();
			MCPoint point = new MCPoint(snapshotBounds.right, snapshotBounds.bottom);
			MatrixUtility.mapPoint(matrix, point);
			return point;
		}
		MCPoint point = new MCPoint(getIntWidth(), getIntHeight());
		return mapPointToMatrix(getMatrix2(), point);
	}

	@Override
	public MCPoint getAnchor() {
		// Maps the top-left corner; a snapshot without a rect gives an empty rect, so the result
		// is the matrix image of (0, 0).
		RectF snapshotBounds = getSnapshotBounds();
		if(snapshotBounds != null) {
			EE4AMatrix matrix = getMatrix2();
			MCPoint point = new MCPoint(snapshotBounds.left, snapshotBounds.top);
			MatrixUtility.mapPoint(matrix, point);
			return point;
		}

		MCPoint point = new MCPoint(0, 0);
		return mapPointToMatrix(getMatrix2(), point);
	}

	@Override
    public void setScale(float rotation)
    {
        // The value goes into the auto-rotation velocity, the same field getAutoRotationVelocity
        // and getZoom read.
        mAutoRotation.setVelocity(rotation);
    }

	@Override
	public float getAutoRotationVelocity()
	{
		return mAutoRotation.getVelocity();
	}


    @Override
    public void setPositionTo(double dX, double dY)
    {

    }

	@Override
	public void moveTo(double dX, double dY)
	{

	}


	@Override
	public boolean isChildOf(IGraphicPuppet puppet) {
		// A family holder checks membership directly; a puppet with only a root defers to that
		// root; a puppet with neither is a child of nothing.
		if (this.hasContent()) {
			return mFamily.getPuppetsList().contains(puppet);
		} else if (this.isSelected()) {
			return mRootPuppet.isChildOf(puppet);
		} else {
			return false;
		}
	}

	@Override
	public boolean hasContent() {
		return mFamily != null;
	}

	@Override
	public final List<IGraphicPuppet> getEvents() {
		// Returns a new list, so callers such as attachToRootPuppet can remove from it without
		// changing the family itself.
		List emptyList = Collections.emptyList();
		if (mFamily != null) {
			return new ArrayList<IGraphicPuppet>(mFamily.getPuppetsList());
		} else {
			return emptyList;
		}
	}

	@Override
	public MCPoint getOrigin2() {
		// getAlpha and getAngle read the view's translation X and Y, so this needs a view.
		return new MCPoint(getAlpha(), getAngle());
	}

	@Override
	public float getRotation2() {
		// Reads the rotation of the stored model matrix, without slide zoom; getRotation reads the
		// on-screen matrix instead.
		return MatrixHelperKt.getRotationDegrees(getPrsMatrix().getMatrix());
	}

	@Override
	public void setPartialLoad(boolean partialLoad) {
		// The flag is ignored; the call only refreshes the context from the activity provider.
		mContext = ActivityInterfaceProvider.getInstance().getContext();
	}

	@Override
	public void collectPuppets(int index, Map map) {
		insertIntoMap(index, map);
	}

	/**
	 * The map holds puppet lists keyed by the IGraphicPuppet class; nothing happens when that list
	 * is missing or already holds this puppet.
	 */
	public final void insertIntoMap(int index, Map map) {
		if (map != null) {
			List list = (List) map.get(IGraphicPuppet.class);
			if (list != null && !list.contains(this)) {
				// An index equal to the size is valid and appends; a larger or negative one is
				// logged and turned into an append, so index 7 on a 3-element list inserts at 3.
				if (index < 0 || index > list.size()) {
					String message = "Index out of bounds. List size: " + list.size() + ", index: " + index;
					CrashlyticsUtility.logException(new IndexOutOfBoundsException(message));
					index = list.size();
				}
				list.add(index, this);
			}
		}
	}

	@Override
	public boolean isVisible() {
		return mInteractive;
	}

	@Override
	public void onRemoved() {
		// Flips the flag, so two calls restore the original state; endEditing calls it only while
		// the flag is false, which turns interaction back on.
		this.mInteractive = !this.mInteractive;
	}

	@Override
	public void setVisibility(Visibility visibility) {
		// Stores the value only: unlike setVisibilityState it neither touches the view nor
		// notifies the track manager.
		mVisibility = visibility;
	}


	@Override
	public Visibility getVisibility() {
		return mVisibility;
	}

	@Override
	public Visibility getViewVisibility() {
		// Any view state other than VISIBLE, GONE included, reads as Invisible; without a view the
		// stored value is returned.
		if (mView != null) {
			if (mView.getVisibility() == View.VISIBLE) {
				return Visibility.Visible;
			}
			return Visibility.Invisible;
		}
		return getVisibility();
	}

	@Override
	public void setVisibilityState(Visibility visibility) {
		// The change is measured before the field is overwritten, so the observer fires only on a
		// real change.
		boolean changed = mVisibility != visibility;
		mVisibility = visibility;
		if (mView != null) {
			// Every value other than Visible hides the view as INVISIBLE, which keeps its layout
			// space.
			mView.setVisibility(visibility != Visibility.Visible ? View.INVISIBLE : View.VISIBLE);
		}
		// The track manager must also implement IGraphicPuppetVisibilityObserver for this cast to
		// succeed.
		if (changed) {
			((IGraphicPuppetVisibilityObserver) trackManager).onVisibilityChanged2(visibility);
		}
	}

	@Override
	public void setTransformationCallback(ITransformationCallback mTransformationCallback) {
		this.mTransformationCallback = mTransformationCallback;
	}

	@Override
	public void setLayerIndex(int index) {
		// The index lives in the thumbnail asset's revision; without a thumbnail it is dropped and
		// getLayerIndex reports 0.
		MCAsset mcAsset = this.thumbnail;
		if (mcAsset != null) {
			mcAsset.revision = index;
		}
	}

	@Override
	public int getLayerIndex() {
		MCAsset mcAsset = this.thumbnail;
		if (mcAsset != null) {
			return mcAsset.revision;
		}
		return 0;
	}

	@Override
	public boolean isLocked3() {
		return !mInteractive && mLoaded;
	}

	@Override
	public void setReadOnly(boolean readOnly) {
	}

	@Override
	public void setLayerOrder(final int layerIndex) {
		// Selects the current snapshot (1-based, 0 for none) and tells the snapshots observer;
		// there is no range check here, and isDirty logs an index past the list.
		this.mCurrentSnapshotIndex = layerIndex;
		if (mSnapshotsObserver != null) {
			mSnapshotsObserver.onSnapshotChanged(this, layerIndex);
		}
	}

	@Override
	public void resetTransform() {
		// Only drops the callback; the matrices stay as they are.
		mTransformationCallback = null;
	}

	@Override
	public void refreshView() {
		mAutoRotation.transformAndApplyIfPresent();
	}

	@Override
	public boolean isEditable() {
		return mLoaded;
	}

	@Override
	public void setEditable(final boolean edit) {
		mDragACopyEnabled = edit;
	}

	@Override
	public boolean isSelected() {
		return (mRootPuppet != null);
	}

	@Override
	public boolean tryEdit(boolean b) {
		return false;
	}

	@Override
	public void beginEditing() {

	}

	/**
	 * The mirror of beginEditing: a puppet taken out of interaction takes part in it again.
	 */
	@Override
	public void endEditing() {
		if (!mInteractive) {
			onRemoved();
		}
	}

	/**
	 * Marks the puppet ready, the flag that isReady reads.
	 */
	@Override
	public void prepare() {
		setReady(true);
	}

	@Override
	public void update() {
		updateLayout();
	}

	/**
	 * Stores the value through setScale, which getZoom reads back.
	 */
	@Override
	public void setZoom(float zoom) {
		setScale(zoom);
	}

	@Override
	public void recycle() {
		release3();
	}

	@Override
	public void clearCache() {
	}

	@Override
	public boolean isReady2() {
		return mView != null;
	}

	/**
	 * The flag that setReady stores.
	 */
	@Override
	public boolean isReady() {
		return ready;
	}

	/**
	 * Whether the puppet is in this puppet's family.
	 */
	@Override
	public boolean hasChild(IGraphicPuppet puppet) {
		return mFamily != null && mFamily.getPuppetsList().contains(puppet);
	}

	/**
	 * The on-screen matrix, the same one getMatrix2 gives.
	 */
	@Override
	public EE4AMatrix getMatrix() {
		return getMatrix2();
	}

	@Override
	public void invalidate() {
		if (mView != null) {
			mView.invalidate();
		}
	}

	/**
	 * Sets the auto-rotation pivot, the point that getPivot returns.
	 */
	@Override
	public void setPosition(MCPoint point) {
		setPivot(point);
	}

	/**
	 * The auto-rotation velocity, the value that setScale stores.
	 */
	@Override
	public float getZoom() {
		return mAutoRotation.getVelocity();
	}

	/**
	 * Draws the view into a new bitmap; null without a laid-out view.
	 */
	@Override
	public Bitmap getBitmap() {
		if (mView == null || mView.getWidth() <= 0 || mView.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
		mView.draw(new android.graphics.Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The rotation in degrees of the on-screen matrix.
	 */
	@Override
	public float getRotation() {
		return MatrixHelperKt.getRotationDegrees(getMatrix2().getMatrix());
	}

	@Override
	public Visibility getVisibilityState() {
		return mVisibility;
	}

	/**
	 * A scroll offset is taken as a move by that offset; puppets with infinite scrolling
	 * (NewGraphicPuppet) override this to shift their content instead.
	 */
	@Override
	public void onPinch(double pixelsX, double pixelsY) {
		moveTo(pixelsX, pixelsY);
	}

	/**
	 * Active while the puppet takes part in interaction; tryEdit and beginEditing switch it.
	 */
	@Override
	public boolean isActive() {
		return mInteractive;
	}

	@Override
	public void setActive(boolean active) {
		mInteractive = active;
	}

	/**
	 * A puppet is itself the model object that the slide stores.
	 */
	@Override
	public MCObject getMCObject() {
		return this;
	}

	@Override
	public void translateTo(double v, double v1) {

	}

	@Override
	public void setPuppetFamily(MCGraphicPuppetFamily puppetFamily) {
		// Leaves the old family before joining the new one and only then stores it; passing null
		// just detaches, and passing the current family removes and re-adds this puppet.
		if (mFamily != null) {
			mFamily.removePuppet(this);
		}
		if (puppetFamily != null) {
			puppetFamily.addPuppet(this);
		}
		mFamily = puppetFamily;
	}

	@Override
	public List getChildren() {
		List list = new ArrayList();
		// Builds a new list on each call with two asset modifiers, one for index 0 and one for
		// index 1, each bound to this puppet.
		list.add(new AssetModifier(new CallbackWrapper(this, 0), new PuppetAssetSetter(this, 0)));
		list.add(new AssetModifier(new CallbackWrapper(this, 1), new PuppetAssetSetter(this, 1)));
		return list;
	}

	@Override
	public MCSize getSize() {
		return new MCSize(this.mSize);
	}

	@Override
	public EE4AMatrix getPrsMatrix()
	{
		return new EE4AMatrix(mMatrix);
	}

	@Override
	public void setPrsMatrix(EE4AMatrix matrix)
	{
		// The anchor is moved before the assignment because it needs the old matrix; the matrix is
		// stored as given, with no zoom removed, unlike setMatrix.
		updateAnchorForMatrix(mMatrix, matrix);
		mMatrix = matrix;
	}

	@Override
	public void setTransformMatrix(EE4AMatrix matrix)
	{
		setPrsMatrix(matrix);
	}

	@Override
	public EE4AMatrix getTransformMatrix()
	{
		return getPrsMatrix();
	}

	@Override
	public boolean isInteractive()
	{
		return mInteractive;
	}

	@Override
	public int getIndex()
	{
		return mCurrentSnapshotIndex;
	}

	@Override
	public MCShadow getShadow()
	{
		return mShadow;
	}

	@Override
	public void setShadow(MCShadow shadow)
	{
		mShadow = shadow;
	}

	@Override
    public MCGraphicPuppetFamily getFamily() {
        return mFamily;
    }

	@Override
	public MCSize getMinSize() {
		// Width times the view's scale X and height times its scale Y, both 1 without a view; a
		// 100x50 puppet at scales 2 and 0.5 gives 200x25.
		return new MCSize(getWidth() * getStretch(), getHeight() * getAlphaValue());
	}

	@Override
	public MCSize getMaxSize() {
		// Zero in this base class; getMap saves it as the InfiniteScrolling offset.
		return new MCSize(0.0f, 0.0f);
	}

    @Override
    public IConvexComposite getConvexShape() { return mContour; }

	@Override
	public LockData getLockData() {
		return mLockData;
	}

	@Override
	public void setLockData(LockData lockData) {
		mLockData = lockData;
	}

	@Override
	public MCAutoRotation getAutoRotation() {
		return mAutoRotation;
	}

	@Override
    public View getView()
	{
        return mView;
    }

	@Override
	public boolean containsPoint(float x, float y) {
		// Only Invisible is excluded here; every other visibility value is hit-tested.
		if (mVisibility == Visibility.Invisible){
			return false;
		}
		boolean xIsNan = Float.isNaN(x);
		boolean yIsNan = Float.isNaN(y);
		boolean pointIsInvalid = xIsNan || yIsNan;

		MCPoint touchPoint = new MCPoint(x, y);
		EE4AMatrix matrix = getMatrix2();
		// The screen point is mapped back into local space with the inverse of the on-screen
		// matrix; with a translate of (10, 20) after a scale of 2, the screen point (30, 40)
		// becomes (10, 10).
		matrix.invert().mapPoint(touchPoint);

		xIsNan = Float.isNaN(touchPoint.mX);
		yIsNan = Float.isNaN(touchPoint.mY);
		boolean localPointIsInvalid = xIsNan || yIsNan;

		// A NaN in either the input or the mapped point is reported with the matrix and counts as
		// a miss, never as a hit.
		if (pointIsInvalid || localPointIsInvalid) {
			String formatted_message = String.format(Locale.getDefault(), "\ntouchPoint: (%f,%f), \nlocalTouchPoint: (%f,%f), \nmatrix: (%s)", x, y, touchPoint.mX, touchPoint.mY, matrix.getMatrix().toShortString());
			Exception e = new IllegalArgumentException(formatted_message);
			DebugExceptionsUtility.reportException(null, e);
			return false;
		} else {
			return mContour.getPolygon().contains(touchPoint.mX, touchPoint.mY);
		}
	}

	@Override
    public final IGraphicPuppet getRootPuppet()
	{
        return mRootPuppet;
    }

	@Override
	public boolean onTouchEvent(MotionEvent touch) {
		// Forwards straight to the view, so a view must be attached.
		return mView.onTouchEvent(touch);
	}

	@Override
    public EraserSnapshotObject getCurrentSnapshot()
	{
        return getSnapshotAt(mCurrentSnapshotIndex);
    }

	@Override
	public EraserSnapshotObject getEraserSnapshot() {
		return getSnapshotAt2(mCurrentSnapshotIndex);
	}

	@Override
    public EraserSnapshotObject getSnapshotAt(int location)
	{
		// The 1-based location becomes a list index; a snapshot flagged original is swapped for
		// the one at its parent index, recursively. With [A, B] where B is original with parent 1,
		// location 2 returns A.
		int position = location - 1;

		if (position >= 0 && position < mSnapshots.size())
		{
			EraserSnapshotObject snapshot = mSnapshots.get(position);
			return snapshot.isOriginal() ? getSnapshotAt(snapshot.getParentIndex()) : snapshot;
		}
		else
		{
			return null;
		}
	}

	public EraserSnapshotObject getSnapshotAt2(int location)
	{
		int position = location - 1;

		if (position > -1 && position < mSnapshots.size())
		{
			return mSnapshots.get(position);
		} else {
			return null;
		}
	}

	@Override
	public EE4AMatrix multiplyMatrix(EE4AMatrix selected) {
		// Returns identity here, so getPath's concat leaves the on-screen matrix unchanged unless
		// a subclass overrides this.
		return new EE4AMatrix();
	}

	@Override
	public List<EraserSnapshotObject> getSnapshots()
	{
		return mSnapshots;
	}

	@Override
	public boolean isAnimating() {
		return mDragACopyEnabled;
	}

	@Override
	public Bitmap getBitmap2() {
		return null;
	}

	@Override
	public MCPath getPath() {
		RectF eraserRect = getSnapshotBounds();
		if (eraserRect == null) {
			eraserRect = new RectF(0, 0, getIntWidth(), getIntHeight());
		}

		EE4AMatrix matrix = getMatrix2();
		EE4AMatrix prsMatrix = multiplyMatrix(matrix);
		// The extra matrix is posted after the screen matrix, so it acts in screen space.
		matrix.postConcat(prsMatrix);

		return PuppetsUtility.rectFToPath(eraserRect, matrix);
	}

	public MCPoint mapPointToMatrix(EE4AMatrix matrix, MCPoint point) {
		MatrixUtility.mapPoint(matrix, point);
		return point;
	}

	@Override
	public MCPoint getRelativePosition() {
		return new MCPoint(0.0f, 0.0f);
	}

	public int getIntWidth() {
		return getWidth();
	}

	public int getIntHeight() {
		return getHeight();
	}

	@Override
	public boolean isSameId(UUID id)
	{
		// Matches the puppet's own id first, then the image asset id of any snapshot.
		if (!super.isSameId(id))
		{
			for (EraserSnapshotObject snapshot : mSnapshots)
			{
				if (id.equals(snapshot.getImageAsset()))
				{
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public EE4AMatrix getInverseMatrix()
	{
		// Posting a zero translation leaves the copy equal to mMatrix, so the result is a copy of
		// the model matrix, not its inverse.
		EE4AMatrix saveInitialTransition = new EE4AMatrix();
		saveInitialTransition.postTranslate(0.0f, 0.0f);
		EE4AMatrix inverseMatrix = new EE4AMatrix(mMatrix);
		inverseMatrix.postConcat(saveInitialTransition);
		return inverseMatrix;
	}

	@Override
	public EE4AMatrix getMatrix2()
	{
		// With a view, the view's own matrix is returned and no slide zoom is added.
		if (mView != null)
		{
			return new EE4AMatrix(mView.getMatrix());
		}
		EE4AMatrix matrix = new EE4AMatrix(mMatrix);
		// Without a view the zoom goes after the model matrix: the listener's getInverseMatrix
		// when the listener is movable, otherwise its getTransformMatrix2, or the main canvas zoom
		// matrix when there is no listener; setMatrix takes out the same matrix.
		if (!mIgnoresZoom)
		{
			if (mSlideListener != null && mSlideListener.isMovable())
			{
				matrix.postConcat(mSlideListener != null ? mSlideListener.getInverseMatrix()
						: ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).mainCanvas.getCameraZoomMatrix());
			}
			else
			{
				matrix.postConcat(mSlideListener != null ? mSlideListener.getTransformMatrix2()
						: ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).mainCanvas.getZoomMatrix());
			}
		}
		return matrix;
	}

	@Override
	public boolean rotateBy(float degrees, float pivotX, float pivotY)
	{
		// Dirty puppets, meaning an EMPTY current snapshot or Invisible, are left alone and report
		// false.
		if (!isDirty())
		{
			EE4AMatrix rotation = new EE4AMatrix();
			// The pivot is in model coordinates, because the rotation is posted onto the model
			// matrix before the zoom.
			rotation.setRotate(degrees, pivotX, pivotY);
			EE4AMatrix zoom = new EE4AMatrix();
			if (!mIgnoresZoom)
			{
				if (mSlideListener != null && mSlideListener.isMovable())
				{
					zoom.postConcat(mSlideListener != null ? mSlideListener.getInverseMatrix()
							: ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).mainCanvas.getCameraZoomMatrix());
				}
				else
				{
					zoom.postConcat(mSlideListener != null ? mSlideListener.getTransformMatrix2()
							: ((Slide) ActivityInterfaceProvider.getInstance().getSlide()).mainCanvas.getZoomMatrix());
				}
			}
			EE4AMatrix prsMatrix = getPrsMatrix();
			prsMatrix.postConcat(rotation);
			prsMatrix.postConcat(zoom);
			// The view gets the zoomed matrix; passing !mIgnoresZoom lets setMatrix take the same
			// zoom back out before storing, so mMatrix ends up as the old model matrix followed by
			// the rotation.
			applyMatrix(prsMatrix, !mIgnoresZoom);
			if (hasContent())
			{
				// Every other family member, in ascending z order, is rotated by the same angle
				// about the same pivot.
				for (IGraphicPuppet puppet : getEraserSnapshots(true))
				{
					puppet.rotateBy(degrees, pivotX, pivotY);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void setChildren(List children)
	{
		// The list is taken as given and the current index is not adjusted to the new size.
		this.mSnapshots = children;
		if (mSnapshotsObserver != null)
		{
			mSnapshotsObserver.onSnapshotsChanged(this, children);
		}
	}

	@Override
	public void setSelectable(boolean selectable) {

	}

	@Override
	public void addChild(IGraphicPuppet puppet)
	{
		// A puppet holds either a root or a family: setting a root drops the family, and
		// addChild(null) clears both.
		mRootPuppet = puppet;
		setPuppetFamily(null);
	}

	@Override
	public void setParentPuppet(IGraphicPuppet puppet) {
		// Removes the given puppet from this family and clears its root and family; this family is
		// dropped too once it becomes empty.
		if (mFamily != null) {
			mFamily.removePuppet(puppet);
		}
		puppet.addChild(null);
		if (mFamily != null && mFamily.isEmpty()) {
			setPuppetFamily(null);
		}
	}

	@Override
    public boolean updateFromSlide(SlideViewGroup slideViewGroup)
	{

		return true;
	}

	@Override
	public void linkChild(IGraphicPuppet childPuppet) {
		// A selected child brings its root's whole family, a child with a family brings that
		// family, and a free child is added directly with this as its root; each path needs
		// mFamily to be non-null.
		if (childPuppet.isSelected()) {
			attachToRootPuppet(childPuppet.getRootPuppet());
		} else if (childPuppet.hasContent()) {
			attachToRootPuppet(childPuppet);
		} else {
			mFamily.addPuppet(childPuppet);
			childPuppet.addChild(this);
		}
	}


	@Override
	public ArrayList<MCPoint> getSnapshots2() {
		// The corners go top-left, top-right, bottom-right, bottom-left, which is clockwise in
		// y-down screen space.
		ArrayList arrayList = new ArrayList(4);
		arrayList.add(getAnchor());
		arrayList.add(getTranslation());
		arrayList.add(getCenter());
		arrayList.add(getPosition());
		return arrayList;
	}

	@Override
	public void setEraserFlags(PwbEraserFlags eraserFlags)
	{
		mEraserFlags = eraserFlags;
	}

	@Override
	public PwbEraserFlags getEraserFlags()
	{
		return mEraserFlags;
	}

	@Override
	public List<IGraphicPuppet> getEraserSnapshots(boolean ascending) {
		// Copies the family without this puppet and sorts it by z position on the slide that holds
		// this puppet's id; ascending is passed to the comparator.
		if (mFamily == null || mFamily.getPuppetsList() == null) {
			return new ArrayList<>();
		}
		List<IGraphicPuppet> puppets = new ArrayList(mFamily.getPuppetsList());
		puppets.remove(this);
		ISlide slide = ProjectUtility.findSlideWithObject(ActivityInterfaceProvider.getInstance().getProject(), this.getUniqueID());
		Collections.sort(puppets, new Comparators.PuppetZPositionComparator(slide, ascending));
		return puppets;
	}

	@Override
	public void setAutoRotateCallback(MCAutoRotation.IAutoRotateCallback callback)
	{
		mAutoRotation.setRotateCallback(callback);
	}

	@Override
	public void onRAutoRotateContentDestroyed() {

	}

	@Override
	public final boolean getIsLocked() {
		return mLockData.getIsLocked();
	}

	@Override
	public final void setIsLocked(boolean isLocked) {
		mLockData.setIsLocked(isLocked);
	}

	@Override
	public boolean getIsScaleLocked() {
		return mLockData.getIsScaleLocked();
	}

	@Override
	public boolean getIsRotationLocked() {
		return mLockData.getIsRotationLocked();
	}

	@Override
	public boolean getIsTranslationYLocked() {
		return mLockData.getIsTranslationYLocked();
	}

	@Override
	public boolean getIsTranslationXLocked() {
		return mLockData.getIsTranslationXLocked();
	}

	@Override
	public void setIsTranslationYLocked(boolean isTranslationYLocked) {
		mLockData.setIsTranslationYLocked(isTranslationYLocked);
	}

	@Override
	public void setIsTranslationXLocked(boolean isTranslationXLocked) {
		mLockData.setIsTranslationXLocked(isTranslationXLocked);
	}

	@Override
	public void setIsRotationLocked(boolean isRotationLocked) {
		mLockData.setIsRotationLocked(isRotationLocked);
	}

	@Override
	public void setIsScaleLocked(boolean isScaleLocked) {
		mLockData.setIsScaleLocked(isScaleLocked);
	}

	@Override
    public void setSize(MCSize mcSize) {

		// The hull is rebuilt from the new size, so hit testing follows it at once.
		this.mSize = new MCSize(mcSize);

        updateHull(this.mSize);
    }

	@Override
	public void setRotation(float degrees) {
		// Rebuilds a full matrix from the current view readings with degrees as the first
		// argument, then applies it as a screen matrix, so the zoom is taken out before storing.
		EE4AMatrix matrix = MatrixUtility.createMatrix(degrees, getAngle(), getStretch(), getAlphaValue(), getScale(), getRotation2(), 0.0f, 0.0f);
		updateMatrix(matrix);
	}

	@Override
	public void setRotationEnabled(boolean enabled) {
		MCAsset mcAsset = this.thumbnail;
		if (mcAsset != null) {
			// The flag lives in the thumbnail asset's loaded field; without a thumbnail it is
			// dropped.
			mcAsset.loaded = enabled;
		}
	}

	/**
	 * Reads the flag that setRotationEnabled stores; false without a thumbnail.
	 */
	@Override
	public boolean isRotationEnabled() {
		MCAsset mcAsset = this.thumbnail;
		return mcAsset != null && mcAsset.loaded;
	}

	@Override
	public void updateLayout() {

	}

	@Override
	public boolean isDirty()
	{
		boolean isSnapshotAtIndexEmpty = false;
		boolean hasValidIndex = false;

		// Only the upper bound is checked: with index 3 and 2 snapshots, 2 < 2 fails, so the
		// mismatch is logged and the snapshot is not treated as empty.
		if (mCurrentSnapshotIndex - 1 < this.mSnapshots.size())
		{
			hasValidIndex = true;
		}

		if (!hasValidIndex){
			Exception exception = new Exception("mCurrentSnapshotIndex: " + mCurrentSnapshotIndex + ", mSnapshots size: " + mSnapshots.size());
			CrashlyticsUtility.logException(exception);
		}

		// Index 0 or below never reads the list, so no snapshot means not empty.
		if (mCurrentSnapshotIndex > 0 && hasValidIndex){
			isSnapshotAtIndexEmpty = mSnapshots.get(mCurrentSnapshotIndex - 1).getState() == EraserSnapshotObject.SnapshotState.EMPTY;
		}

		// getMap saves this result as IsHidden.
		return isSnapshotAtIndexEmpty || getVisibility() == Visibility.Invisible;
	}

	@Override
	public void setOpacity(float opacity) {
		// Same rebuild as setRotation, with opacity as the second argument and getAlpha as the
		// first.
		EE4AMatrix matrix = MatrixUtility.createMatrix(getAlpha(), opacity, getStretch(), getAlphaValue(), getScale(), getRotation2(), 0.0f, 0.0f);
		updateMatrix(matrix);
	}

	@Override
    public boolean applyTransform(EE4AMatrix m)
	{
		boolean isTransformUpdated = false;
        // Without a matrix or a view this does nothing and returns false.
        if (m != null && mView != null)
        {
            EE4AMatrix matrix = new EE4AMatrix(m);

			float xTranslation = MatrixHelperKt.getTranslateX(matrix.getMatrix());
			float yTranslation = MatrixHelperKt.getTranslateY(matrix.getMatrix());
			float xScale = MatrixHelperKt.getScaleX(matrix.getMatrix());
			float yScale = MatrixHelperKt.getScaleY(matrix.getMatrix());
			float rotate = MatrixHelperKt.getRotationDegrees(matrix.getMatrix());

            try
			{
                // Pivot (0, 0) makes the view's rotation and scale act about its top-left corner,
                // as the matrix does.
                mView.setPivotX(0);
                mView.setPivotY(0);

                // Each property is written only when it differs, and the result says whether any
                // write happened.
                if (mView.getRotation() != rotate)
				{
					isTransformUpdated = true;
                    mView.setRotation(rotate);
                }
                if (mView.getScaleX() != xScale)
				{
					isTransformUpdated = true;
                    mView.setScaleX(xScale);
                }
                if (mView.getScaleY() != yScale)
				{
					isTransformUpdated = true;
                    mView.setScaleY(yScale);
                }

                if (mView.getTranslationX() != xTranslation)
                {
					isTransformUpdated = true;
                    mView.setTranslationX(xTranslation);
                }
                if (mView.getTranslationY() != yTranslation)
                {
					isTransformUpdated = true;
                    mView.setTranslationY(yTranslation);
                }
            } catch (Exception e)
			{
                // A failure is reported with the puppet id, size and matrices; the result still
                // counts the writes made before it.
                String uuid = getCanonicalUniqueID();
                DebugExceptionsUtility.reportException(
                        "UUID: " + uuid + ", type: " + getType() + ", size: " + getSize() +
                                ", view matrix before: " + mView.getMatrix() + ", new matrix: " + matrix +
                                ", puppet matrix: " + getPrsMatrix() + ", e: " + e, e);
            }
        }
		return isTransformUpdated;
    }
	@Override
    public void updateMatrix(EE4AMatrix matrix)
	{
        // Treats the input as a screen matrix, so the slide zoom is removed before it is stored.
        applyMatrix(matrix, true);
    }

	@Override
    public void applyMatrix(EE4AMatrix m, boolean bMatrixTransformed)
	{
        // A null matrix is ignored, so neither the view nor the model changes.
        if (m == null) {
			return;
		}

        EE4AMatrix matrix = new EE4AMatrix(m);

		if (mView != null)
		{
			// The view gets the screen matrix first, then setMatrix stores the model form, then
			// the track manager gets the listener's slide ids as its recorded range.
			applyMatrixToView(matrix);
		}

        setMatrix(matrix, bMatrixTransformed);
        if (mSlideListener != null)
		{
			((IMCGraphicTrackManager)trackManager).setRecordedRange(mSlideListener.getSlideId(), mSlideListener.getParentSlideId());
        }
    }

	/**
	 * Writes every property without comparing, unlike applyTransform; applyMatrix calls it only
	 * when a view exists.
	 */
	public void applyMatrixToView(EE4AMatrix matrix)
	{
		try
		{
			float xTranslation = MatrixHelperKt.getTranslateX(matrix.getMatrix());
			float yTranslation = MatrixHelperKt.getTranslateY(matrix.getMatrix());
			float xScale = MatrixHelperKt.getScaleX(matrix.getMatrix());
			float yScale = MatrixHelperKt.getScaleY(matrix.getMatrix());
			float rotate = MatrixHelperKt.getRotationDegrees(matrix.getMatrix());

			mView.setPivotX(0);
			mView.setPivotY(0);
			mView.setRotation(rotate);
			mView.setScaleX(xScale);
			mView.setScaleY(yScale);
			mView.setTranslationX(xTranslation);
			mView.setTranslationY(yTranslation);
		} catch (Exception e)
		{
			String uuid = getCanonicalUniqueID();
			DebugExceptionsUtility.reportException(
					"UUID: " + uuid + ", type: " + getType() + ", size: " + getSize() +
							", view matrix before: " + mView.getMatrix() + ", new matrix: " + matrix +
							", puppet matrix: " + getPrsMatrix() + ", e: " + e, e);
		}

	}

	/**
	 * Needs mSlideListener to be set. The order is: name the animation Visibility, pause
	 * auto-rotation through refresh, record an Invisible keyframe when the listener is rotatable,
	 * selectable or resizable, hide the puppet, then delete the slide's frame if the track manager
	 * is enabled.
	 */
	public void hideAtTime(long time) {
		((IMCGraphicTrackManager)getTrackManager()).setAnimationName("Visibility");
		refresh();

		if (mSlideListener.isRotatable())
		{
			((IMCGraphicTrackManager)trackManager).setVisibilityAt(Visibility.Invisible, true, time);
		}
		else if (mSlideListener.isSelectable())
		{
			((IMCGraphicTrackManager)trackManager).setVisibilityAt(Visibility.Invisible, true, time);
		}
		else if (mSlideListener.isResizable())
		{
			((IMCGraphicTrackManager)trackManager).setVisibilityAt(Visibility.Invisible, true, time);
		}

		setVisibilityState(Visibility.Invisible);
		if (((IMCGraphicTrackManager)trackManager).isEnabled())
		{
			((IMCGraphicTrackManager)trackManager).deleteFrame(mSlideListener.getSlideId());
		}
	}

	/**
	 * Null when there is no current snapshot, and an empty rect when the snapshot has no rect;
	 * callers treat null as the cue to use the size.
	 */
	public final RectF getSnapshotBounds() {
		EraserSnapshotObject snapshot = getCurrentSnapshot();
		RectF rectF = null;
		if (snapshot != null) {
			if (snapshot.getRect() != null) {
				rectF = snapshot.getRect().toRectF();
			} else {
				rectF = new RectF();
			}
		}
		return rectF;
	}


	@Override
	public boolean matchesMatrix(EE4AMatrix matrix) {
		// Replaces mMatrix only when the new one differs and reports whether it did; the
		// auto-rotation anchor is not moved here, unlike setPrsMatrix and setMatrix.
		if (matrix != null)
		{
			EE4AMatrix newMatrix = new EE4AMatrix(matrix);
			if (!newMatrix.equals(this.mMatrix))
			{
				this.mMatrix = newMatrix;
				return true;
			}
		}
		return false;
	}


	public final void attachToRootPuppet(IGraphicPuppet rootPuppet) {
		// Uses a copy of the root's family without this puppet; each member joins this family and
		// takes this as its root. Needs mFamily to be non-null, and a failure is reported with
		// every id involved.
		List<IGraphicPuppet> rootEvents = rootPuppet.getEvents();
		try {
			rootEvents.remove(this);
			for (IGraphicPuppet puppet : rootEvents) {
				mFamily.addPuppet(puppet);
				puppet.addChild(this);
			}
		} catch (Exception e) {
			StringBuilder puppetsUuids = new StringBuilder("[");
			for (IGraphicPuppet puppet : rootEvents) {
				puppetsUuids.append(puppet.getCanonicalUniqueID()).append(", ");
			}
			puppetsUuids.append("]");
			String message = "This puppet: " + this.getCanonicalUniqueID() + ", root puppet to attach: " + rootPuppet.getCanonicalUniqueID() + ", puppets to attach: " + puppetsUuids + ", exception: " + e;
			DebugExceptionsUtility.reportException("", new Exception(message));
		}
	}

	public void updateHull(MCSize size)
	{
        // The contour becomes one hull, the rectangle from the origin to the given size.
        mContour.reset();
        mContour.add(new ConvexHull(MCRectKtKt.toPoints(new MCRect(new MCPoint(), size))));
    }

	public void initTrackManager()
	{
        trackManager = new MCGraphicTrackManager(this);
    }

	@Override
    public void addSlideListener(IOnGraphicPuppet2SlideListener slideListener)
	{
        mSlideListener = slideListener;
    }

	@Override
	public void addSnapshotObserver(ISnapshotsObserver snapshotsObserver) {
		mSnapshotsObserver = snapshotsObserver;
	}

	@Override
	public void release2()
	{
		// Only forwards onAttached to the slide listener when one is set.
		if (mSlideListener != null)
		{
			mSlideListener.onAttached();
		}
	}

	@Override
	public void onDetached()
	{
		mAutoRotation.resumeIfPresent();
	}

	@Override
	public void refresh() {
		mAutoRotation.pause();
	}

	@Override
    public void release3()
	{
        // Pauses auto-rotation and drops the context and view, so getMatrix2 afterwards uses
        // mMatrix, then releases the track manager.
        refresh();
        mContext = null;
        mView = null;
        if (trackManager != null)
		{
            ((IMCGraphicTrackManager) trackManager).release();
        }
    }

	@Override
	public void setAutoRotation(MCAutoRotation autoRotation) {
		// Rebinds the helper to this puppet so its callbacks reach this object.
		mAutoRotation = autoRotation;
		mAutoRotation.setRotationObject(this);
	}

	// Moves the auto-rotation anchor along with the transform from the old to the new matrix
	public final void updateAnchorForMatrix(EE4AMatrix oldMatrix, EE4AMatrix newMatrix)
	{
		// Skipped while the auto-rotation itself is changing the transform, or when its velocity
		// is within 0.001 of zero. Otherwise the anchor goes through the change inverse(old) then
		// new: from translate(10, 0) to translate(30, 0), anchor (5, 5) becomes (25, 5).
		if (!mAutoRotation.isChangingTransformation() && !MathUtility.isCloseTo(mAutoRotation.getVelocity(), 0.0f, 0.001f))
		{
			EE4AMatrix transform = MatrixUtility.inverted(oldMatrix);
			transform.postConcat(newMatrix);
			MCPoint anchorPoint = mAutoRotation.getAnchorPoint();
			transform.mapPoint(anchorPoint);
			mAutoRotation.setAnchor(anchorPoint);
		}
	}

	@Override
	public void setMatrix(EE4AMatrix m, boolean bMatrixTransformed)
	{
		if (m == null) {
			return;
		}
        EE4AMatrix newMatrix = new EE4AMatrix(m);
        // A screen matrix gets the zoom taken out: a movable listener's inverted getInverseMatrix,
        // otherwise the inverted getTransformMatrix2 or canvas zoom. A screen translate of 100
        // under a zoom of scale 2 is stored as 50, and getMatrix2 turns it back into 100.
        if (bMatrixTransformed)
		{
			EE4AMatrix zoom;
			if (mSlideListener != null)
			{
				zoom = mSlideListener.getTransformMatrix2();
			} else {
				ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
				zoom = ((Slide)slide).mainCanvas.getZoomMatrix();
			}
			EE4AMatrix zoomInv = MatrixUtility.inverted(zoom);
			EE4AMatrix cameraInv;
			if (mSlideListener != null) {
				cameraInv = mSlideListener.getInverseMatrix();
			} else {
				ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
				cameraInv = ((Slide)slide).mainCanvas.getCameraZoomMatrix();
			}
			cameraInv = MatrixUtility.inverted(cameraInv);
			if (mSlideListener != null && mSlideListener.isMovable()) {
				newMatrix.postConcat(cameraInv);
			} else {
				newMatrix.postConcat(zoomInv);
			}
        }
        updateAnchorForMatrix(mMatrix, newMatrix);
        mMatrix = newMatrix;
    }

	@Override
	public String toString(){
		if(mUniqueID!=null){
			return mUniqueID.toString();
		} else {
			return super.toString();
		}
	}

	@Override
	public Map getMap(boolean fullMap)
	{
		// The last-change date is stamped before the base map is built.
		setLastChangeDate(TimeUtility.getCurrentDate().getTime());
		Map superMap = super.getMap(fullMap);
		EE4AMatrix transposedMatrix = getPrsMatrix();

		IModelScreenListener modelScreenProvider = mSlideListener;
		EE4AMatrix appScaleProjectionMatrix = modelScreenProvider != null ? modelScreenProvider.getProjectionMatrix() : ScreenTransformUtility.getScreenMatrix();

		// The model matrix is projected through the listener's projection, or the screen matrix
		// when there is no listener, before it is saved.
		transposedMatrix.postConcat(appScaleProjectionMatrix);
		MCAffineTransform transform = new MCAffineTransform(transposedMatrix);

		// An invalid transform returns an empty immutable map, so none of this puppet's fields are
		// saved.
		if (!transform.isValid()) {
			return Collections.EMPTY_MAP;
		}
		// The base map must be a HashMap for the casts below to work.
		Map transformMap = transform.getMap(fullMap);
		((HashMap)superMap).put("Transform", transformMap);
		((HashMap)superMap).put("Size", mSize.getMap(fullMap));
		((HashMap)superMap).put("Shadow", mShadow.getMap(fullMap));
		((HashMap)superMap).putAll(mLockData.getMap(fullMap));
		((HashMap)superMap).put("IsHidden", isDirty());

		Map autoRotationMap = mAutoRotation.getMap(fullMap);
		// Velocity is saved as 0 for puppets in a family or under a root.
		if (this.hasContent() || this.isSelected())
		{
			autoRotationMap.put("Velocity", 0);
		}
		((HashMap)superMap).put("AutoRotation", autoRotationMap);
		HashMap scrollingMap = new HashMap();
		scrollingMap.put("Velocity", getRelativePosition().getMap(true));
		scrollingMap.put("Offset", new MCPoint(getMaxSize()).getMap(true));
		((HashMap)superMap).put("InfiniteScrolling", scrollingMap);

		HashMap snapshotsMap = new HashMap();
		snapshotsMap.put("CurrentSnapshotIndex", mCurrentSnapshotIndex);
		ArrayList snapshotsArray = new ArrayList();
		for (EraserSnapshotObject snapshot : mSnapshots) {
			Map snapshotMap = snapshot.getMap(fullMap);
			snapshotsArray.add(snapshotMap);
		}

		snapshotsMap.put("Snapshots", snapshotsArray);
		((HashMap)superMap).put("Snapshots", snapshotsMap);

		((HashMap)superMap).put("IsRotationSnappingEnabled", false);

		// Each recorded frame becomes one track entry; IsFull is added only for a full map.
		if (this.trackManager != null) {
			ArrayList frameList = ((IMCGraphicTrackManager) this.trackManager).getFrameList();
			ArrayList tracks = new ArrayList();
			Iterator it = frameList.iterator();
			while (it.hasNext()) {
				tracks.add(((MCRecording) it.next()).getMap(fullMap));
			}
			HashMap recordingMap = new HashMap();
			recordingMap.put("Tracks", tracks);
			if (fullMap) {
				recordingMap.put("IsFull", true);
			}
			((HashMap)superMap).put("Recording", recordingMap);
		}
		// The flags are saved only when they have been set.
		if (mEraserFlags != null) {
			((HashMap)superMap).put("PWB_EraserFlags", mEraserFlags.getValue());
		}
		((HashMap)superMap).put("DragACopyEnabled", mDragACopyEnabled);

		return superMap;
	}
}
