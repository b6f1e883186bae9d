package com.evnenor.utility.imagecaching;

import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;

import dagger.hilt.android.EntryPointAccessors;

import java.io.File;

/**
 * Subclasses share one cache directory, resolved when each instance is built, so the application
 * instance must already exist before any subclass is constructed.
 */
public abstract class ImageCachingUtility<T extends ImageCachingUtility.ImageRequestConfiguration, S extends ImageCachingUtility.ICacheResult>
{
	public final File cacheDir = EntryPointAccessors.fromApplication(ExplainApplication.instance,
			InjectionEntryPoint.class).getCacheStoreManager().getTemporaryFile("ImgCache", true);

	/** Sets up the cache entry entryKey in cacheDirectory, holding at most maxSizeBytes. */
	public abstract void registerCache(String entryKey, File cacheDirectory, int maxSizeBytes);

	/** Loads the image of configuration through cache entry cacheEntry and reports to listener. */
	public abstract void loadAsync(ImageArrivalListener<?> listener, T configuration, String cacheEntry);

	/** Loads the image of configuration through cache entry cacheEntry; null if it fails. */
	public abstract S loadSync(T configuration, String cacheEntry);

	public File getCacheDir()
	{
		return cacheDir;
	}

	public static class ImageRequestConfiguration { }

	public interface ICacheResult { }

	/**
	 * Callback for loadAsync: the start of a load, a result on success, a failure signal otherwise
	 * (networkFail when the image could not be fetched).
	 */
	public interface ImageArrivalListener<T extends ICacheResult>
	{
		void onImageArrived(ICacheResult result);
		void onLoadFailed(boolean networkFail);
		void onLoadStarted();
	}
}
