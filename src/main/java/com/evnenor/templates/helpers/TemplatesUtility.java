/*
 * Static helpers that copy bundled asset trees to disk and turn bundled template folders, saved
 * project folders and blank boards into ProjectTemplate objects. Asset copying recurses through an
 * AssetManager, treating any path with no listed children as a file and streaming it through Okio
 * into a destination folder. The template builders read metadata.json, either from the locale
 * asset folder or from a project folder on disk, wrap it in MCMetadata and take the slide count
 * and recording length from it; board and empty templates read no metadata. Both metadata loaders
 * return null on read errors. A separate helper sends analytics for which kind of template a
 * project came from.
 */
package com.evnenor.templates.helpers;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.valteTra.utility.DebugUtility;
import com.evnenor.analytics.AnalyticsProjectSource;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.legacytypes.MCMetadata;
import com.evnenor.legacytypes.ProjectOrientationType;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.model.DefaultProject;
import com.evnenor.templates.model.ProjectTemplate;
import com.evnenor.templates.model.TemplateCategoryItemObject;
import com.evnenor.utility.TimeUtility;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.projectutils.ProjectPathResolverKt;
import com.weltaren.homescreen.projectoperations.projectpacker.ProjectPathNames;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.BufferedSink;
import okio.Okio;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import unnamed.IOExceptionObjectThrower;

