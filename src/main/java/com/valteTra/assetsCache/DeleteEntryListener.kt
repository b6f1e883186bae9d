/*
 * Handles an asset entry delete request by only dismissing the debug dialog.
 */
package com.valteTra.assetsCache

class DeleteEntryListener(
    val dialog: DebugAssetsCacheDialog): IDeleteEntryListener
{
    override fun delete()
    {
        dialog.dismiss()
    }
}
