package com.evnenor.core.interfaces;

import com.evnenor.core.IMCObject;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCAssetManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCMetadata;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.modelscreen.MCModelScreen;
import com.evnenor.tools.mathtools.MathToolsController;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 Interface for Projects. Project holds the list of slides, assets and listeners of playing and recording.
 */
public interface IProject extends IMCObject, IModifiable {
    /**
     * Default project canvas size, 1920 by 1080.
     */
    public static final MCSize DEFAULT_SIZE = new MCSize(1920.0F, 1080.0F);
    public Slide getCurrentSlide();
    /**
     * Boxed, so implementations may return null when no slide is current.
     */
    public Integer getCurrentSlideIndex();
    public InfoSlide getCurrentInfoSlide();
    public InfoSlide getInfoSlide(int index);

    public void setCloudPopupListener(Project.IOnProject2CloudServicePopupListener listener);

    /// Returns number of Slides in the Project
    public int getSlideCount();
    /// Sets new folder name for project.
    public void setFolderName(String name);

    /// Returns name of the Project
    public String getName();
    /// Sets Project name.
    public void setName(String name);

    public void setSaveEnabled(boolean enabled);

    public void saveAsync();

    /**
     * Packs the project's files into the zip file, stopping between files once cancelled is set.
     */
    void generateZip(File zipFile, AtomicBoolean cancelled);

    /**
     * Holds back the rendering of the project's assets; requests made meanwhile wait for
     * resumeRendering.
     */
    void pauseRendering();

    void resumeRendering();

    public void setMathTools(MathToolsController math_tools);

    public boolean isReadOnly();
    /// Sets current time of the project.
    public void setCurrentTime(MCTime time);

    public void save();

    public void closeProject();

    /// Returns Slide for index
    public ISlide getSlide2(int slideIndex);

    public boolean isPlaying();

    public EE4AMatrix getProjectionMatrix();

    public MCTemplate getTemplate();
    public void setTemplate(MCTemplate template);

    public void clearCache();
    /**
     * Direct access to the manager; addAsset and getAssetById act on project assets by id.
     */
    public MCAssetManager getAssetManager();
    /**
     * The argument is an asset id string, not a name.
     */
    public MCAsset getAssetById(String nameOfObject);
    public void addAsset(MCAsset asset);
    public MCModelScreen getModelScreen();
    public void addSlideChangedListener(ISlideChangedListener listener);

    public void addPlayStateListener(IPlayStateListener listener);
    public void removePlayStateListener(IPlayStateListener listener);
    public void addRecordStateListener(IRecordStateListener listener);
    public void removeRecordStateListener(IRecordStateListener listener);
    public void addFrameChangeListener(ICurrentFrameChangeListener listener);
    public void removeFrameChangeListener(ICurrentFrameChangeListener listener);
    public IProjectViewGroup getProjectViewGroup();
    public void addProjectViewGroup(IProjectViewGroup viewGroup);

    MCMetadata getMetadata();
    void setMetadata(MCMetadata metadata);
    ArrayList getSlides();

    ArrayList<InfoSlide> getInfoSlideList();

    void insertInfoSlide(InfoSlide infoSlide, int index);

    void addInfoSlide(InfoSlide infoSlide);

    void removeInfoSlide(InfoSlide infoSlide);

    int indexOfInfoSlide(InfoSlide infoSlide);

    int findSlideIndex(String slideId);

    boolean hasUnsavedChanges();

    /**
     * Position is in milliseconds, unlike playRecordingAt, which takes microseconds.
     */
    void seekTo(long posMiliSec);

    /**
     * Delay is in milliseconds.
     */
    void runDelayed(Runnable r, int postDelayMs);

    @Override
    UUID getUniqueID();
}
