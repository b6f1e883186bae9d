/*
 * Finds the puppets that use a given asset and applies a newly received asset to them. findPuppets
 * walks the canvas puppets of every slide in the project and keeps those whose isSameId matches
 * the asset UUID. updatePuppets then decides, for each puppet, which slot the asset fills: the
 * thumbnail, a vector asset, the main asset or a flood-fill snapshot. Image puppets get a bitmap
 * decoded from their image path, and all other kinds go to the subclass through applyAsset.
 */
package com.evnenor.collab.assets

import android.graphics.BitmapFactory
import com.evnenor.core.InfoSlide
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IImagePuppet
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet
import com.evnenor.utility.ProjectUtility
import java.io.File
import java.util.ArrayList
import java.util.UUID

abstract class AssetsHelperBase(val project: IProject)
{

	fun updatePuppets(asset: MCAsset, file: File, puppets: ArrayList<IGraphicPuppet<*>>)
	{

		puppets.forEach {

			it.isRotationEnabled = false
			it.layerIndex = 100

			if (it is INewGraphicPuppet<*, *>)
			{

				// A new-style puppet whose ID is on no slide of the project is left as it is,
				// apart from the rotation and layer values set above.
				val doesIdExist = ProjectUtility.findSlideWithObject(project, it.uniqueID) != null

				if (!doesIdExist)
				{

					return@forEach
				}

				// Matches are tried in the order thumbnail, vector asset, main asset, snapshot,
				// and the first hit ends the work for this puppet.
				if (asset.uniqueID == it.puppetId)
				{
					it.isRotationEnabled = false
					it.layerIndex = 100

					it.thumbnailAsset = asset
					return@forEach
				}

				if (it is IVectorGraphicPuppet)
				{

					if (asset.uniqueID == it.getAssetUuid())
					{
						it.isRotationEnabled = false
						it.layerIndex = 100

						it.setAsset(asset)
						return@forEach
					}
				}

				if (asset.uniqueID == it.parentId)
				{

					it.setMainAsset(asset)
					return@forEach
				}

				// Otherwise look for the snapshot that belongs to this asset.
				val floodFillSnapshots = ArrayList<EraserSnapshotObject>(it.children2)
				val currentSnapshot = it.currentSnapshot

				for (floodFillSnapshot in floodFillSnapshots)
				{

					// Only the first snapshot whose image asset matches is used, and the layer
					// order is reset to the puppet's index only when that snapshot is the current
					// one.
					if (asset.uniqueID == floodFillSnapshot.imageAsset)
					{
						// The layer order is refreshed only for the current snapshot.
						if (floodFillSnapshot.equals(currentSnapshot))
						{

							it.setLayerOrder(it.index)
						}

						break
					}
				}
			}
			else if (it is IImagePuppet)
			{

				it.thumbnailAsset = asset
				it.setBitmap(BitmapFactory.decodeFile(it.getImageAssetPath()))
			}
			else
			{

				applyAsset(it, asset)
			}
		}
	}

	fun findPuppets(assetUUID: UUID): ArrayList<IGraphicPuppet<*>>
	{

		val result = arrayListOf<IGraphicPuppet<*>>()

		project.slides?.let { infoSlides ->

			for (infoSlide in ArrayList(infoSlides))
			{

				// The slide list and each slide's puppet list are copied before the loops walk
				// them.
				val slide = (infoSlide as InfoSlide?)!!.slide
				val slidePuppets = ArrayList(slide.canvasPuppets)
				for (puppet in slidePuppets)
				{

					if (puppet.isSameId(assetUUID))
					{

						result.add(puppet)
					}
				}
			}
		}

		return result
	}

	abstract fun applyAsset(puppet: IGraphicPuppet<*>, asset: MCAsset)

	companion object
}
