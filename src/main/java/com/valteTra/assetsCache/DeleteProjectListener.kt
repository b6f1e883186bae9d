/*
 * Handles a project delete request by only dismissing the debug dialog.
 */
package com.valteTra.assetsCache

class DeleteProjectListener(
    val dialog: DebugAssetsCacheDialog):
    IDeleteProjectListener
{
    override fun delete()
    {
        dialog.dismiss()
    }
}
