/*
 * Keeps the server's template catalog in memory and in a templates.json file under cacheDirectory.
 * saveTemplates writes the file and then replaces the in-memory copy, while getTemplates returns
 * that copy and reloads it from the file whenever it is null or empty. setCacheDirectory must be
 * called before any read or write, because the file path is built from the field on every call.
 * Write failures are ignored, so the in-memory copy can be newer than the file.
 */
package com.evnenor.templates.repository;

import com.evnenor.json.jsonimpl.JSONUtility;
import com.evnenor.sources.SourcesFileUtilityToBeDeletedAsap;
import com.evnenor.templates.interfaces.ITemplatesJsonResponseCacher;
import com.evnenor.templates.model.TemplateCategoryItemObject;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class TemplatesJsonResponseCacher implements ITemplatesJsonResponseCacher
{
	public List<TemplateCategoryItemObject> cachedTemplates = null;
	public String cacheDirectory;

	public void saveTemplates(List<TemplateCategoryItemObject> templateCategories)
	{
		writeTemplatesToFile(templateCategories);
		cachedTemplates = templateCategories;
	}

	public final List<TemplateCategoryItemObject> loadTemplatesFromFile()
	{
		try
		{
			// Any read or parse exception gives an empty list, so getTemplates tries the file
			// again on its next call.
			return TemplateCategorySerializer.fromJson(SourcesFileUtilityToBeDeletedAsap.readFileToString(getCacheFilePath()));
		}
		catch (Exception e)
		{
			return Collections.emptyList();
		}
	}

	public List<TemplateCategoryItemObject> getTemplates()
	{
		// An empty list counts as not loaded, so an empty catalog is re-read from disk each time.
		if ((cachedTemplates == null) || (cachedTemplates.isEmpty()))
		{
			cachedTemplates = loadTemplatesFromFile();
		}
		return cachedTemplates;
	}

	public final String getCacheFilePath()
	{
		return cacheDirectory + File.separator + "templates.json";
	}

	public void setCacheDirectory(String cacheDirectory)
	{
		this.cacheDirectory = cacheDirectory;
	}

	public void persistCachedTemplates()
	{
		// Writes the current in-memory list; replaceTemplate calls this after a template's cache
		// path has changed.
		String json = TemplateCategorySerializer.toJson(cachedTemplates);

		try
		{
			JSONUtility.writeFile(json, getCacheFilePath());
		}
		catch (IOException e)
		{
			//do nothing
		}
	}

	public final void writeTemplatesToFile(List<TemplateCategoryItemObject> templateCategories)
	{
		String json = TemplateCategorySerializer.toJson(templateCategories);

		try
		{
			JSONUtility.writeFile(json, getCacheFilePath());
		}
		catch (IOException e)
		{
			//do nothing
		}
	}
}
