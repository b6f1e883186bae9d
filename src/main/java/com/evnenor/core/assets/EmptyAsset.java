/*
 * Placeholder asset that keeps only its id, with empty name, extension and type. getMap throws
 * IllegalStateException, so serializing it fails, and MCAssetManager.addAsset silently skips it.
 */
package com.evnenor.core.assets;

import java.util.Map;
import java.util.UUID;

/**
 * Represents an empty asset.
 * Should never be serialized.
 */
public class EmptyAsset extends MCAsset {
    public EmptyAsset(UUID assetId) {
        extension = "";
        name = "";
        mType = "";
        setUniqueID(assetId);
    }

    @Override
    final public Map getMap(boolean collabModeOn) {
        throw new IllegalStateException("EmptyAsset: This asset should not be serialized");
    }
}
