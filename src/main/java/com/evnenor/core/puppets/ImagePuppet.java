/*
 * Shows a still image as a puppet: an image view doubles as the base class's view and is fed with
 * a bitmap decoded from the image asset's file or, with no asset, a built-in placeholder.
 * setPartialLoad builds that view once, and setBitmap, setSize, applyTransform and
 * applyMatrixToView keep it in step with the bitmap, size and matrix the base class holds.
 * updateFromSlide writes the size back into the asset and copies the image file to the asset's
 * location. getMap adds the asset id to the saved map, and release3 drops the bitmap and view
 * references.
 */
package com.evnenor.core.puppets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.SlideViewGroup;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCImageAsset;
import com.evnenor.core.puppets.interfaces.IImagePuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCSize;
import com.evnenor.evnenor.R;
import com.evnenor.gui.puppets.assets.AssetSource;
import com.evnenor.gui.puppets.assets.AssetSourceFactory;
import com.evnenor.gui.views.observableView.ObservableImageView;
import com.evnenor.utility.BitmapUtility;
import com.evnenor.utility.FileUtility;

import java.io.File;
import java.util.List;
import java.util.Map;

@Deprecated
class ImagePuppet<N extends IMCGraphicTrackManager> extends GraphicPuppet<N> implements IImagePuppet<N> {
    /**
     * Set by createImageView or setBitmap; when null, hasBitmap is false and updateFromSlide
     * reports a missing bitmap.
     */
    public Bitmap bitmap;
    public ObservableImageView imageView;
    /**
     * Path the bitmap was decoded from; updateFromSlide repoints it at the asset's own file.
     */
    public String imagePath;

    @Override
    public final void setBitmap(Bitmap bitmap) {
        // The bitmap is stored even before the view exists, but a later createImageView replaces
        // it.
        AppCompatImageView appCompatImageView = this.imageView;
        if (appCompatImageView != null) {
            appCompatImageView.setImageBitmap(bitmap);
        }
        this.bitmap = bitmap;
    }

    @Override
    public final boolean updateFromSlide(SlideViewGroup slideViewGroup) {
        if (hasBitmap()) {
            View view2 = this.mView;
            if (view2 != null) {
                MCSize mCSize = this.mSize;
                // Lays the view out at the origin with the size truncated to whole pixels, e.g.
                // 120.7 x 80.2 becomes 120 x 80.
                view2.layout(0, 0, (int) mCSize.mWidth, (int) mCSize.mHeight);
            }
            MCAsset mCAsset = this.imageAsset;
            if (mCAsset != null) {
                // The cast requires the image asset to be an MCImageAsset; its recorded size
                // becomes the puppet's current size, truncated the same way.
                MCImageAsset mCImageAsset = (MCImageAsset) mCAsset;
                MCSize mCSize2 = this.mSize;
                int width = (int) mCSize2.mWidth;
                int height = (int) mCSize2.mHeight;
                mCImageAsset.size = new MCSize(width, height);
            }
            String str = this.imagePath;
            if (str != null) {
                File sourceFile = new File(this.imagePath);
                String imageAssetPath = getImageAssetPath();
                if (imageAssetPath != null) {
                    File assetFile = new File(imageAssetPath);
                    // Copies only when the source exists and the asset file does not, so an
                    // existing asset file is never overwritten; imagePath moves to the asset path
                    // either way, as long as that path is known.
                    if (sourceFile.exists() && !assetFile.exists()) {
                        FileUtility.copyFileWithRetry(sourceFile, assetFile);
                    }
                    this.imagePath = imageAssetPath;
                }
            }
            return true;
        }
        // Without a bitmap the missing-bitmap hook runs and the caller gets false.
        onBitmapMissing();
        return false;
    }

    @Override
    public final void applyMatrixToView(EE4AMatrix eE4AMatrix) {
        super.applyMatrixToView(eE4AMatrix);
        ObservableImageView observableImageView = this.imageView;
        if (observableImageView != null) {
            observableImageView.setTransform(eE4AMatrix.getMatrix());
        }
    }

