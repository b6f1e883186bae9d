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
	public final File cacheDir = ((InjectionEntryPoint)EntryPointAccessors.fromApplication(ExplainApplication.instance,
			InjectionEntryPoint.class)).fileSystem().getDirectory("ImgCache", true);

	public abstract void requestImage(ImageArrivalListener<S> listener, T config, String userID);

	public abstract S lookupCache(T config, String forUserID);

	public abstract void storeImage(String imageKey, File sourceFile, int count);

	public File getCacheDir()
	{
		return cacheDir;
	}

	public static class ImageRequestConfiguration { }

	public interface ICacheResult { }

	/**
	 * Callback for requestImage: a result on success, a failure signal otherwise, and changes of
	 * the loading state.
	 */
	public interface ImageArrivalListener<T extends ICacheResult>
	{
		void onImageArrived(T result);
		void onImageFailed();
		void onLoadingChanged(boolean isLoading);
	}
}
