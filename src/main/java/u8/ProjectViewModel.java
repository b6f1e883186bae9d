package u8;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.core.Project;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.MCTemplateColor;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.projectsave.modelsave.ProjectAutosaveService;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import application.TemplateType;
import u6.ProjectPaths;
import u6.ProjectStorage;
import u6.SessionSync;
import v5.ProjectCreationInfo;

/**
 * The project of the older editor com.evnenor.core.activities.MainActivity; it outlives the activity, so a
 * recreated editor gets the same project back. Its events tell the editor how creating, opening, saving and
 * closing the project went.
 */
public class ProjectViewModel extends ViewModel {
    public final LazyValue<Project> project =
            new LazyValue<>(() -> new Project(ProjectOrientationType.ProjectOrientationLandscape));
    public final LazyValue<SessionSync> sessionSync = new LazyValue<>(SessionSync::new);
    public final LazyValue<AutoSaver> autoSaver = new LazyValue<>(AutoSaver::new);

    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<Boolean> recordingModeActive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> error = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saved = new MutableLiveData<>();
    public final MutableLiveData<Boolean> opened = new MutableLiveData<>();
    public final MutableLiveData<Boolean> closed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> created = new MutableLiveData<>();

    /**
     * The colours given with the project at creation, by template type; they take the place of the colours
     * generated from the background.
     */
    private final Map<TemplateType, List<MCTemplateColor>> templateColors = new EnumMap<>(TemplateType.class);

    public List<MCTemplateColor> getTemplateColors(TemplateType templateType, List<MCTemplateColor> generated) {
        List<MCTemplateColor> given = templateType != null ? templateColors.get(templateType) : null;
        return given != null && !given.isEmpty() ? given : generated;
    }

    /**
     * Sets up the project from the launch extras once the slide size is known: where it is opened from and
     * kept, its template colours; the created event then lets the editor bind to it.
     */
    public void createProject(ProjectCreationInfo info) {
        Project current = project.get();
        ProjectPaths.openPath = info.openPath;
        ProjectStorage.getInstance().setRecoveryPath(info.workingPath != null ? info.workingPath : info.openPath);
        if (info.templateType != null && info.templateColors != null) {
            templateColors.put(info.templateType, info.templateColors);
        }
        MCTemplate template = current.getTemplate();
        if (template != null && info.backgroundColor != null) {
            template.setBackgroundColor(info.backgroundColor);
        }
        title.setValue(current.getName());
        created.setValue(Boolean.TRUE);
    }

    /**
     * Saves the project now and then, while the editor is open.
     */
    public static class AutoSaver {
        public void start(Project project) {
            ProjectAutosaveService.getInstance().scheduleAutosave(project);
        }

        public void stop() {
            ProjectAutosaveService.getInstance().savingTask.cancel();
        }
    }

    @Override
    public void onCleared() {
        autoSaver.get().stop();
    }
}
