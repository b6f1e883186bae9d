/*
 * Shows a laser pointer as an image puppet: the pointer's picture is drawn from a built-in
 * drawable chosen by pointer type, scaled up on large displays, and kept as the puppet's bitmap.
 * setPartialLoad loads the bitmap from the image asset's file when there is one, and otherwise
 * falls back to the large pointer and saves it through ensureAsset as a new image asset. Unlike
 * ImagePuppet, hasBitmap depends on the asset rather than the bitmap, the view starts empty, and
 * collectPuppets files the puppet under ILaserPointerPuppet.class.
 */
package com.evnenor.core.puppets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatDrawableManager;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCImageAsset;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCLaserPointerPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCLaserPointerPuppetTrackManager;
import com.evnenor.evnenor.R;
import com.evnenor.gui.puppets.assets.AssetSource;
import com.evnenor.gui.puppets.assets.AssetSourceFactory;
import com.evnenor.gui.views.observableView.ObservableImageView;
import com.evnenor.tools.lasertool.LaserPointerType;
import com.evnenor.tools.lasertool.LaserToolView;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.FileUtility;

import java.util.List;
import java.util.Map;

class LaserPointerPuppet extends ImagePuppet<IMCLaserPointerPuppetTrackManager> implements ILaserPointerPuppet {
    /**
     * Scale passed to drawableToBitmap: 1.5 on large-display devices, 1.0 otherwise, fixed once
     * when the class loads.
     */
    public static final float laserScale = (DeviceUtility.isLargeDisplayDevice() ? 1.5f : 1.0f);
    public LaserToolView laserToolView;
    /**
     * Starts as eLaserPointerType_None, so the first setPointerType with any other type draws a
     * bitmap.
     */
    public LaserPointerType pointerType;

    @Override
    public final LaserPointerType getPointerType() {
        return pointerType;
    }

    @Override
    public final void initTrackManager() {
        this.trackManager = new MCLaserPointerPuppetTrackManager(this);
    }

    @Override
    public final void onBitmapMissing() {
        DebugExceptionsUtility.reportException("Laser pointer asset is EmptyAsset", null);
    }

    @Override
    public final void createImageView() {
        // Only builds the view: unlike ImagePuppet, no type is set and nothing is decoded here,
        // since setPartialLoad fills the bitmap afterwards.
        ObservableImageView observableImageView = new ObservableImageView(this.mContext);
        this.imageView = observableImageView;
        this.mView = observableImageView;
    }

    @Override
    public final boolean hasBitmap() {
        // True whenever an image asset exists, whatever the bitmap field holds, so updateFromSlide
        // goes ahead for a saved pointer.
        return this.imageAsset instanceof MCImageAsset;
    }

    public final MCAsset ensureAsset() {
        // Acts only when the pointer has a bitmap but no asset; an existing asset is returned as
        // it is, and with neither the result is null.
        if (this.imageAsset == null && this.bitmap != null) {
            String extension = FileUtility.getExtension(".png");
            Bitmap bitmap2 = this.bitmap;
            // The asset's width and height come from the bitmap, which is then written to the file
            // the asset source names.
            this.imageAsset = new MCImageAsset("", extension, bitmap2.getWidth(), bitmap2.getHeight());
            AssetSourceFactory assetSourceFactory = new AssetSourceFactory();
            MCAsset mCAsset = this.imageAsset;
            AssetSource createAssetSource = assetSourceFactory.createAssetSource(mCAsset);
            if (createAssetSource != null) {
                BitmapUtility.saveBitmap(this.bitmap, createAssetSource.getFile().getAbsolutePath());
            }
        }
        return this.imageAsset;
    }

