package com.evnenor.core.puppets;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.animationprojectload.loadproject.IPartialPersistentCommonFormat;
import com.evnenor.core.MCObject;
import com.evnenor.core.SlideViewGroup;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.puppets.conturs.IConvexComposite;
import com.evnenor.core.puppets.interfaces.IEditablePuppet;
import com.evnenor.core.puppets.interfaces.IOnGraphicPuppet2SlideListener;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.puppets.interfaces.ISnapshotsObserver;
import com.evnenor.core.puppets.interfaces.ITransformationCallback;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCAutoRotation;
import com.evnenor.core.types.MCPath;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCShadow;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.PwbEraserFlags;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.ILockable;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Contract for a puppet drawn on a slide; it joins lock flags, scroll offsets, editing and partial
 * persistence in one type.
 */
public interface IGraphicPuppet<N extends ITrackManager>  extends IPuppet<N>, ILockable, IScrollOffsetSetter, IEditablePuppet, IPartialPersistentCommonFormat
{
	MCGraphicPuppetFamily getFamily();

	void setVisibility(Visibility visibility);

    boolean isAnimating();

	boolean isVisible();

	/**
	 * getVisibility and getVisibilityState are declared separately; implementations may keep the
	 * stored state apart from what is shown.
	 */
	Visibility getVisibility();
	Visibility getVisibilityState();

	boolean isSelected();

	void setParentPuppet(IGraphicPuppet parentPuppet);

	void setEraserFlags(PwbEraserFlags flags);

	PwbEraserFlags getEraserFlags();

	float getScale();

	/**
	 * The parameter is named damping, but it is the value getScale returns.
	 */
	void setScale(float damping);

	void setChildren(List children);

	void addChild(IGraphicPuppet child);

	List getChildren();

	void linkChild(IGraphicPuppet puppet);

	boolean hasChild(IGraphicPuppet puppet);

	boolean isReady();

	void setReady(boolean isReady);

	MCSize getSize();

	MCPoint getCenter();

	void addSnapshotObserver(ISnapshotsObserver observer);

	List<EraserSnapshotObject> getSnapshots();

	/**
	 * The puppet's child objects, its eraser snapshots: the same list as getSnapshots.
	 */
	default List<EraserSnapshotObject> getChildren2() { return getSnapshots(); }

	void setPuppetFamily(MCGraphicPuppetFamily puppetFamily);

	MCShadow getShadow();

	void setShadow(MCShadow pageShadow);

	boolean isLoaded();

	void setLayerOrder(int layerOrder);

	/**
	 * The order set by setLayerOrder, which getIndex reads.
	 */
	default int getLayerOrder() { return getIndex(); }

	void setInitialMatrix(EE4AMatrix matrix);

	EE4AMatrix getMatrix();

	/**
	 * Returns false when the puppet cannot be laid out from its content, such as a missing bitmap.
	 */
	boolean updateFromSlide(SlideViewGroup slideViewGroup);

	boolean hasContent();

	void setIsLocked(boolean isLocked);

	boolean isDirty();

	void translateTo(double offsetX, double offsetY);

	void clearCache();

	EE4AMatrix getPrsMatrix();

	void setPrsMatrix(EE4AMatrix matrix);

	void updateMatrix(EE4AMatrix newMatrix);

	void invalidate();

	void setSize(MCSize size);

	/**
	 * The meaning of the boolean is set by each implementation; the name carries none.
	 */
	void applyMatrix(EE4AMatrix matrix, boolean paramBoolean);

	/**
	 * transformInView selects whether the matrix is also pushed to the Android view.
	 */
	void setMatrix(EE4AMatrix matrix, boolean transformInView);

	void updateLayout();

	MCSize getMaxSize();

	MCSize getMinSize();

	void setRotation(float degrees);

	View getView();

	IGraphicPuppet getRootPuppet();

	void onDetached();

	float getAlphaValue();

	boolean containsPoint(float x, float y);

	IConvexComposite getConvexShape();

	void setAutoRotateCallback(MCAutoRotation.IAutoRotateCallback callback);

	MCAutoRotation getAutoRotation();

	boolean getIsLocked();

	boolean getIsScaleLocked();

	boolean getIsTranslationXLocked();
	boolean getIsTranslationYLocked();
	void setIsTranslationYLocked(boolean isTranslationYLocked);
	void setIsTranslationXLocked(boolean isTranslationXLocked);
	void setIsScaleLocked(boolean isScaleLocked);

	void setSelectable(boolean isSelectable);

