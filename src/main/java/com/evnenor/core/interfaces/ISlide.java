/*
 * Contract for a slide as the rest of the program sees it: its puppets and the canvases holding
 * them, the soundtrack, the template, the Android view group it draws into, its recording time and
 * the matrices that place it on screen. Observers for added puppets, added audio puppets and
 * template changes register through it. The default methods add no state of their own. The list
 * helpers turn the raw, possibly null lists from getPuppets, getPuppetsOfType and getAllPuppets
 * into typed lists that are never null, and deselection is handed to the shared ToolsManager
 * instance.
 */
package com.evnenor.core.interfaces;

import android.view.ViewGroup;

import com.evnenor.core.IMCObject;
import com.evnenor.core.Slide;
import com.evnenor.core.SlideViewGroup;
import com.evnenor.core.puppets.AddPuppetParams;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.puppets.interfaces.IAudioPuppetAddedObserver;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.puppets.interfaces.IPuppetAddedObserver;
import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCSoundtrack;
import com.evnenor.core.types.puppetsfamilies.MaskCanvas;
import com.evnenor.tools.ToolsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 Interface implemented by slides
 */
public interface ISlide extends IMCObject, IModifiable, IMapObject
{
  public boolean isAnimated();

  public void addSlideListener(Slide.IOnSlide2ProjectListener slideListener);
  public SlideRecordingService getRecordingService();

  public boolean isValid();
  public boolean isEmpty();

  public void addMCAudioPuppet(IAudioPuppet audio);
  public MCSoundtrack getSoundtrack();
  public void addPuppetAddedObserver(IPuppetAddedObserver observer);
  public void removePuppetAddedObserver(IPuppetAddedObserver observer);
  public void addAudioPuppetAddedObserver(IAudioPuppetAddedObserver observer);
  public MaskCanvas getMaskCanvas();
  public MCCanvas getCanvas();
  public MCTemplate getTemplate();

  public boolean hasPuppets();

  public long getDuration();

  public void setTemplate(MCTemplate template);
  public void addTemplateChangedListener(ITemplateChangedListener listener);
  public void removeTemplateChangedListener(ITemplateChangedListener listener);

  public void release();

  // recording
  public void setTime(MCTime time);
  public MCTime getTime();

  //puppet
  int indexOfPuppet(IGraphicPuppet puppet);

  /**
   * getViewGroup returns a plain Android ViewGroup, while setViewGroup requires the concrete
   * SlideViewGroup.
   */
  ViewGroup getViewGroup();

  void setViewGroup(SlideViewGroup viewGroup);

  public boolean applyCanvasChanges(MCCanvas canvas, final HashMap changes, final boolean shouldRecord);
  public boolean addPuppetWithParams(IGraphicPuppet puppet, AddPuppetParams params);

  public MCPuppetFamily getPuppetFamily();
  public MCPuppetFamily getMainPuppetFamily();

  public void setPuppetSelected(IGraphicPuppet puppet, boolean selected);
  public boolean isPuppetOfType(IGraphicPuppet puppet, Class puppetType);
  public IGraphicPuppet getPuppet(UUID puppetID);
  public void setPuppetVisible(IGraphicPuppet puppet, boolean visible);

  void addPuppet(IGraphicPuppet puppet);

  IDrawingPuppet getDrawingPuppet();

  IEquationPuppet getEquationPuppet();

  /**
   * Makes the given equation puppet the one getEquationPuppet returns; null leaves none.
   */
  void setEquationPuppet(IEquationPuppet equationPuppet);

  List getChildPuppets();

  List<IGraphicPuppet> getPuppets();

  List getAllPuppets();

  boolean containsPuppet(IGraphicPuppet currentPuppet);

  ArrayList getPuppetList();

  IGraphicPuppet findPuppet(UUID uniqueID);

  boolean isEditingPuppetProperty();

  /**
   * Takes a raw Class and returns a raw List; the typed default getCanvasPuppets(Class) wraps it.
   */
  List getPuppetsOfType(Class puppetClass);

  /**
   * The puppets of the main canvas, as getPuppets gives them; empty when there are none.
   */
  @SuppressWarnings("unchecked")
  default List<IGraphicPuppet> getCanvasPuppets() {
    // A null from getPuppets becomes a fresh empty list, so callers can iterate without a null
    // check. Otherwise the list returned is exactly the one getPuppets gave.
    List puppets = getPuppets();
    return puppets != null ? (List<IGraphicPuppet>) puppets : new ArrayList<IGraphicPuppet>();
  }

  /**
   * The puppets of the main canvas of one puppet interface, as getPuppetsOfType gives them.
   */
  @SuppressWarnings("unchecked")
  default <T> List<T> getCanvasPuppets(Class<T> puppetClass) {
    // The cast is unchecked and nothing is filtered here, so elements are really of type T only if
    // getPuppetsOfType returns instances of puppetClass.
    List puppets = getPuppetsOfType(puppetClass);
    return puppets != null ? (List<T>) puppets : new ArrayList<T>();
  }

  /**
   * The puppets of the mask canvas (the erasers), as getAllPuppets gives them.
   */
  @SuppressWarnings("unchecked")
  default List<IGraphicPuppet> getMaskCanvasPuppets() {
    // Applies the same null-to-empty rule as getCanvasPuppets, here to the result of
    // getAllPuppets.
    List puppets = getAllPuppets();
    return puppets != null ? (List<IGraphicPuppet>) puppets : new ArrayList<IGraphicPuppet>();
  }

  Map getPuppetMap();

  IGraphicPuppet getSelectedPuppet();

  /**
   * Clears the selection on the slide; the selection is kept by the select tool.
   */
  default void deselectAll() {
    // No slide is passed along, so this clears whatever selection the tools manager holds,
    // whichever slide calls it.
    ToolsManager.getInstance().deselectAll();
  }

  void clearPuppets();

  void init();

  boolean isInitialized();

  void setCanvas(MCCanvas canvas);

  void updateEraserContours();

  void hideLaserPointers();

  EE4AMatrix getZoomMatrix();

  EE4AMatrix getCameraZoomMatrix();

  /**
   * Whether the slide has a camera view of its own, that is a camera zoom other than identity.
   */
  boolean isCameraSlide();

  EE4AMatrix getScreenMatrix();

  EE4AMatrix getViewMatrix();

  long getRecordingPosition();

  IGraphicPuppet findPuppetByObjectId(UUID uuid);

  IGraphicPuppet getTextPuppet();

  boolean isLocked2();

  boolean isRecording();

  void removePuppet(IGraphicPuppet puppet, boolean includeSubPuppetList);

  void removePuppetAndView(IGraphicPuppet puppet, boolean includeSubPuppetList);

  /**
   * Id accessors redeclared from a parent interface: getUniqueID returns a UUID, while setUniqueID
   * takes the id as a String and getCanonicalUniqueID returns one.
   */
  @Override
  String getCanonicalUniqueID();

  @Override
  UUID getUniqueID();

  @Override
  void setUniqueID(String uniqueID);
}