public class TemplatesUtility
{
    /**
     * Streams one asset into destFilePath/toFileRelativePath, creating or truncating the file; the
     * parent folder must already exist or FileOutputStream fails. try-with-resources closes the
     * sink, the output stream and the asset stream even when writeAll throws, and any IOException
     * reaches the caller.
     */
    public static void copyAssetFile(AssetManager assetManager, String assetFilePath, String toFileRelativePath,
            String destFilePath) throws IOException
    {
        File file = new File(destFilePath, toFileRelativePath);
        try (InputStream assetInputStream = assetManager.open(assetFilePath);
             FileOutputStream fileOutputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);
             BufferedSink bufferedSink = Okio.buffer(Okio.sink(fileOutputStream)))
        {
            // writeAll drains the asset to its end, and closing the buffered sink flushes the
            // bytes still held in its buffer.
            bufferedSink.writeAll(Okio.source(assetInputStream));
        }
    }

    /**
     * Uses the application's own AssetManager, so callers need no Context.
     */
    public static void copyAssetsFromApplication(String assetPath, String toDirectoryRelativePath, String destDirectoryPath) throws IOException
    {
        copyAssetsDirectory(ExplainApplication.getInstance().getAssets(), assetPath,
                            toDirectoryRelativePath, destDirectoryPath);
    }

    /**
     * Recursively copies an asset path into projectPathNames/toFileRelativePath. AssetManager.list
     * returns an empty array for a plain file, so an empty or null list is treated as a file. For
     * example, if fromFilePath "a" lists "b" and "c", this creates projectPathNames/rel and then
     * recurses on a/b with rel/b and on a/c with rel/c.
     */
    public static void copyAssetsDirectory(AssetManager am, String fromFilePath, String toFileRelativePath,
            String projectPathNames)
            throws IOException
    {

        String[] list = am.list(fromFilePath);
        if (list != null && list.length != 0)
        {
            File toDir = new File(projectPathNames + File.separator + toFileRelativePath);
            // mkdirs returns false when the folder already exists, so isDirectory tells that case
            // apart from a real failure to create it.
            if (!toDir.mkdirs() && !toDir.isDirectory())
            {
                IOExceptionObjectThrower.throwIOException("Failed to create directory: ", toDir.getAbsolutePath());
                return;
            }
            for (String stringList : list)
            {
                copyAssetsDirectory(am, fromFilePath + File.separator + stringList,
                                    toFileRelativePath + File.separator + stringList, projectPathNames);
            }
        }
        else
        {
            copyAssetFile(am, fromFilePath, toFileRelativePath, projectPathNames);
        }
    }

    public static ProjectTemplate buildAssetTemplate(AssetManager assetManager, String templateName, String locale)
    {
        ProjectTemplate template = new ProjectTemplate();

        String thumbnailPath = getThumbnailUrl(templateName, locale);
        template.setThumbnailURL(thumbnailPath);

        String projectRoot = "file:///android_asset/" + locale + "/";
        String projectPath = projectRoot + templateName;

        // loadAssetMetadata yields null when metadata.json can't be read, and that null is handed
        // to MCMetadata as it is.
        MCMetadata metadata = new MCMetadata(loadAssetMetadata(assetManager, templateName, locale));
        template.setName(metadata.name);
        template.setSlidesCount(metadata.scenesCount);

        ProjectObject projectObject = new ProjectObject();
        projectObject.setRectimemillis(
                (long) TimeUtility.framesToMillisAt(metadata.recordingDuration, metadata.fps));
        projectObject.setTimestamp(Calendar.getInstance().getTime());
        projectObject.setFilePath(projectPath);
        template.setProjectObject(projectObject);

        return template;
    }

    /**
     * Joins the list folder and the template name; for example "/data/t" and "Intro" give
     * "/data/t/Intro", since the separator is "/" on Android.
     */
    public static String getTemplatePath(String templatesListPath, ProjectTemplate template)
    {
        return templatesListPath + File.separator + template.getName();
    }

    /**
     * Builds a metadata-free empty template whose name and default type follow the current night
     * mode, and whose display name copies the template name.
     */
    public static ProjectTemplate createBoardTemplate(Resources resources)
    {
        // Night mode gets a dark board, day mode a light one.
        int nightMode =
                (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // uiMode packs several flags, so only the night bits are compared; UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both give the light board.
        boolean isNightMode = nightMode == Configuration.UI_MODE_NIGHT_YES;

        ProjectTemplate template = new ProjectTemplate();
        template.setAsEmptyProject();
        template.setName(isNightMode ? "Blackboard" : "Whiteboard");
        template.setDefaultProjectType(
                isNightMode ? DefaultProject.Blackboard : DefaultProject.Whiteboard);

        ProjectObject projectObject = new ProjectObject();
        projectObject.setDisplayName(template.getName());
        projectObject.setTimestamp(Calendar.getInstance().getTime());
        template.setProjectObject(projectObject);

        return template;
    }

    /**
     * Has the same shape as the board template, but the name and type come from the caller; no
     * file path is set on its project object.
     */
    public static ProjectTemplate createEmptyTemplate(
            String name, DefaultProject defaultProjectType)
    {
        ProjectTemplate template = new ProjectTemplate();
        template.setAsEmptyProject();

        template.setName(name);
        template.setDefaultProjectType(defaultProjectType);

        ProjectObject projectObject = new ProjectObject();
        projectObject.setDisplayName(name);
        projectObject.setTimestamp(Calendar.getInstance().getTime());

        template.setProjectObject(projectObject);

        return template;
    }

    /**
     * Wraps saved project folders as user templates in one category marked hidden. Each item must
     * be a FileObject. It gets a thumbnail URI resolved from its folder, a slide count and
     * recording length from its metadata.json, and a sync-blocked flag.
     */
    public static TemplateCategoryItemObject createMyTemplatesCategory(List myTemplateObjects)
    {
        List<ProjectTemplate> myTemplates = new ArrayList<>();

        Set<String> syncBlockedTemplates = ApplicationPreferences.getInstance().getSyncBlockedTemplates();

        // One try covers the whole loop, so the first item that throws (a failed cast, for
        // instance) ends the loop. Templates built before it are kept, the later ones are dropped,
        // and the category is still returned.
        try
        {
            for (Object itemObject : myTemplateObjects)
            {
                FileObject fileObject = (FileObject) itemObject;
                ProjectTemplate template = new ProjectTemplate();

                template.setThumbnailURL(ProjectPathResolverKt.resolveProjectUri(new File(fileObject.getFilePath())).toString());
                template.setName(fileObject.getName());
                template.setLocalCachePath(fileObject.getFilePath());

                MCMetadata metadata =
                        new MCMetadata(loadProjectMetadata(fileObject.getFilePath()));
                template.setSlidesCount(metadata.scenesCount);

                ProjectObject projectObject = new ProjectObject();
                projectObject.setRectimemillis(
                        (long) TimeUtility.framesToMillisAt(metadata.recordingDuration, metadata.fps));
                projectObject.setTimestamp(Calendar.getInstance().getTime());
                projectObject.setFilePath(fileObject.getFilePath());
                template.setProjectObject(projectObject);
                template.setMyTemplate(true);
                // An item is marked blocked only when the preferences' set holds exactly the same
                // path string.
                template.setSyncBlocked(syncBlockedTemplates.contains(fileObject.getFilePath()));

                myTemplates.add(template);
            }

        } catch (Exception e)
        {
            DebugUtility.logIf(true, "My templates: problem creating template object");
        }

        TemplateCategoryItemObject categoryItemObject = new TemplateCategoryItemObject();
        categoryItemObject.setTemplates(myTemplates);
        categoryItemObject.setHidden(true);
        return categoryItemObject;
    }

    /**
     * Reports which source a project came from and, when createEvent is set, also a creation event
     * with the orientation. A user template is reported as CustomTemplate with a null name, so its
     * name is not sent; a built-in template sends its name.
     */
    public static void sendTemplateAnalytics(
            ProjectTemplate template, boolean createEvent, ProjectOrientationType projectOrientationType)
    {
        AnalyticsProjectSource source;
        String templateName;
        if (template.isMyTemplate())
        {
            source = AnalyticsProjectSource.CustomTemplate;
            templateName = null;
        }
        else
        {
            source = AnalyticsProjectSource.Template;
            templateName = template.getName();
        }

        AnalyticsUtility.getInstance().notifyProjectFromSource(source, templateName);
        if (createEvent)
        {
            AnalyticsUtility.getInstance().notifyProjectCreated(projectOrientationType, source, templateName, true);
        }
    }

    /**
     * Builds an asset-relative path: for example, locale "en" and template "Intro" give
     * "en/Intro/metadata.json". It has no leading slash, because AssetManager paths are relative
     * to the assets root.
     */
    public static String getMetadataPath(String templateName, String locale)
    {
        return locale + File.separator + templateName + File.separator + "metadata.json";
    }

    public static String getMetadataFilePath(String projectPath)
    {
        return projectPath + File.separator + "metadata.json";
    }

    /**
     * Mixes "/" with File.separator, which is "/" on Android, so the URL stays uniform.
     */
    public static String getThumbnailUrl(String templateName, String locale)
    {
            return "file:///android_asset/" + locale + "/" + templateName
                    + File.separator + ProjectPathNames.Companion.getPlaceholderPath();
    }

    /**
     * Reads a project's metadata.json whole and parses it as JSON. It returns null when the file
     * can't be opened or read, and also when the text isn't valid JSON, since JSONValue.parse
     * returns null then. A top-level value that isn't an object makes the cast throw, and that
     * exception is not caught here.
     */
    public static Map loadProjectMetadata(String projectPath)
    {
        String filePath = getMetadataFilePath(projectPath);
        Map map = null;
        InputStream is = null;
        try
        {
            is = SentryFileInputStream.Factory.create(new FileInputStream(filePath), filePath);
            // The buffer is sized from available(), which for a local file is its remaining byte
            // count, and is filled by a single read.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            String json = new String(buffer, StandardCharsets.UTF_8);
            map = (JSONObject) JSONValue.parse(json);
        }
        catch (IOException e)
        {
            DebugUtility
                    .logIf(true, "My templates: error loading project metadata: " + e.getMessage());
        }
        finally
        {
            // The close happens in finally so the stream is released on every path; a failure to
            // close is only logged.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    DebugUtility.logIf(true,
                                       "My templates: error loading project metadata: " + e.getMessage());
                }
            }
        }
        return map;
    }

    /**
     * Follows the same reading and null-on-failure rules as loadProjectMetadata, but opens the
     * file through the AssetManager at the path from getMetadataPath.
     */
    public static Map loadAssetMetadata(AssetManager assetManager, String templateName, String locale)
    {
        Map map = null;
        InputStream is = null;
        try
        {
            is = assetManager.open(getMetadataPath(templateName, locale));
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            String json = new String(buffer, StandardCharsets.UTF_8);
            map = (JSONObject) JSONValue.parse(json);
        }
        catch (IOException e)
        {
            DebugUtility.logIf(true, "Assets templates: error loading project metadata: " + e.getMessage());
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    DebugUtility.logIf(true, "Assets templates: error loading project metadata: " + e.getMessage());
                }
            }
        }
        return map;
    }
}