	EE4AMatrix getInverseMatrix();
	/**
	 * Returns whether the transform was accepted; subclasses update their views only on true.
	 */
	boolean applyTransform(EE4AMatrix transform);
	void setEditable(boolean editable);
	int getIndex();
	void setOpacity(float opacity);
	boolean rotateBy(float degrees, float pivotX, float pivotY);
	boolean matchesMatrix(EE4AMatrix matrix);
	void setPosition(MCPoint point);

	float getZoom();

	/**
	 * Sets the value that getZoom returns.
	 */
	void setZoom(float zoom);

	/**
	 * Ends the editing that beginEditing started.
	 */
	void endEditing();

	/**
	 * Makes the puppet ready to be shown.
	 */
	void prepare();

	/**
	 * Lays the puppet out again from its current state.
	 */
	void update();

	/**
	 * Releases the puppet's view and bitmap references, as release3 does.
	 */
	void recycle();

	boolean isEditable();

	@Override
	UUID getUniqueID();

	@Override
	String getCanonicalUniqueID();

	void setImageAssetAndFlag(MCAsset asset, boolean flag);

	MCPoint getRelativePosition();

	/**
	 * Declared both here and in IScrollOffsetSetter, so one implementation serves both contracts.
	 */
	@Override
	void onPinch(double ppx, double ppy);

	float getStretch();

	MCPath getPath();

	void refresh();

	List getEvents();

	void setAutoRotation(MCAutoRotation autoRotation);

	EraserSnapshotObject getCurrentSnapshot();

	Bitmap getBitmap();

	void setTransformationCallback(ITransformationCallback callback);

	int                  getHeight();
	boolean              getIsRotationLocked();
	void                 setIsRotationLocked(boolean isRotationLocked);
	int                  getWidth();
	float                getAngle();
	float                getRotation();
	/**
	 * Implementations add themselves to a per-class list in the map, keyed by a class object.
	 */
	void                 collectPuppets(int paramInt, Map paramMap);
	float                getAlpha();
	void                 onRemoved();
	MCPoint              getPivot();
	MCPoint              getAnchor();
	MCPoint              getOrigin2();
	EE4AMatrix           multiplyMatrix(EE4AMatrix matrix);
	void                 setVisibilityState(Visibility visibility);

	/**
	 * The other members of this puppet's family, sorted by z position (ascending when the flag is set).
	 */
	List<IGraphicPuppet> getEraserSnapshots(boolean ascending);
	EraserSnapshotObject getEraserSnapshot();
	EraserSnapshotObject getSnapshotAt(int index);
	boolean isActive();
	void setActive(boolean active);
	/**
	 * The model object of this puppet, whose unique id identifies it.
	 */
	MCObject getMCObject();
	MCPoint getTranslation();
	MCPoint getPosition();
	void seekTo(long timeFrame);
	void resetTransform();
	void refreshView();
	void setReadOnly(boolean readOnly);
	void addSlideListener(IOnGraphicPuppet2SlideListener listener);
	void setRotationEnabled(boolean enabled);
	boolean isRotationEnabled();
	boolean onTouchEvent(MotionEvent event);
	void setPositionTo(double x, double y);
	void setLayerIndex(int index);
	int  getLayerIndex();

	/**
	 * A download of one of the puppet's assets was accepted: the view shows the download state,
	 * with the progress (kept as the layer index) back at 0.
	 */
	default void onAssetDownloadRequested() {
		setLayerIndex(0);
		setRotationEnabled(true);
	}

	/**
	 * The download of size bytes has begun; the view keeps showing the download state from 0.
	 */
	default void onAssetDownloadStarted(long size) {
		setLayerIndex(0);
		setRotationEnabled(true);
	}

	/**
	 * The download ended with an error: the view leaves the download state.
	 */
	default void onAssetDownloadFailed(int errorCode) {
		setRotationEnabled(false);
	}
	/**
	 * Drops view and bitmap references; after this call getView may return null.
	 */
	void release3();
	/**
	 * The same release as release3, under the name that the interface also declares.
	 */
	default void clearResources() { release3(); }

	boolean isChildOf(IGraphicPuppet puppet);
	boolean isReady2();
	boolean isInteractive();
	void release2();
	EE4AMatrix getMatrix2();
	/**
	 * Stores the given model-space matrix as the puppet's PRS matrix.
	 */
	void setTransformMatrix(EE4AMatrix matrix);
	EE4AMatrix getTransformMatrix();
	boolean isLocked3();
	float getRotation2();
	Bitmap getBitmap2();
	EraserSnapshotObject getSnapshotAt2(int location);
	ArrayList<MCPoint> getSnapshots2();
	void setPivot(MCPoint point);
	void moveTo(double dX, double dY);
	float getAutoRotationVelocity();
	Visibility getViewVisibility();
	void onRAutoRotateContentDestroyed();

}
