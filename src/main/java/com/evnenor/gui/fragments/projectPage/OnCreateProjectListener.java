/*
 * Callback for project creation. Success passes the orientation and file type mapper, and failure
 * passes a name.
 */
package com.evnenor.gui.fragments.projectPage;

import com.evnenor.legacytypes.ProjectOrientationType;
import com.evnenor.utility.FileTypeMapper;

public interface OnCreateProjectListener {
  void onProjectCreated(ProjectOrientationType projectOrientationType, FileTypeMapper fileTypeMapper);
  void onProjectCreateError(String name);
}
