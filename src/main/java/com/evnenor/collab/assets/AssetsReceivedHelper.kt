/*
 * Listens to asset download events and applies finished files to the puppets that use them.
 * shouldResumeDownload is the gate. It asks the listener whether the size is acceptable, refuses
 * assets that are already pending or already on disk at that exact size, and otherwise records the
 * UUID in pendingUuids and tells matching puppets a download was requested. The started, completed
 * and error callbacks act only on UUIDs found in pendingUuids. Completion renames the file, stores
 * it in the cache, and then updates graphic puppets or, when none match, audio puppets whose
 * thumbnail uses the asset.
 */
package com.evnenor.collab.assets

import android.os.Handler
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.collab.assetscache.CachedAsset
import com.evnenor.collab.interfaces.IFileDownloadListener
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.InfoSlide
import com.evnenor.core.assets.IMCAssetManager
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IAudioPuppet
import com.evnenor.core.puppets.interfaces.IPuppet
import com.evnenor.tools.globalerasertool.snapshotsprocessor.SnapshotsProcessingService
import com.evnenor.utility.FileUtility
import java.io.File
import java.util.HashSet
import java.util.UUID

/**
 * This helper applies received asset files to the puppets that use them.
 */
open class AssetsReceivedHelper(val assetManager: IMCAssetManager, val cache: AssetsCacheSingleton, project: IProject) : AssetsHelperBase(project), IFileDownloadListener
{

	var listener: AssetListener? = null

	// Holds UUIDs accepted by shouldResumeDownload, and a UUID string that fails to parse is
	// recorded as a null entry.
	val pendingUuids = ArrayList<UUID?>()

	val handler = Handler()
	val snapshotsProcessor = SnapshotsProcessingService(project, assetManager, ActivityInterfaceProvider.getInstance().puppetsViewsProvider.renderSourceCache)

	// =============================================================================================
	// IFileDownloadListener
	// =============================================================================================

	/**
	 * This method is notified about any started file download.
	 * @param size the size of downloaded file
	 */
	final override fun onDownloadStarted(size: Long, assetUuid: String)
	{

		var uuid: UUID? = null
		try
		{
			uuid = UUID.fromString(assetUuid)
		}
		catch (e: IllegalArgumentException) { /* noop */
		}

		// Only downloads that this helper accepted in shouldResumeDownload are reported to
		// puppets.
		if (!pendingUuids.contains(uuid))
		{

			return
		}
		pendingUuids.remove(uuid)

		findPuppets(uuid!!).forEach { puppet ->
			puppet?.let {
				handler.post { it.onAssetDownloadStarted(size) }
			}
		}
	}

	/**
	 * Decides whether the download of the given asset should go on.
	 */
	final override fun shouldResumeDownload(fileSize: Long, assetUuid: String): Boolean
	{
		// When no listener is set, every size is accepted.
		val assetSizeAccepted = listener?.shouldAccept(fileSize) ?: true
		if (!assetSizeAccepted)
			return false

		var uuid: UUID? = null
		try
		{
			uuid = UUID.fromString(assetUuid)
		}
		catch (e: IllegalArgumentException) { /* noop */
		}

		if (pendingUuids.contains(uuid))
		{

			return false
		}

		val pathInFilesystem = assetManager.getAssetPath(assetManager.getAsset(uuid))
		if (pathInFilesystem != null)
		{

			val downloadedFile = File(pathInFilesystem)
			// If a file at the asset's path has exactly the expected length, no download is
			// needed: 2048 bytes on disk against 2048 expected returns false, while 1024 on disk
			// goes on to download.
			if (downloadedFile.exists() && downloadedFile.length() == fileSize)
			{

				return false
			}
		}

		// The UUID is marked pending before returning true, so the later callbacks recognise this
		// download.
		pendingUuids.add(uuid)

		handler.post {
			uuid?.let { id -> findPuppets(id).forEach { puppet -> puppet.onAssetDownloadRequested() } }
		}
		return true
	}

