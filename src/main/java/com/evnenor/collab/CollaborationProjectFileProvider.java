/*
 * Provides the collaboration project file and receives project content changes. It also declares
 * an empty save-status listener type.
 */
package com.evnenor.collab;

import com.evnenor.collab.interfaces.ICollaborationProjectFileProvider;
import com.evnenor.core.interfaces.IProjectContentChangeListener;

public class CollaborationProjectFileProvider
    implements ICollaborationProjectFileProvider, IProjectContentChangeListener
{
    public interface OnCollaborationSaveStatusListener
    {
    }
}
