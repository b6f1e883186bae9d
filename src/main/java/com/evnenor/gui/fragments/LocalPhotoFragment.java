/*
 * Browses local files like LocalFileFragment, but asks the loader for image types only.
 */
package com.evnenor.gui.fragments;

import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.evnenor.cloudservices.InsertDialogMode;
import com.evnenor.cloudservices.ResourceType;

public class LocalPhotoFragment extends LocalFileFragment
{
    /**
     * Folder is kept in the list so that subfolders still show up and can be opened while other
     * files are filtered out.
     */
    public static final ResourceType[] IMAGE_RESOURCE_TYPES =
    {
        ResourceType.Image,
        ResourceType.BmpImage,
        ResourceType.GifImage,
        ResourceType.JpgImage,
        ResourceType.PngImage,
        ResourceType.Folder
    };

    public LocalPhotoFragment(DialogFragment dialogFragment, String title, GridView gridView, boolean isExternal, InsertDialogMode mode, boolean loadElements)
    {
        super(dialogFragment, title, gridView, isExternal, mode, loadElements);
    }

    @Override
    public ResourceType[] getResourceTypes()
    {
        return IMAGE_RESOURCE_TYPES;
    }
}
