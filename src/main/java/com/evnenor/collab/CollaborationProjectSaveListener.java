/*
 * Receives project save callbacks for collaboration. Nothing happens when a save starts; only the
 * finish of a save is handled.
 */
package com.evnenor.collab;

import com.evnenor.projectsave.IProjectUserSaver;

import java.io.File;

final class CollaborationProjectSaveListener implements IProjectUserSaver.ISaveListener
{

    @Override
    public final void onSaveStarted(IProjectUserSaver.SaveType saveType)
    {
    }

    @Override
    public final void onSaveFinished(IProjectUserSaver.SaveType saveType, IProjectUserSaver.SaveStatus saveStatus, File file)
    {
        throw null;
    }
}
