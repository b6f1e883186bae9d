package com.evnenor.utility.files;

import android.content.Intent;
import android.os.Build;

/**
 * Storage Access Framework helpers: which Android versions use scoped storage and the system
 * document picker, and the MIME filters the pickers and content receivers use.
 */
public class SAFUtility
{
	private static final String[] IMAGE_MIME_TYPES = {"image/png", "image/jpeg", "image/gif", "image/bmp", "image/webp", "image/svg+xml"};
	private static final String[] VIDEO_MIME_TYPES = {"video/*"};
	private static final String[] AUDIO_MIME_TYPES = {"audio/*"};
	private static final String[] DOCUMENT_MIME_TYPES = {"application/pdf"};

	/** Types that the hidden text field accepts as pasted or dropped content. */
	public static final String[] SUPPORTED_MIME_TYPES = concat(IMAGE_MIME_TYPES, VIDEO_MIME_TYPES, DOCUMENT_MIME_TYPES);

	/** StorageManager's allocatable bytes (API 26) can be asked for. */
	public static boolean isAvailable()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	/** From Android 10 apps get scoped storage: projects live in app folders. */
	public static boolean isScopedStorageEnabled()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	/** With scoped storage, files outside the app folders go through the system document picker. */
	public static boolean isSafEnabled()
	{
		return isScopedStorageEnabled();
	}

	/** Lets the picker open on any local storage and return only files that can be opened as streams. */
	public static void configureIntent(Intent intent)
	{
		if (intent == null)
		{
			return;
		}
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
	}

	public static String[] getImageMimeTypes()
	{
		return IMAGE_MIME_TYPES.clone();
	}

	public static String[] getAudioMimeTypes()
	{
		return AUDIO_MIME_TYPES.clone();
	}

	/** A placeholder takes a picture or a video. */
	public static String[] getPlaceholderMimeTypes()
	{
		return concat(IMAGE_MIME_TYPES, VIDEO_MIME_TYPES);
	}

	/** Inserted objects: pictures, videos, sound and documents. */
	public static String[] getDefaultMimeTypes()
	{
		return concat(IMAGE_MIME_TYPES, VIDEO_MIME_TYPES, AUDIO_MIME_TYPES, DOCUMENT_MIME_TYPES);
	}

	private static String[] concat(String[]... groups)
	{
		int size = 0;
		for (String[] group : groups)
		{
			size += group.length;
		}
		String[] result = new String[size];
		int index = 0;
		for (String[] group : groups)
		{
			System.arraycopy(group, 0, result, index, group.length);
			index += group.length;
		}
		return result;
	}
}