    @Override
    public final String getImageAssetPath() {
        MCAsset mCAsset = this.imageAsset;
        if (mCAsset != null) {
            // A missing extension defaults to .jpg on the asset object itself before the path is
            // built, so later readers of the asset see it too.
            if (mCAsset.extension == null) {
                mCAsset.extension = ".jpg";
            }
            AssetSourceFactory assetSourceFactory = new AssetSourceFactory();
            AssetSource createAssetSource = assetSourceFactory.createAssetSource(this.imageAsset);
            if (createAssetSource != null) {
                return createAssetSource.getFile().getAbsolutePath();
            }
            return null;
        }
        // Callers must set an asset first: with none this throws, while null is returned only when
        // no asset source can be made.
        throw new NullPointerException("Asset is null");
    }

    /**
     * Hook called by updateFromSlide; subclasses replace the reported message.
     */
    public void onBitmapMissing() {
        DebugExceptionsUtility.reportException("ImagePuppet bitmap is null.", null);
    }

    public void createImageView() {
        setType("MCImagePuppet");
        ObservableImageView observableImageView = new ObservableImageView(this.mContext);
        this.imageView = observableImageView;
        // The image view also becomes the base class's view, so layout and release act on it.
        this.mView = observableImageView;
        if (this.imageAsset != null) {
            this.imagePath = getImageAssetPath();
            this.bitmap = BitmapUtility.decodeBitmap(2048, this.imagePath);
            Bitmap bitmap2 = this.bitmap;
            // If decoding yields null the view stays empty and hasBitmap reports false.
            if (bitmap2 != null) {
                this.imageView.setImageBitmap(bitmap2);
                return;
            }
            return;
        }
        // With no asset, the cast assumes the placeholder drawable is a BitmapDrawable.
        this.bitmap = ((BitmapDrawable) AppCompatResources.getDrawable(this.mContext, R.drawable.ic_export_image)).getBitmap();
        this.imageView.setImageBitmap(this.bitmap);
    }

    public boolean hasBitmap() {
        return this.bitmap != null;
    }

    public ImagePuppet(Context context) {
        super(context);
    }

    @Override
    public void setPartialLoad(boolean isPartial) {
        // Runs only while no image view exists; any later call, including the base class work, is
        // ignored.
        if (this.imageView == null) {
            super.setPartialLoad(isPartial);
            createImageView();
        }
    }

    @Override
    public void release3() {
        super.release3();
        if (this.bitmap != null) {
            this.bitmap = null;
        }
        // Both view references are cleared, so a later setPartialLoad builds a new view.
        this.mView = null;
        this.imageView = null;
    }

    @Override
    public Map getMap(boolean isPacking) {
        Map map = super.getMap(isPacking);
        // An empty base map is returned unchanged, without the asset id.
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
    public void collectPuppets(int paramInt, Map paramMap) {
        // Besides insertIntoMap, the puppet is put at the front of the list stored under
        // ImagePuppet.class, once only and only if that list already exists.
        insertIntoMap(paramInt, paramMap);
        if (paramMap != null) {
            List<ImagePuppet> arrayList = (List) paramMap.get(ImagePuppet.class);
            if (arrayList != null && !arrayList.contains(this)) {
                arrayList.add(0, this);
            }
        }
    }

    @Override
    public final boolean applyTransform(EE4AMatrix eE4AMatrix) {
        boolean applyTransform = super.applyTransform(eE4AMatrix);
        // The view's transform changes only when the base class accepted the matrix.
        if (applyTransform) {
            ObservableImageView observableImageView = this.imageView;
            if (observableImageView != null) {
                observableImageView.setTransform(eE4AMatrix.getMatrix());
            }
        }
        return applyTransform;
    }

    @Override
    public final void setSize(MCSize mCSize) {
        super.setSize(mCSize);
        View view2 = this.mView;
        // Keeps the view's bounds equal to the new size, truncated to whole pixels.
        if (view2 != null) {
            view2.layout(0, 0, (int) mCSize.mWidth, (int) mCSize.mHeight);
        }
    }
}
