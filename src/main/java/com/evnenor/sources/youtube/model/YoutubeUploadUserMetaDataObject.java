package com.evnenor.sources.youtube.model;

import com.evnenor.sources.upload.UploadFileParams;

/**
 * Upload parameters that YoutubeClient casts to. Category and title stay null until they are set.
 */
public class YoutubeUploadUserMetaDataObject extends UploadFileParams
{
	public YoutubeCategoryItemObject category = null;
	public String title = null;

	/**
	 * The paths go to UploadFileParams; category and title are set separately through the setters.
	 */
	public YoutubeUploadUserMetaDataObject(String localPath, String remoteName)
	{
		super(localPath, remoteName);
	}

	public YoutubeCategoryItemObject getCategory()
	{
		return category;
	}

	public String getTitle()
	{
		return title;
	}

	public void setCategory(YoutubeCategoryItemObject category)
	{
		this.category = category;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
