package v5;

import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.MCTemplateColor;
import com.evnenor.core.types.ProjectOrientationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import application.TemplateType;

/**
 * What the older editor asks the project view model to create or open: the launch extras, the template and its
 * colours, and the slide size once the slide view is laid out.
 */
public class ProjectCreationInfo {
    /**
     * Files to insert, by kind (ProjectFilesVideo, ProjectFilesImages, ProjectFilesAudio, ProjectFilesDocs,
     * ProjectFilesText).
     */
    public HashMap<String, ArrayList> files;
    public ArrayList<String> permissions;
    public Boolean persistentMode;
    public Boolean isTemplate;
    public boolean openInviteDialog;
    public ProjectOrientationType orientation;
    public TemplateType templateType;
    public MCColor backgroundColor;
    public List<MCTemplateColor> templateColors;
    public String openPath;
    public String workingPath;
    public MCSize size;
}
