package com.evnenor.sources.youtube.model;

import com.evnenor.sources.upload.UploadFileParams;

/**
 * Upload parameters that YoutubeClient casts to. Category and title stay null until they are set.
 */
public class YoutubeUploadUserMetaDataObject extends UploadFileParams
{
	public YoutubeCategoryItemObject category = null;
	public String title = null;
	public String description = null;
	public String privacyStatus = null;

	/**
	 * Built from the title and description the user typed; both are also handed to UploadFileParams.
	 * Category and privacy status are set separately through the setters.
	 */
	public YoutubeUploadUserMetaDataObject(String title, String description)
	{
		super(title, description);
		this.title = title;
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public String getPrivacyStatus()
	{
		return privacyStatus;
	}

	public void setPrivacyStatus(String privacyStatus)
	{
		this.privacyStatus = privacyStatus;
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
