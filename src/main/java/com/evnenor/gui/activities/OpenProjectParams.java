/*
 * Returns a fixed toString text that lists project-open parameters with default values. The class
 * holds no fields, so the text is the same for every instance.
 */
package com.evnenor.gui.activities;

public class OpenProjectParams
{
    @Override
    public final String toString()
    {
        return "OpenProjectParams{mFilesToCreateProject=null, mPermissionsRequested=null, mIsPersistent=false, mOpenCollaborationInviteDialog=false, mProjectOrientation=null, mTemplate=null, mProjectOpenPath='null', mProjectWorkignPath='null', mIsTemplateProject=false, mCurrentScreenSize=null, mDefaultProjectName='null', mCopyProjectBeforeOpen=true, mIsRecoveryProject=false, mIsCollaboration=false}";
    }
}