	final override fun onDownloadCompleted(file: File, assetUuid: String, checksum: String)
	{

		var uuid: UUID? = null
		try
		{
			uuid = UUID.fromString(assetUuid)
		}
		catch (e: IllegalArgumentException) { /* noop */
		}

		if (!pendingUuids.contains(uuid))
		{

			return
		}

		pendingUuids.remove(uuid)

		val mcAsset = assetManager.getAsset(uuid)
		val targetPath = assetManager.getGeneratedAssetPath(mcAsset)

		if (mcAsset != null && targetPath != null)
		{

			val puppetsList = findPuppets(uuid!!)
			val renamedFile = FileUtility.renameKeepingExtension(file, "$uuid.${mcAsset.extension}", false)
			// The pending set is copied now so the snapshot processor gets it as it stood at
			// completion, not as it stands when the cache callback runs.
			val pendingUuidsCopy = HashSet(pendingUuids)

			val cachedAssetsList = listOf(
					CachedAsset(
							mcAsset.uniqueID,
							mcAsset.type,
							renamedFile.absolutePath,
							true
					)
			)

			if (puppetsList.isNotEmpty())
			{
				// Puppets are updated only after the cache has stored the entry, inside the
				// putAssets callback, and then the listener is told about each loaded puppet with
				// the checksum.
				cache.putAssets(cachedAssetsList) {
					updatePuppets(mcAsset, renamedFile, puppetsList)
					snapshotsProcessor.processSnapshots(pendingUuidsCopy)
					puppetsList.forEach { puppet -> listener?.onAssetLoaded(puppet, checksum) }
				}
			}
			else
			{
				// We specify that we are interested only in the IAudioPuppet because
				// IGraphicPuppet puppets have been found in the previous if statement.
				val audioPuppetList: ArrayList<IPuppet<*>> = arrayListOf()

				project.slides?.let { infoSlides ->
					for (infoSlide in ArrayList(infoSlides))
					{
						val slide = (infoSlide as InfoSlide?)!!.slide
						for (puppet: IAudioPuppet in slide.getSoundtrack().getMCAudioPuppetList())
						{
							if (puppet.thumbnailAsset != null && puppet.thumbnailAsset?.uniqueID == uuid)
							{
								audioPuppetList.add(puppet)
							}
						}
					}
				}

				if (audioPuppetList.isNotEmpty())
				{
					// Audio puppets also get their thumbnail set only after the cache callback
					// fires, and nothing is cached when no puppet uses the asset.
					cache.putAssets(cachedAssetsList) {
						audioPuppetList.forEach { puppet -> puppet.thumbnailAsset = mcAsset }
					}
				}
			}
		}
	}

	final override fun onDownloadError(errorCode: Int, assetUuid: String)
	{

		var uuid: UUID? = null
		try
		{
			uuid = UUID.fromString(assetUuid)
		}
		catch (e: IllegalArgumentException) { /* noop */
		}

		if (!pendingUuids.contains(uuid))
		{

			return
		}

		findPuppets(uuid!!).forEach { puppet ->
			puppet?.let {
				// Failure is reported to each matching puppet through handler, like the other
				// puppet notifications.
				handler.post { it.onAssetDownloadFailed(errorCode) }
			}
		}
	}

	final override fun applyAsset(puppet: IGraphicPuppet<*>, asset: MCAsset)
	{
		// Covers puppets that are neither new-style graphic nor image puppets, and passes false as
		// the flag.
		puppet.setImageAssetAndFlag(asset, false)
	}

	interface AssetListener
	{

		fun shouldAccept(fileSize: Long): Boolean

		fun onBytesReceived(currentBytes: Long)

		fun onAssetLoaded(puppetId: IGraphicPuppet<*>, evTempPath: String)
	}

	companion object
	{

		// JvmField makes this a plain static field when used from Java.
		@JvmField
		val DEFAULT_VALUE = 0
	}
}
