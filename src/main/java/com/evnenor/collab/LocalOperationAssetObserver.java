/*
 * On each execution, the operation's template assets are handed over first and then its regular
 * assets. An empty or null list is skipped, so the controller gets zero, one or two
 * onAssetsReceived calls per execution. Undo and restore are ignored.
 */
package com.evnenor.collab;

import com.evnenor.core.assets.MCAsset;
import com.evnenor.operations.IOperationStateObserver;
import com.evnenor.operations.Operation;

import java.util.List;

/**
 * Passes the assets of executed operations on to the controller.
 */
public class LocalOperationAssetObserver implements IOperationStateObserver
{
    /**
     * Must be assigned before the first execution, since onOperationExecuted dereferences it
     * without a check whenever a list is non-empty.
     */
    public CollaborationController controller;

    public LocalOperationAssetObserver()
    {
    }

    @Override
    public final void onOperationExecuted(Operation op, Operation.Payload payload)
    {
        List assetinfo = null;

        assetinfo = op.templateAssets;
        // A list with no entries is treated like null, so the controller never receives an empty
        // list.
        if (assetinfo != null && !assetinfo.isEmpty())
        {
            controller.onAssetsReceived(assetinfo);
        }
        assetinfo = op.assets;
        if (assetinfo != null && !assetinfo.isEmpty())
        {
            controller.onAssetsReceived(assetinfo);
        }
    }

    @Override
    public final void onOperationUndone(Operation op, Operation.Payload payload)
    {

    }

    @Override
    public final void onOperationRestored(Operation.Payload payload, Operation op, boolean b)
    {

    }

    /**
     * Callback shape for receiving assets; the observer above calls the controller directly rather
     * than this interface.
     */
    public interface IAssetListener
    {
        void onAssetsReceived(List<MCAsset> l);
    }
}
