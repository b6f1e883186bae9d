package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

/*
The active slides manager to manage and manipulate the slides in the active notebook
 */
public class SlidesManager implements IDeletable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public SlidesManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SlidesManager cwrapper) {
    if (cwrapper == null) {
      return 0L;
    }
    return cwrapper.swigCPtr;
  }

  @Override
  public void finalize() {
    this.delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_SlidesJNI.delete_SlidesManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes no skipRecordedSlides argument, so the native default applies to it.
   */
  public boolean changeBackground(StringList slideIds, Background background,
      boolean applyExclusiveAccess) {
    return Bindings_SlidesJNI.SlidesManager_changeBackground__SWIG_1(swigCPtr, this,
        StringList.getCPtr(slideIds), slideIds, Background.getCPtr(background), background,
        applyExclusiveAccess);
  }

  /**
   * Passes neither flag, so native defaults apply to both.
   */
  public boolean changeBackground(StringList slideIds, Background background) {
    return Bindings_SlidesJNI.SlidesManager_changeBackground__SWIG_2(swigCPtr, this,
        StringList.getCPtr(slideIds), slideIds, Background.getCPtr(background), background);
  }

  /**
   * Adds a new slide to the active slide set. This operation will insert the slide in the current
   * slide index. See {@link SlidesManager#addAt(int, Background)} to insert at a
   * desired specific index.
   * @param background the background to use for the new slide.
   * @return the id of the new slide, or empty string if the slide couldn't be added.
   */
  public String add(Background background) {
    // Only the background pointer is passed, not the wrapper, so the wrapper stays reachable only
    // through the caller's reference.
    return Bindings_SlidesJNI.SlidesManager_add(swigCPtr, this, Background.getCPtr(background));
  }

  /**
   * Adds a new slide at the given index. If the provided index is out of bounds, the slide will be
   * added at the end of the current slides.
   *
   * @param index the index where to add the new slide.
   * @param background the background to use for the new slide.
   * @return the id of the new slide, or empty string if the slide couldn't be added.
   */
  public String addAt(int index, Background background) {
    return Bindings_SlidesJNI.SlidesManager_addAt(swigCPtr, this, index, Background.getCPtr(background));
  }

  /**
   * Get a list of all slides in the active slide set. The slides are ordered corresponding
   * to the their respective order.
   *
   * @return a list of all slides in the active slide set.
   */
  public SlideList all() {
    // The caller owns the returned list; elements taken from it are views that become invalid once
    // it is deleted.
    return new SlideList(Bindings_SlidesJNI.SlidesManager_all(swigCPtr, this), true);
  }

  /**
   * Indicates whether a slide can be added to the active slide set.
   *
   * @return true if a slide is addable, otherwise false.
   */
  public boolean canAdd() {
    return Bindings_SlidesJNI.SlidesManager_canAdd(swigCPtr, this);
  }

  /**
   * Indicates whether the current slide can be changed.
   *
   * @return true if the slide can be changed, otherwise false.
   */
  public boolean canChange() {
    return Bindings_SlidesJNI.SlidesManager_canChange(swigCPtr, this);
  }

  /**
   * Indicates whether the background of a slide can be changed.
   *
   * @return true if the background can be changed, otherwise false.
   */
  public boolean canChangeBackground() {
    return Bindings_SlidesJNI.SlidesManager_canChangeBackground(swigCPtr, this);
  }

  /**
   * Indicates whether a slide current slide can be swapped to the next slide.
   *
   * @return true if we can change to next, otherwise false.
   */
  public boolean canChangeToNext() {
    return Bindings_SlidesJNI.SlidesManager_canChangeToNext(swigCPtr, this);
  }

  /**
   * Indicates whether a slide can be swapped to the previous slide.
   *
   * @return true if we can change to previous, otherwise false.
   */
  public boolean canChangeToPrevious() {
    return Bindings_SlidesJNI.SlidesManager_canChangeToPrevious(swigCPtr, this);
  }

  /**
   * Indicates whether a slide can be duplicated.
   *
   * @return true if a slide is duplicatable, otherwise false.
   */
  public boolean canDuplicate() {
    return Bindings_SlidesJNI.SlidesManager_canDuplicate(swigCPtr, this);
  }

  /**
   * Indicates whether we can remove at least one slide from the active slide set.
   *
   * @return true if at least a slide is removable, otherwise false.
   */
  public boolean canRemove() {
    return Bindings_SlidesJNI.SlidesManager_canRemove(swigCPtr, this);
  }

  /**
   * Indicates whether there is a recording attached to the current slide. If so we can remove it
   * from the current slide.
   *
   * @return true if we can remove the recording from the active slide set, otherwise false.
   */
  public boolean canRemoveRecording() {
    return Bindings_SlidesJNI.SlidesManager_canRemoveRecording(swigCPtr, this);
  }

  /**
   * Indicates whether we can reorder the slides in the active slide set.
   *
   * @return true if we can reorder the slides, otherwise false.
   */
  public boolean canReorder() {
    return Bindings_SlidesJNI.SlidesManager_canReorder(swigCPtr, this);
  }

  public boolean changeBackground(StringList slideIds, Background background,
      boolean applyExclusiveAccess, boolean skipRecordedSlides) {
    return Bindings_SlidesJNI.SlidesManager_changeBackground__SWIG_0(swigCPtr, this,
        StringList.getCPtr(slideIds), slideIds, Background.getCPtr(background), background,
        applyExclusiveAccess, skipRecordedSlides);
  }

  /**
   * Changes the slide to a given slide id.
   *
   * @param slideId id of the slide to switch to.
   * @return the change slide job that can be awaited on.
   */
  public ChangeSlideJob changeToId(String slideId) {
    // The caller owns the returned job and should delete it when finished.
    return new ChangeSlideJob(Bindings_SlidesJNI.SlidesManager_changeToId(swigCPtr, this, slideId), true);
  }

  /**
   * Changes the slide to a given slide index.
   *
   * @param index index to switch to.
   * @return the change slide job that can be awaited on.
   */
  public ChangeSlideJob changeToIndex(int index) {
    return new ChangeSlideJob(Bindings_SlidesJNI.SlidesManager_changeToIndex(swigCPtr, this, index), true);
  }

  /**
   * Get the number of slides contained in the active slide set.
   *
   * @return the number of slides in the active slide set.
   */
  public int count() {
    return Bindings_SlidesJNI.SlidesManager_count(swigCPtr, this);
  }

  /**
   * Get the current slide id. The current slide is the id of the active slide that may be displayed
   *
   * @return the current slide id.
   */
  public String currentId() {
    return Bindings_SlidesJNI.SlidesManager_currentId(swigCPtr, this);
  }

  /**
   * Get the index of the current slide.
   *
   * @return the index of the current slide.
   */
  public int currentIndex() {
    return Bindings_SlidesJNI.SlidesManager_currentIndex(swigCPtr, this);
  }

  /**
   * Gets the background of the current slide
   *
   * @return a background object for the current slide.
   */
  public Background currentSlideBackground() {
    // Caller owns the returned background.
    return new Background(Bindings_SlidesJNI.SlidesManager_currentSlideBackground(swigCPtr, this), true);
  }

  /**
   * Gets the default background for the notebook
   *
   * @return the default slide background.
   */
  public Background defaultBackground() {
    return new Background(Bindings_SlidesJNI.SlidesManager_defaultBackground(swigCPtr, this), true);
  }

  /**
   * Duplicate the slides contained in the list of ids to create new slides(same slide content,
   * but different ids). New slides are appended to the end of the slides list.
   */
  public boolean duplicate(StringList ids, boolean dontSkipRecodedSlides) {
    // The flag is passed through unchanged under its spelled name; its meaning is decided
    // natively.
    return Bindings_SlidesJNI.SlidesManager_duplicate(swigCPtr, this, StringList.getCPtr(ids), ids, dontSkipRecodedSlides);
  }

  /**
   * Gets the background of the given slide.
   *
   * @param slideId the id of the slide to check
   * @return the background of the slide, or null if there is none.
   */
  public Background getBackgroundFor(String slideId) {
    // 0 from native code means the slide has no background, and that is mapped to null.
    long cPtr = Bindings_SlidesJNI.SlidesManager_getBackgroundFor(swigCPtr, this, slideId);
    if (cPtr == 0L) {
      return null;
    }
    return new Background(cPtr, true);
  }

  /**
   * get the number of the document objects on the given slide
   *
   * @param slideId the id of the slide to check
   * @return the number of the document objects on the given slide
   */
  public int getDocumentObjectsCount(String slideId) {
    return Bindings_SlidesJNI.SlidesManager_getDocumentObjectsCount(swigCPtr, this, slideId);
  }

  /**
   * get the maximum number of video objects that can be recorded.
   *
   * @return maximum number of video objects that can be recorded.
   */
  public int getMaximumSimultaneouslyRecordedVideoObjectsCountPerSlide() {
    return Bindings_SlidesJNI.SlidesManager_getMaximumSimultaneouslyRecordedVideoObjectsCountPerSlide(swigCPtr, this);
  }

  /**
   * get the maximum number of video objects that can be played
   *
   * @return the maximum number of video objects per slide
   */
  public int getMaximumVideoObjectsCountPerSlide() {
    return Bindings_SlidesJNI.SlidesManager_getMaximumVideoObjectsCountPerSlide(swigCPtr, this);
  }

  /**
   * get the number of video objects that are being recorded
   *
   * @param slideId the id of the slide to check
   * @return The number of video objects being recorded
   */
  public int getSimultaneouslyRecordedVideoObjectsCount(String slideId) {
    return Bindings_SlidesJNI.SlidesManager_getSimultaneouslyRecordedVideoObjectsCount(swigCPtr, this, slideId);
  }

  /**
   * get the number of video objects on the given slide
   *
   * @param slideId the id of the slide to check
   * @return int the video object count on the given slide
   */
  public int getVideoObjectsCount(String slideId) {
    return Bindings_SlidesJNI.SlidesManager_getVideoObjectsCount(swigCPtr, this, slideId);
  }

  /**
   * Verify if the slide specified by the id will have some drawing annotations when exporting to
   * PDF.
   *
   * @param slideId id of the slide to check.
   *
   * @return true if there will be some drawing annotations
   */
  public boolean hasVisibleDrawingAnnotations(String slideId) {
    return Bindings_SlidesJNI.SlidesManager_hasVisibleDrawingAnnotations(swigCPtr, this, slideId);
  }

  /**
   * Move the slide from its current index to a different given index. Valid indexes are in the
   * range [0, count()-1]. Out-of-range indexes are substituted with the upper bound when
   * the index exceeds it; It will be replaced with the lower bound(i.e.,0) when the index is below
   * the lower bound.
   *
   * @param slideId id of the slide to perform the operation to.
   * @param newIndex index where to move the slide to.
   */
  public boolean move(String slideId, int newIndex) {
    return Bindings_SlidesJNI.SlidesManager_move(swigCPtr, this, slideId, newIndex);
  }

  /**
   * Swap the current slide to next one. If the current slide is already the last one,
   * it will have no effect.
   *
   * @return ChangeSlideJob that can be waited on for completion of the change slide request.
   */
  public ChangeSlideJob next() {
    return new ChangeSlideJob(Bindings_SlidesJNI.SlidesManager_next(swigCPtr, this), true);
  }

  /**
   * Swap the current slide to previous one. If the current slide is already the first one,
   * it will have no effect.
   *
   * @return ChangeSlideJob that can be waited on for completion of the change slide request.
   */
  public ChangeSlideJob previous() {
    return new ChangeSlideJob(Bindings_SlidesJNI.SlidesManager_previous(swigCPtr, this), true);
  }

  /**
   * Remove the slides from the active slide set.
   *
   * @param ids ids of the slides to remove.
   * @return true if at least one slide was removed, otherwise false.
   */
  public boolean remove(StringList ids) {
    return Bindings_SlidesJNI.SlidesManager_remove(swigCPtr, this, StringList.getCPtr(ids), ids);
  }

  /**
   * Remove the recording from the currently active slide.
   *
   * @return true if recording was removed successfully.
   */
  public boolean removeRecording() {
    return Bindings_SlidesJNI.SlidesManager_removeRecording(swigCPtr, this);
  }

  /**
   * Remove the recording from all given slidesId.
   *
   * @param slidesId StringList of slideIds which recording needs to be removed.
   * @return true if recording was removed successfully.
   */
  public boolean removeRecordingFromIds(StringList slidesId) {
    return Bindings_SlidesJNI.SlidesManager_removeRecordingFromIds(swigCPtr, this, StringList.getCPtr(slidesId), slidesId);
  }

  /**
   * Changes only whether delete frees the native object; the pointer itself is kept.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * get the thumbnail path of a given slide
   *
   * @param slideId the id of the slide to check
   * @return the path of the thumbnail
   */
  public String thumbnailPath(String slideId) {
    return Bindings_SlidesJNI.SlidesManager_thumbnailPath(swigCPtr, this, slideId);
  }

  /**
   * Updates the thumbnails of the given slides.
   *
   * @param slidesId ids of the slides whose thumbnails need an update
   */
  public void updateThumbnails(StringList slidesId) {
    Bindings_SlidesJNI.SlidesManager_updateThumbnails(swigCPtr, this, StringList.getCPtr(slidesId), slidesId);
  }

}
