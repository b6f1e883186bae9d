/*
 * Captures a snapshot of a web puppet into an image asset as one atomic operation. canApply builds
 * a BrowseSnapshotOperation for the puppet within the current project and registers and adds the
 * asset. It then sends a payload keyed by the asset's UUID string, with refreshAfter taken from
 * fullPage, and executes only if preparation succeeds.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.MCObject;
import com.evnenor.core.assets.MCImageAsset;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.operations.BrowseSnapshotOperation;

import java.util.UUID;

public class BrowseSnapshotOperationWrapper implements IAtomicOperationWrapper
{
	public final IWebPuppet puppet;
	public final MCImageAsset asset;
	public final boolean fullPage;

	public BrowseSnapshotOperationWrapper(IWebPuppet puppet, MCImageAsset asset, boolean fullPage)
	{
		this.puppet = puppet;
		this.asset = asset;
		this.fullPage = fullPage;
	}

	@Override
	public final boolean canApply()
	{
		// The puppet must also be an MCObject for this cast to succeed.
		final BrowseSnapshotOperation operation = new BrowseSnapshotOperation((MCObject) puppet, true);
		operation.setProject(ActivityInterfaceProvider.getInstance().getProject());
		operation.registerObject(asset);
		operation.addAsset(asset);

		final UUID key = asset.getUniqueID();
		final BrowseSnapshotOperation.Payload payload = new BrowseSnapshotOperation.Payload(0);
		payload.snapshotKey = key.toString();
		payload.refreshAfter = fullPage;

		return operation.prepareWithPayload(payload) && operation.execute();
	}
}