    public final void setPointerType(LaserPointerType laserPointerType) {
        // Passing the current type again does nothing, so the bitmap is not redrawn.
        if (laserPointerType != this.pointerType) {
            // Types with no case below, such as eLaserPointerType_None, get the large laser
            // drawable.
            int i = R.drawable.laserpointer_laser_large;
            switch (laserPointerType) {
                case eLaserPointerType_Small:
                    i = R.drawable.laserpointer_laser_small;
                    break;
                case eLaserPointerType_Large:
                    i = R.drawable.laserpointer_laser_large;
                    break;
                case eLaserPointerType_Arrow:
                    i = R.drawable.laserpointer_arrow_pointer;
                    break;
                case eLaserPointerType_BlueArrow:
                    i = R.drawable.laserpointer_blue_arrow_pointer;
                    break;
                case eLaserPointerType_GreenArrow:
                    i = R.drawable.laserpointer_green_arrow_pointer;
                    break;
                case eLaserPointerType_OrangeArrow:
                    i = R.drawable.laserpointer_orange_arrow_pointer;
                    break;
                case eLaserPointerType_WhiteArrow:
                    i = R.drawable.laserpointer_white_arrow;
                    break;
                case eLaserPointerType_BlackArrow:
                    i = R.drawable.laserpointer_black_arrow;
                    break;
                case eLaserPointerType_WhiteHand:
                    i = R.drawable.laserpointer_white_hand_pointer;
                    break;
            }
            Context context = this.mContext;
            // setBitmap also updates the image view when it exists; the type is recorded only
            // after the bitmap is set.
            setBitmap(BitmapUtility.drawableToBitmap(AppCompatDrawableManager.get().getDrawable(context, i), laserScale));
            this.pointerType = laserPointerType;
        }
    }

    @Override
    public final void setPartialLoad(boolean isPartial) {
        // The base call builds the view on first use, so imageView is non-null below.
        super.setPartialLoad(isPartial);
        if (this.imageAsset != null) {
            AssetSourceFactory assetSourceFactory = new AssetSourceFactory();
            MCAsset mCAsset = this.imageAsset;
            AssetSource createAssetSource = assetSourceFactory.createAssetSource(mCAsset);
            if (createAssetSource != null) {
                String absolutePath = createAssetSource.getFile().getAbsolutePath();
                // A file that cannot be decoded leaves the bitmap null and leads to the fallback
                // below.
                this.bitmap = absolutePath != null ? BitmapFactory.decodeFile(absolutePath, null) : null;
            }
        }
        // Fallback: draw the large pointer, then save it as a new asset if none exists yet.
        if (this.bitmap == null) {
            setPointerType(LaserPointerType.eLaserPointerType_Large);
            ensureAsset();
        }
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            this.imageView.setImageBitmap(bitmap2);
        }
        // Reapplies the stored visibility now that the view has its content.
        setVisibilityState(this.mVisibility);
    }

    @Override
    public final void release3() {
        super.release3();
        // After the base class drops the bitmap and image view, the laser tool view is emptied and
        // released too.
        ViewGroup viewGroup = this.laserToolView;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        this.laserToolView = null;
    }

    @Override
    public final Map getMap(boolean isPacking) {
        Map map = super.getMap(isPacking);
        // An empty base map is returned unchanged.
        if (map.isEmpty()) {
            return map;
        }
        MCAsset mCAsset = this.imageAsset;
        if (mCAsset != null) {
            map.put("ImageAsset", mCAsset.getCanonicalUniqueID());
        }
        return map;
    }

    @Override
    public final void collectPuppets(int paramInt, Map paramMap) {
        // ImagePuppet's version is not called, so the puppet lands only in the list under
        // ILaserPointerPuppet.class, at its front, once, and only if that list exists.
        insertIntoMap(paramInt, paramMap);
        if (paramMap != null) {
            List<ILaserPointerPuppet> arrayList = (List) paramMap.get(ILaserPointerPuppet.class);
            if (arrayList != null && !arrayList.contains(this)) {
                arrayList.add(0, this);
            }
        }
    }

    public LaserPointerPuppet() {
        // Built without a context; the view fields are cleared and the type ends as
        // MCPointerPuppet, the second setType replacing the first.
        super(null);
        this.imageView = null;
        this.bitmap = null;
        this.imagePath = null;
        setType("MCImagePuppet");
        this.laserToolView = null;
        this.pointerType = LaserPointerType.eLaserPointerType_None;
        setType("MCPointerPuppet");
    }

    public LaserPointerPuppet(Context context) {
        // Keeps the base defaults and sets only a None pointer type and the MCPointerPuppet type.
        super(context);
        this.pointerType = LaserPointerType.eLaserPointerType_None;
        setType("MCPointerPuppet");
    }
}
