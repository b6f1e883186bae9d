package com.evnenor.sources.youtube.model;

/**
 * One YouTube video category: the id goes into an upload's snippet, the title is what the
 * category list shows.
 */
public class YoutubeCategoryItemObject
{
	private final String id;
	private final String title;

	public YoutubeCategoryItemObject(String id, String title)
	{
		this.id = id;
		this.title = title;
	}

	public String getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	// The category list is a plain ArrayAdapter, which shows toString() of each item.
	@Override
	public String toString()
	{
		return title;
	}
}
