/*
 * Asset puppet view that wraps a plain IGraphicPuppet in an adapter and checks whether the
 * puppet's thumbnail file exists, using an AssetSourceFactory made in initView. setPuppet binds
 * the puppet and refreshes, and that refresh reaches loadAsset, which clears the invalid state
 * when the file is found. Showing the icon also turns the image background gray.
 */
package com.evnenor.gui.puppets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.gui.puppets.assets.AssetSource;
import com.evnenor.gui.puppets.assets.AssetSourceFactory;

public class TmpAssetGraphicPuppetView extends AssetGraphicPuppetBaseView
{
    public TmpAssetGraphicPuppetView(Context context, boolean invalid)
    {
        super(context);

        setImageInvalid(invalid);
    }

    public TmpAssetGraphicPuppetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TmpAssetGraphicPuppetView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public final void initView(Context context, AttributeSet attrs, int defStyle)
    {
        super.initView(context, attrs, defStyle);

        assetSourceFactory = new AssetSourceFactory();
    }

    @Override
    public final void loadAsset()
    {
        if (puppet != null)
        {
            // Needs the factory made in initView; this method only ever clears the invalid state
            // and never sets it.
            AssetSource source = assetSourceFactory.createAssetSource(puppet.getThumbnailAsset());
            if (source != null && source.getFileExists())
            {
                setImageInvalid(false);
            }
        }
    }

    @Override
    public final void setIconVisible(boolean iconVisible)
    {
        super.setIconVisible(iconVisible);
        // Repeats the gray background of the invalid state while the icon shows, and clears it
        // when hidden.
        imageView.setBackgroundColor(iconVisible ? 0xFFAAAAAA : Color.TRANSPARENT);
    }

    public void setPuppet(IGraphicPuppet puppet)
    {
        // The adapter lets a plain IGraphicPuppet drive this view; the refresh then calls
        // loadAsset.
        bindPuppet(new TmpNewGraphicPuppetAdapter<>(puppet));
        refreshFromPuppet();
    }

    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
    }
}
