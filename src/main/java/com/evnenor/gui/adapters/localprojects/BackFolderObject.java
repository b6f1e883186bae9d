/*
 * A FolderObject whose getName returns null, whatever the base class would report.
 */
package com.evnenor.gui.adapters.localprojects;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

public class BackFolderObject extends FolderObject
{
    @Override
    public final String getName()
    {
        return null;
    }
}
