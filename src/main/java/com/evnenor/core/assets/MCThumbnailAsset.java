package com.evnenor.core.assets;

import org.msgpack.value.Value;

/**
 * Stored in its own map, separate from image assets, because lookup uses the exact class.
 */
public class MCThumbnailAsset extends MCImageAsset {
    public MCThumbnailAsset(String name, String extension, int width, int height)
    {
        super(name, extension, width, height);

        setType("MCThumbnailAsset");
    }

    /**
     * Replaces the image type set by the parent constructor with the thumbnail type.
     */
    public MCThumbnailAsset(Value asMapValue) {
        super(asMapValue);

        setType("MCThumbnailAsset");
    }
}
