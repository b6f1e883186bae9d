/*
 * Declares the canvas contract on top of the puppet-family contract. It adds a zoom matrix and a
 * camera zoom matrix, listeners for zoom changes, hierarchy and zoom track managers, and three
 * named layers: background, foreground and pointers. Graphic puppets are exposed both as one map
 * keyed by puppet class and as a list for each layer. The inherited identity, date, type, lock,
 * user-info, link and origin members are declared again with @Override and the same signatures.
 */
package com.evnenor.core.types.puppetsfamilies;

import androidx.annotation.Nullable;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCHierarchyTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.ZoomTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCUserInfo;
import com.evnenor.core.types.enums.ObjectOrigin;
import com.evnenor.operations.Operation;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IMCCanvas extends IMCPuppetFamily
{
    @Override
    void setCreationDate(long creationDate);

    @Override
    void setLastChangeDate(long lastChangeDate);

    @Override
    void setUniqueID(String uniqueID);

    @Override
    void setUniqueID(UUID uniqueID);

    @Override
    UUID getUniqueID();

    @Override
    String getCanonicalUniqueID();

    @Override
    void setType(String type);

    @Override
    String getType();

    @Override
    void setAllMCObjectData(long creationDate, long lastChangeDate, String uniqueID,
                            String objectName, List userData,
                            String originID, ObjectOrigin origin);

    @Override
    boolean hasAnyLock();

    @Override
    boolean isLocked(LockChangePropertyType type);

    @Override
    void removeLock(LockChangePropertyType type);

    @Override
    void removeLocks();

    @Override
    void addLock(LockChangePropertyType lType, Operation operation);

    @Override
    long getLastChangeDate();

    @Override
    long getCreationDate();

    @Override
    MCUserInfo getMCUserInfo(String uid);

    @Override
    void addMCUserInfo(MCUserInfo userInfo);

    @Override
    Map getMap(boolean shouldUsePortraitHack);

    @Override
    @Nullable
    String getObjectLink();

    @Override
    void setObjectLink(@Nullable String objLink);

    @Override
    void setOrigin(ObjectOrigin origin);

    @Override
    ObjectOrigin getOrigin();

    /**
     * Listeners are added and removed one instance at a time. The listener type is nested in
     * MCCanvas, so this interface depends on that class.
     */
    void addZoomChangeListener(MCCanvas.IZoomChangeListener izoomChangeListener);

    void removeZoomChangeListener(MCCanvas.IZoomChangeListener izoomChangeListener);

    void cleanZoomChangeListeners();

    /**
     * Each key is a graphic puppet class, and its value is the list of puppets stored under that
     * class.
     */
    Map<Class<? extends IGraphicPuppet>, List<IGraphicPuppet>> getAllGraphicPuppets();

    List<IGraphicPuppet> getBackgroundLayerPuppets();

    List<IGraphicPuppet> getForegroundLayerPuppets();

    List<IGraphicPuppet> getPointerLayerPuppets();

    /**
     * The class argument has the same type as the keys of getAllGraphicPuppets, so the caller
     * names the key as well as the puppet.
     */
    boolean isInGraphicPuppetMap(IGraphicPuppet puppet, Class<? extends IGraphicPuppet> className);

    MCHierarchyTrackManager getHierarchyTrackManager();

    ZoomTrackManager getZoomTrackManager();

    MCHierarchyFrame getCanvasHierarchyFrame();

    /**
     * Accepts the general MCIFrame type, while getCanvasHierarchyFrame returns the narrower
     * MCHierarchyFrame.
     */
    void setCanvasHierarchy(MCIFrame garbageFrame);

    EE4AMatrix getZoomMatrix();

    /**
     * The camera zoom matrix has its own getter and setters, separate from getZoomMatrix.
     */
    EE4AMatrix getCameraZoomMatrix();

    void setCameraZoomMatrix(EE4AMatrix ee4AMatrix);

    /**
     * The overloads add a TouchAction from ITrackManager and then an export flag. setZoomMatrix
     * has only the one-argument and three-argument forms.
     */
    void setCameraZoomMatrix(EE4AMatrix ee4AMatrix, ITrackManager.TouchAction action);

    void setCameraZoomMatrix(EE4AMatrix ee4AMatrix, ITrackManager.TouchAction action, boolean export);

    void setZoomMatrix(EE4AMatrix ee4AMatrix);

    void setZoomMatrix(EE4AMatrix ee4AMatrix, ITrackManager.TouchAction action, boolean export);

    /**
     * The layer accessors return the concrete MCPuppetFamily class, not an interface.
     */
    MCPuppetFamily getPointersLayer();

    MCPuppetFamily getForegroundLayer();

    MCPuppetFamily getBackgroundLayer();
}
