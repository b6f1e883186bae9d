/*
 * Abstract puppet view that shows an asset image with an overlay icon and a progress bar, and
 * leaves the loading itself to subclasses through loadAsset. initView inflates the asset layout
 * and moves convexView inside a scrollable container, so offsets from onOffsetChanged scroll that
 * content. refreshFromPuppet lets the base class refresh first and then calls loadAsset. When the
 * view's own scale changes, the icon and the progress bar are scaled the other way.
 * setImageInvalid switches the image area between a gray placeholder with an icon and a cleared,
 * transparent state.
 */
package com.evnenor.gui.puppets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evnenor.core.puppets.interfaces.INewGraphicPuppet;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ScrollableContainer;
import com.evnenor.gui.puppets.assets.IAssetSourceFactory;
import com.google.android.material.progressindicator.BaseProgressIndicator;

public abstract class AssetGraphicPuppetBaseView<T extends INewGraphicPuppet<?, ?>> extends GraphicPuppetBaseView<T>
{
    public ScrollableContainer scrollableContainer;

    public ImageView iconView;
    /**
     * Last resource set on iconView, so setIcon can skip reloading the same drawable; it starts at
     * 0.
     */
    public int iconResId;

    public ImageView imageView;

    public BaseProgressIndicator progressIndicator;

    public IAssetSourceFactory assetSourceFactory;

    public AssetGraphicPuppetBaseView(Context context)
    {
        super(context);
    }

    public AssetGraphicPuppetBaseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AssetGraphicPuppetBaseView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Animates the bar to the given value on the 0..100 scale set in initView, and does nothing
     * before initView has found the indicator.
     */
    private void setProgress(int progress)
    {
        if (progressIndicator != null)
        {
            progressIndicator.setProgressCompat(progress, true);
        }
    }

    @Override
    public void initView(Context context, AttributeSet attrs, int defStyle)
    {
        super.initView(context, attrs, defStyle);

        // Passing true attaches the inflated children directly to this view, so the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.puppet_asset_layout, this, true);

        iconView = (ImageView) findViewById(R.id.icon);

        progressIndicator = (BaseProgressIndicator) findViewById(R.id.progress);
        progressIndicator.setMax(100);
        progressIndicator.setVisibility(View.INVISIBLE);


        imageView = (ImageView) findViewById(R.id.image);
        scrollableContainer = (ScrollableContainer) findViewById(R.id.scrollableContainer);
        // A view can have only one parent, so convexView must be detached from this view before it
        // is added to the container; adding it while still attached throws IllegalStateException.
        removeView(convexView);
        scrollableContainer.addView(convexView);
    }

    @Override
    public void refreshFromPuppet()
    {
        super.refreshFromPuppet();

        loadAsset();
    }

    @Override
    public void onDragStarted()
    {
        setIcon(R.drawable.ic_wrong_mode);
    }

    public abstract void loadAsset();

    @Override
    public void onResized()
    {
        if (puppet != null)
        {
            // The bar is driven by the puppet's layer index, on the same 0..100 range.
            setProgress(puppet.getLayerIndex());
        }
    }

    public void setIconVisible(boolean iconVisible)
    {
        if(iconVisible)
        {
            progressIndicator.setVisibility(View.VISIBLE);
            setIcon(R.drawable.ic_export_image);
        }
        else
        {
            progressIndicator.setVisibility(View.INVISIBLE);
            setIcon(null);
        }
    }

    @Override
    public void onLongPressed()
    {
        // The icon shows only while the thumbnail asset's flag is on (the puppet sets it through
        // setRotationEnabled before calling this); a missing puppet or thumbnail hides it.
        setIconVisible(puppet != null && puppet.getThumbnailAsset() != null && puppet.getThumbnailAsset().loaded);
    }

    @Override
    public void onOffsetChanged(double dx, double dy)
    {
        // Offsets are rounded to the nearest whole pixel: 2.5 becomes 3 and -2.5 becomes -2.
        scrollableContainer.setScrollOffset(Math.round(dx), Math.round(dy));
    }

    public void setAssetSourceFactory(IAssetSourceFactory assetSourceFactory)
    {
        this.assetSourceFactory = assetSourceFactory;
    }

    public void setIcon(@Nullable Integer iconId)
    {
        if(iconView != null)
        {
            // Null and -1 both mean no icon; INVISIBLE keeps the icon's layout space.
            if (iconId == null || iconId == -1)
            {
                iconView.setVisibility(View.INVISIBLE);
            }
            else
            {
                if (iconView.getVisibility() != View.VISIBLE)
                {
                    iconView.setVisibility(View.VISIBLE);
                }

                if (iconResId != iconId)
                {
                    iconResId = iconId;
                    iconView.setImageResource(iconId);
                }
            }
        }
    }

    /**
     * Null means the state was never set, so the first setImageInvalid call always applies.
     */
    public Boolean imageInvalid = null;

    public void setImageInvalid(boolean invalid)
    {
        // Does nothing when the state is unchanged; otherwise clears the current drawable, and for
        // invalid adds an opaque gray background and the export icon.
        if (imageInvalid == null || imageInvalid != invalid)
        {
            imageInvalid = invalid;
            imageView.setImageDrawable(null);
            imageView.setBackgroundColor(invalid ? 0xFFAAAAAA : Color.TRANSPARENT);
            setIcon(invalid ? R.drawable.ic_export_image : null);
        }
    }

    @Override
    public void setScaleX(float scaleX)
    {
        float curScaleX =  getScaleX();

        super.setScaleX(scaleX);

        // Gives the icon and bar the inverse magnitude of this view's scale so they keep their
        // on-screen size: scaleX 2 or -2 gives them 0.5. Zero is skipped to avoid dividing by it.
        if (curScaleX != scaleX && scaleX != 0f)
        {
            float scaleXInv = Math.abs(1.0f/scaleX);
            iconView.setScaleX(scaleXInv);
            progressIndicator.setScaleX(scaleXInv);
        }
    }

    @Override
    public void setScaleY(float sclaeY)
    {
        float curScaleY =  getScaleY();

        super.setScaleY(sclaeY);

        if (curScaleY != sclaeY && sclaeY != 0f)
        {
            // Same counter-scaling as setScaleX.
            float scaleYInv = Math.abs(1.0f/sclaeY);
            iconView.setScaleY(scaleYInv);
            progressIndicator.setScaleY(scaleYInv);
        }
    }
}
