/*
 * Shows an asset as a plain image: init sets up the image view after the base initialization, and
 * content loading is done entirely by applyIcon.
 */
package com.evnenor.gui.puppets;

import assets.Asset;

import metadata.Metadata;

import sources.Source;

import android.content.Context;
import android.util.AttributeSet;

import requests.PuppetRequest;

public class ImagePuppetView<T extends Asset> extends AssetGraphicPuppetBaseView<Asset<Metadata, Source>> {
    public ImagePuppetView(Context context) {
        super(context);
    }

    public ImagePuppetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePuppetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean loadContent(PuppetRequest request) {
        // Succeeds or fails exactly as applyIcon does; the second argument is null, whereas
        // DocumentPuppetView passes a drawable resource ID.
        return applyIcon(request, null);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);

        setupImageView();
    }
}
