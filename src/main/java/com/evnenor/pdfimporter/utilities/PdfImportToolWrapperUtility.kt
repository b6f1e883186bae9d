/*
 * Gathers the assets each imported puppet depends on and packs the puppets into the data for an
 * add-objects operation. createOperationData calls collectPuppetAssets for each puppet, so assets
 * and thumbnails build up in two shared lists. It then adds the puppets one by one, each with its
 * lock set, or wraps them all in one locked family.
 */
package com.evnenor.pdfimporter.utilities

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet
import com.evnenor.core.types.puppetsfamilies.ILockable
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.evnenor.pdfimporter.model.AddGraphicObjectsOperationData
import com.evnenor.pdfimporter.model.PdfPagesData

/**
 * The main, vector and thumbnail assets are checked with contains before being added. Child image
 * assets are added without that check, and children whose asset lookup returns null are skipped.
 */
fun ArrayList<MCAsset>.collectPuppetAssets(thumbnailAssets: ArrayList<MCAsset>, puppet: IGraphicPuppet<*>) {
    if (puppet.mainAsset != null && !this.contains(puppet.mainAsset)) {
        this.add(puppet.mainAsset)
    }
    if (puppet is IVectorGraphicPuppet) {
        if (!this.contains(puppet.getAsset())) {
            puppet.getAsset()?.let { this.add(it) }
        }
    }
    for (child in puppet.children2) { // should be only EraseSnashotOvject
        val project = ActivityInterfaceProvider.getInstance().project as Project
        val asset = project.assetManager.getAsset(child.imageAsset) ?: continue
        this.add(asset)
    }
    if (puppet.thumbnailAsset != null && !thumbnailAssets.contains(puppet.thumbnailAsset)) {
        thumbnailAssets.add(puppet.thumbnailAsset)
    }
}

fun createOperationData(puppets: MutableList<IGraphicPuppet<*>>, pd: PdfPagesData): AddGraphicObjectsOperationData {

    // require throws IllegalArgumentException when the list is empty.
    require(puppets.isNotEmpty()) { "No puppets to import" }

    val objects = ArrayList<Any>()
    val assets = ArrayList<MCAsset>()
    val thumbnailAssets = ArrayList<MCAsset>()
    val importMode = pd.mode
    val lockPages = pd.lockPages

    // Stacked mode, or a single page, keeps the puppets as separate objects. For example, three
    // pages in Grid mode become one family object that holds all three.
    if (importMode == PdfImportMode.Stacked || puppets.size == 1) {
        for (puppet in puppets) {
            assets.collectPuppetAssets(thumbnailAssets, puppet)
            (puppet as ILockable).lockData.setIsLocked(lockPages)
            objects.add(puppet)
        }
    } else {
        val mcGraphicPuppetFamily = mutableListOf<IGraphicPuppet<*>>()
        for (puppet in puppets) {
            assets.collectPuppetAssets(thumbnailAssets, puppet)
            mcGraphicPuppetFamily.add(puppet)
        }
        val family = MCGraphicPuppetFamily(mcGraphicPuppetFamily)
        // In this branch the lock flag is set on the family, not on its member puppets.
        family.lockData.setIsLocked(lockPages)
        objects.add(family)
    }
    // The asset lists are copied into new ArrayList<Any> instances to match the operation data's
    // parameter types.
    return AddGraphicObjectsOperationData(objects, ArrayList<Any>(assets), ArrayList<Any>(thumbnailAssets))
}
