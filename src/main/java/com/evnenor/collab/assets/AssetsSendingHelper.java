/*
 * Holds a data transfer manager, a file sender and an asset cache next to the project given to the
 * base class. Its one behavior is applyAsset, which sets the asset as the puppet's image asset
 * with the flag true.
 */
package com.evnenor.collab.assets;

import android.os.Handler;

import com.evnenor.collab.assetscache.AssetsCacheSingleton;
import com.evnenor.collab.dataTransfer.DataTransferManager;
import com.evnenor.collab.dataTransfer.upload.FileSender;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.puppets.IGraphicPuppet;

public class AssetsSendingHelper extends AssetsHelperBase
{
    public static final int DEFAULT_FLAGS = 0;

    public final DataTransferManager transferManager;
    public final FileSender fileSender;
    public final AssetsCacheSingleton assetsCache;

    public IProject project2; //duplicate of the project passed to the base class

    /**
     * new Handler() binds to the looper of the thread that builds this helper, so that thread must
     * have a looper or construction throws.
     */
    public final Handler handler;

    //--------------------------------------------------------------------------

    public AssetsSendingHelper(DataTransferManager transferManager,
                               FileSender fileSender,
                               AssetsCacheSingleton assetsCache, IProject project)
    {
        super(project);

        this.transferManager = transferManager;
        this.fileSender = fileSender;
        this.assetsCache = assetsCache;

        this.project2 = project;
        handler = new Handler();
    }

    //--------------------------------------------------------------------------

    @Override
    public final void applyAsset(IGraphicPuppet puppet, MCAsset asset)
    {
        // The true argument is passed for every asset, and applyAsset is final, so subclasses
        // cannot change this.
        puppet.setImageAssetAndFlag(asset, true);
    }
}
