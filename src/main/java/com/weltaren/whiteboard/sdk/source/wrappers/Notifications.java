/*
 * Wraps a native notifications object in a Java proxy that stores the object's address and an
 * ownership flag, and lets a caller register a NotificationCallback through the JNI bindings
 * class. The proxy frees the native side at most once, and only if it owns that memory, either
 * through an explicit delete call or when finalize runs. The nested classes are int-backed
 * constant sets, one per notification group plus NotificationDomain. Each set numbers its
 * constants 0, 1, 2 and so on in declaration order, and converts between those ints, the constant
 * objects and their names. Every set restarts at 0, so an int from one of them only has meaning
 * when read together with its class.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

/** Wrapper used to subscribe a [NotificationCallback] to SDK notifications.
 *
 *  Notifications are grouped by [NotificationDomain]; each domain has its own notification type class.
 */
public class Notifications implements IDeletable {
  /**
   * Address of the native object, held as a long. 0 means there is no native object, either
   * because the proxy was built with 0 or because delete has run. Being transient, it is left out
   * of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True while this proxy is responsible for freeing the native object. delete clears it before
   * freeing, so the native free happens at most once.
   */
  private transient boolean swigCMemOwn;

  /**
   * Binds to an existing native address and allocates nothing. cMemoryOwn decides whether delete
   * or finalize will later free that object, so pass true only when this proxy is the one meant to
   * release it.
   */
  public Notifications(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static, so it also accepts null. A null proxy maps to address 0; otherwise the stored address
   * is returned, and that is itself 0 once delete has run.
   */
  public static long getCPtr(Notifications obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs when the garbage collector finalizes the proxy and forwards to delete, so the ownership
   * check and the zeroing of the address apply here too. If delete was already called explicitly,
   * this call does nothing.
   */
  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Synchronized, so a delete from user code and one from the finalizer thread cannot both pass
   * the checks and free the native object twice.
   */
  @Override
  public synchronized void delete() {
    // A zero address means the proxy was already deleted or never bound, so there is nothing to
    // release.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native call. If the native delete throws, a later call
        // skips freeing and only zeroes the address.
        swigCMemOwn = false;
        Bindings_NotificationsJNI.delete_Notifications(swigCPtr);
      }
      // Cleared even when the proxy does not own the object, so after delete a non-owning proxy
      // also reports address 0 through getCPtr.
      swigCPtr = 0;
    }
  }

  /**
   * Passes the native call both the raw addresses and the Java objects themselves, which keeps the
   * proxy and the callback reachable while native code runs. Call this before delete, because
   * afterwards swigCPtr is 0 and that 0 is what gets passed. A null callback is sent as address 0
   * by way of getCPtr.
   */
  public void subscribe(NotificationCallback notificationCallback) {
    Bindings_NotificationsJNI.Notifications_subscribe(swigCPtr, this, NotificationCallback.getCPtr(notificationCallback), notificationCallback);
  }

  /**
   * Changes ownership without touching the address. false makes delete and finalize skip the
   * native free; true makes this proxy release the object.
   */
  public void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }

  /** Concerning interface zoom changes.
   *
   *  See also: Notifications
   */
  public static final class ZoomNotificationType {
    /**
     * Three constants, numbered in the order written: DidChangeIsZooming 0, DidChangeInterfaceZoom
     * 1, DidChangeInterfaceDrawingThickness 2. Each one-argument constructor takes the current
     * swigNext and then increments it.
     */
    public final static ZoomNotificationType
      DidChangeIsZooming = new ZoomNotificationType("DidChangeIsZooming"),
      DidChangeInterfaceZoom = new ZoomNotificationType("DidChangeInterfaceZoom"),
      DidChangeInterfaceDrawingThickness = new ZoomNotificationType("DidChangeInterfaceDrawingThickness");

    /**
     * This is the int exchanged with the native side; toInteger returns the same value, fixed at
     * construction.
     */
    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }
    /**
     * Returns the name passed at construction. For every constant here that name equals the field
     * name, so ZoomNotificationTypeMake(String) accepts exactly these strings.
     */
    @Override
    public String toString() {
      return swigName;
    }

    /**
     * The fast path reads swigValues at the given index when the index is in range and the
     * constant in that slot carries the same value; otherwise it scans every constant. Trace: 1
     * hits slot 1 and returns DidChangeInterfaceZoom, while 3 fails the bound check, the scan
     * finds nothing, and the call throws IllegalArgumentException.
     */
    public static ZoomNotificationType swigToEnum(int swigValue) {
      // Both bounds are tested before the array is read, and && short-circuits, so a negative or
      // oversized int never indexes the array.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // The fallback scan handles tables whose values differ from their positions, which the
      // explicit-value constructors can produce.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ZoomNotificationType.class + " with value " + swigValue);
    }

    /**
     * Implicit numbering: the constant takes swigNext as its value, and swigNext moves up by one
     * for the next constant.
     */
    private ZoomNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit numbering: fixes this constant's value and sets swigNext to value+1, so a
     * one-argument constant declared after it continues from there. For example, value 10 makes
     * the next implicit constant 11.
     */
    private ZoomNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Alias form: copies another constant's value, so two constants share one int and an int
     * lookup can return only one of them.
     */
    private ZoomNotificationType(String swigName, ZoomNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The int form simply delegates to swigToEnum, including its exception for unknown values.
     */
    public static ZoomNotificationType ZoomNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Compares each constant's name with equals, one by one, so case and spacing must match
     * exactly. "DidChangeInterfaceZoom" yields value 1; "didChangeInterfaceZoom" throws
     * IllegalArgumentException, and so does null, since equals(null) is false.
     */
    public static ZoomNotificationType ZoomNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ZoomNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Must be declared after the constants, because static fields initialize in textual order;
     * placed earlier, this array would hold nulls. Its order matches the values 0 to 2, which is
     * what lets swigToEnum's index path succeed.
     */
    private static ZoomNotificationType[] swigValues = { DidChangeIsZooming, DidChangeInterfaceZoom,
      DidChangeInterfaceDrawingThickness };
    /**
     * Until this initializer runs the field holds Java's default 0, and the constructors count up
     * from that. The initializer runs after all three constants are built and sets the field back
     * to 0; the private constructors create no further instances.
     */
    private static int swigNext = 0;
  }

  /** Voice chat state changes. */
  public static final class VoiceChatNotificationType {
    /**
     * Three constants, numbered in written order: DidChangeIsEnabled 0, DidChangeIsMuted 1,
     * WasMuted 2. RecordingNotificationType also has a DidChangeIsMuted, with value 6, so the name
     * alone does not tell the two sets apart.
     */
    public final static VoiceChatNotificationType
        DidChangeIsEnabled = new VoiceChatNotificationType("DidChangeIsEnabled"),
        DidChangeIsMuted = new VoiceChatNotificationType("DidChangeIsMuted"),
        WasMuted = new VoiceChatNotificationType("WasMuted");

    /**
     * Returns the same int as toInteger; both read the value set once in the constructor.
     */
    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 2 passes both bounds, and slot 2 holds WasMuted with value 2, so it is returned at
     * once. -1 fails the bound test, the scan matches nothing, and IllegalArgumentException is
     * thrown.
     */
    public static VoiceChatNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + VoiceChatNotificationType.class + " with value " + swigValue);
    }

    /**
     * Each constant above comes through here, which is why the three values run consecutively from
     * 0.
     */
    private VoiceChatNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Sets an explicit value and moves swigNext past it, so implicit constants declared after it
     * keep counting up from there.
     */
    private VoiceChatNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private VoiceChatNotificationType(String swigName, VoiceChatNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static VoiceChatNotificationType VoiceChatNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Name lookup over the three constants; "WasMuted" returns the constant with value 2, and any
     * string that matches no name throws.
     */
    public static VoiceChatNotificationType VoiceChatNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + VoiceChatNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Listed in value order, 0 to 2. Keeping this order in step with the declarations is what lets
     * swigToEnum find each constant directly by index.
     */
    private static VoiceChatNotificationType[] swigValues = { DidChangeIsEnabled, DidChangeIsMuted, WasMuted };
    /**
     * After the constants are built, this initializer sets the counter back to 0; only the
     * constructors read it.
     */
    private static int swigNext = 0;
  }

  /** Concerning track changes.
   *
   *  See also: Notifications
   */
  public static final class TracksNotificationType {
    /**
     * Two constants: TracksNeedUpdate is 0 and DidChangeTrackEditorActionsState is 1.
     */
    public final static TracksNotificationType
        TracksNeedUpdate = new TracksNotificationType("TracksNeedUpdate"),
        DidChangeTrackEditorActionsState = new TracksNotificationType("DidChangeTrackEditorActionsState");

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Alias of swigValue, returning the same stored int.
     */
    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * With two entries only 0 and 1 resolve. Any other int falls through the scan and throws
     * IllegalArgumentException.
     */
    public static TracksNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + TracksNotificationType.class + " with value " + swigValue);
    }

    private TracksNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit-value form. It pins the value and sets the counter to value+1 for whichever
     * one-argument constant follows.
     */
    private TracksNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private TracksNotificationType(String swigName, TracksNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static TracksNotificationType TracksNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Returns the constant whose toString equals the argument, so "TracksNeedUpdate" gives the
     * constant with value 0.
     */
    public static TracksNotificationType TracksNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + TracksNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Two-slot table in value order; slot 0 holds TracksNeedUpdate.
     */
    private static TracksNotificationType[] swigValues = { TracksNeedUpdate, DidChangeTrackEditorActionsState };
    private static int swigNext = 0;
  }

  /** Concerning tools configuration changes. */
  public static final class ToolsConfigurationNotificationType {
    /**
     * A single constant, DidChange, with value 0. MetadataNotificationType and
     * KeyboardNotificationType also name their only constant DidChange with value 0, so neither
     * the name nor the int identifies the set on its own.
     */
    public final static ToolsConfigurationNotificationType
        DidChange = new ToolsConfigurationNotificationType("DidChange");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Only 0 resolves: it passes 0 < 1 and 0 >= 0, and slot 0 holds DidChange. 1, -1 or any other
     * value throws after the scan.
     */
    public static ToolsConfigurationNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ToolsConfigurationNotificationType.class + " with value " + swigValue);
    }

    private ToolsConfigurationNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private ToolsConfigurationNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private ToolsConfigurationNotificationType(String swigName, ToolsConfigurationNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static ToolsConfigurationNotificationType ToolsConfigurationNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Only the exact string "DidChange" matches; anything else, null included, throws.
     */
    public static ToolsConfigurationNotificationType ToolsConfigurationNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ToolsConfigurationNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * One-element table, so the index path covers the only legal value.
     */
    private static ToolsConfigurationNotificationType[] swigValues = { DidChange };
    private static int swigNext = 0;
  }

  /** Concerning tools usage.
   *
   *   See also: Notifications
   */
  public static final class ToolsNotificationType {
    /**
     * Sixteen constants, numbered 0 to 15 in written order; for example DidTransformObjects 0,
     * DidUsePointer 9, DidGroupOrUngroup 10 and ShouldCancelDrawingRecognition 15. Inserting a
     * constant mid-list shifts every later value by one, so swigValues must gain the entry at the
     * same position.
     */
    public final static ToolsNotificationType
        DidTransformObjects = new ToolsNotificationType("DidTransformObjects"),
        DidTransformCanvas = new ToolsNotificationType("DidTransformCanvas"),
        DidAddShapeObject = new ToolsNotificationType("DidAddShapeObject"),
        DidAddTextObject = new ToolsNotificationType("DidAddTextObject"),

        DidFinishDrawing = new ToolsNotificationType("DidFinishDrawing"),

        DidUseCutOut = new ToolsNotificationType("DidUseCutOut"),

        DidUseFillObject = new ToolsNotificationType("DidUseFillObject"),

        DidUseFillBackground = new ToolsNotificationType("DidUseFillBackground"),

        DidTryToFillBackgroundObject = new ToolsNotificationType("DidTryToFillBackgroundObject"),

        DidUsePointer = new ToolsNotificationType("DidUsePointer"),

        /** Fires when the objects are grouped/ungrouped. */
        DidGroupOrUngroup = new ToolsNotificationType("DidGroupOrUngroup"),

        /** Fires when the user tries to erase an empty drawing. */
        DidTryToEraseEmptyDrawing = new ToolsNotificationType("DidTryToEraseEmptyDrawing"),

        DidTryToRecordVideoWithoutCameraPermission = new ToolsNotificationType("DidTryToRecordVideoWithoutCameraPermission"),

        DidStopRecordingMultimedia = new ToolsNotificationType("DidStopRecordingMultimedia"),

        /** Request to start shape recognition for the existing drawing. */
        ShouldRecognizeDrawing = new ToolsNotificationType("ShouldRecognizeDrawing"),

        /** Request to cancel shape recognition for the existing drawing. */
        ShouldCancelDrawingRecognition = new ToolsNotificationType("ShouldCancelDrawingRecognition");

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Same int as swigValue, exposed under a second name.
     */
    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 14 passes the bounds, and slot 14 holds ShouldRecognizeDrawing with value 14, so it
     * is returned directly. 16 lies past the last slot, finds no match in the scan, and throws.
     */
    public static ToolsNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ToolsNotificationType.class + " with value " + swigValue);
    }

    /**
     * Each declaration takes swigNext and then increments it, so the sixteenth constant ends up
     * with 15.
     */
    private ToolsNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value, after which swigNext becomes value+1 so that later implicit values follow on
     * from it.
     */
    private ToolsNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private ToolsNotificationType(String swigName, ToolsNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static ToolsNotificationType ToolsNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Scans all sixteen names; "DidUsePointer" returns the constant with value 9.
     */
    public static ToolsNotificationType ToolsNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ToolsNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * The order mirrors the declarations, so each constant sits in the slot equal to its value.
     */
    private static ToolsNotificationType[] swigValues = { DidTransformObjects, DidTransformCanvas, DidAddShapeObject,
      DidAddTextObject, DidFinishDrawing, DidUseCutOut, DidUseFillObject, DidUseFillBackground, DidTryToFillBackgroundObject,
      DidUsePointer, DidGroupOrUngroup, DidTryToEraseEmptyDrawing, DidTryToRecordVideoWithoutCameraPermission,
      DidStopRecordingMultimedia, ShouldRecognizeDrawing, ShouldCancelDrawingRecognition };
    private static int swigNext = 0;
  }

  /** Concerning text changes.
   *
   *   See also: Notifications
   */
  public static final class TextNotificationType {
    /**
     * A single constant, DidChangeState, with value 0. RecordingNotificationType has its own
     * DidChangeState, with value 3, and the two are separate objects.
     */
    public final static TextNotificationType
        /** Fires whenever the text state changes. */
        DidChangeState = new TextNotificationType("DidChangeState");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Only 0 maps to a constant; every other int throws IllegalArgumentException.
     */
    public static TextNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + TextNotificationType.class + " with value " + swigValue);
    }

    private TextNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private TextNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private TextNotificationType(String swigName, TextNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static TextNotificationType TextNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Accepts only "DidChangeState" and throws for any other string.
     */
    public static TextNotificationType TextNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + TextNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * One-element table holding DidChangeState at slot 0.
     */
    private static TextNotificationType[] swigValues = { DidChangeState };
    private static int swigNext = 0;
  }

  /** Concerning slides changes. */
  public static final class SlidesNotificationType {
    /**
     * Sixteen constants, numbered 0 to 15 in written order: DidChangeSlides 0,
     * DidChangeCurrentSlideIndex 3, DidChangeCanChange 4, DidChangeCanRemoveRecording 11,
     * DidUpdateSlideThumbnail 15.
     */
    public final static SlidesNotificationType
        DidChangeSlides = new SlidesNotificationType("DidChangeSlides"),
        DidChangeSlidesCount = new SlidesNotificationType("DidChangeSlidesCount"),
        DidChangeCurrentSlideId = new SlidesNotificationType("DidChangeCurrentSlideId"),
        DidChangeCurrentSlideIndex = new SlidesNotificationType("DidChangeCurrentSlideIndex"),
        DidChangeCanChange = new SlidesNotificationType("DidChangeCanChange"),
        DidChangeCanChangeToPrevious = new SlidesNotificationType("DidChangeCanChangeToPrevious"),
        DidChangeCanChangeToNext = new SlidesNotificationType("DidChangeCanChangeToNext"),
        DidChangeCanAdd = new SlidesNotificationType("DidChangeCanAdd"),
        DidChangeCanRemove = new SlidesNotificationType("DidChangeCanRemove"),
        DidChangeCanDuplicate = new SlidesNotificationType("DidChangeCanDuplicate"),
        DidChangeCanReorder = new SlidesNotificationType("DidChangeCanReorder"),
        DidChangeCanRemoveRecording = new SlidesNotificationType("DidChangeCanRemoveRecording"),
        DidChangeCanChangeBackground = new SlidesNotificationType("DidChangeCanChangeBackground"),
        DidChangeDefaultBackground = new SlidesNotificationType("DidChangeDefaultBackground"),
        DidChangeCurrentSlideBackground = new SlidesNotificationType("DidChangeCurrentSlideBackground"),
        DidUpdateSlideThumbnail = new SlidesNotificationType("DidUpdateSlideThumbnail");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 7 passes the bounds, and slot 7 holds DidChangeCanAdd with value 7. 16 and negative
     * values fail the bound test, match nothing in the scan, and throw.
     */
    public static SlidesNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + SlidesNotificationType.class + " with value " + swigValue);
    }

    /**
     * Consecutive numbering comes from here, each call taking the counter and then bumping it.
     */
    private SlidesNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit-value form; the counter resumes at value+1 after it.
     */
    private SlidesNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private SlidesNotificationType(String swigName, SlidesNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static SlidesNotificationType SlidesNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Name lookup; "DidChangeCurrentSlideIndex" gives value 3, and the match must be exact.
     */
    public static SlidesNotificationType SlidesNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + SlidesNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Sixteen entries in value order, so each constant's slot equals its value.
     */
    private static SlidesNotificationType[] swigValues = { DidChangeSlides, DidChangeSlidesCount, DidChangeCurrentSlideId,
      DidChangeCurrentSlideIndex, DidChangeCanChange, DidChangeCanChangeToPrevious, DidChangeCanChangeToNext,
      DidChangeCanAdd, DidChangeCanRemove, DidChangeCanDuplicate, DidChangeCanReorder, DidChangeCanRemoveRecording,
      DidChangeCanChangeBackground, DidChangeDefaultBackground, DidChangeCurrentSlideBackground, DidUpdateSlideThumbnail };
    private static int swigNext = 0;
  }

  /** Concerning renderer changes.
   *
   *  See also: Notifications
   */
  public static final class RendererNotificationType {
    /**
     * Two constants: DidChangeProcessingReason 0 and DidChangeIsPreviewingBackground 1. The doc
     * comments between declarations do not affect numbering.
     */
    public final static RendererNotificationType
        /** Invoked when the renderer processing reason changes. */
        DidChangeProcessingReason = new RendererNotificationType("DidChangeProcessingReason"),

    /** Invoked when background preview mode changes.
         */
    DidChangeIsPreviewingBackground = new RendererNotificationType("DidChangeIsPreviewingBackground");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 1 hits slot 1 and returns DidChangeIsPreviewingBackground; 2 is out of range, the
     * scan fails, and the call throws.
     */
    public static RendererNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + RendererNotificationType.class + " with value " + swigValue);
    }

    private RendererNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value, with the counter then set one past it.
     */
    private RendererNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private RendererNotificationType(String swigName, RendererNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static RendererNotificationType RendererNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * "DidChangeProcessingReason" returns the constant with value 0, and an unknown name throws.
     */
    public static RendererNotificationType RendererNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + RendererNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Two-slot table in value order.
     */
    private static RendererNotificationType[] swigValues = { DidChangeProcessingReason, DidChangeIsPreviewingBackground };
    private static int swigNext = 0;
  }

  /** Concerning recording changes. */
  public static final class RecordingNotificationType {
    /**
     * Seven constants, numbered 0 to 6 in written order: DidChangeFramesCount 0, DidChangeRate 2,
     * DidChangeState 3, DidChangeActionsState 5, DidChangeIsMuted 6.
     */
    public final static RecordingNotificationType
        DidChangeFramesCount = new RecordingNotificationType("DidChangeFramesCount"),
        DidChangeCurrentFrameIndex = new RecordingNotificationType("DidChangeCurrentFrameIndex"),
        DidChangeRate = new RecordingNotificationType("DidChangeRate"),
        DidChangeState = new RecordingNotificationType("DidChangeState"),
        DidChangeMode = new RecordingNotificationType("DidChangeMode"),
        DidChangeActionsState = new RecordingNotificationType("DidChangeActionsState"),
        DidChangeIsMuted = new RecordingNotificationType("DidChangeIsMuted");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 6 passes both bounds, and slot 6 holds DidChangeIsMuted with value 6. 7 fails the
     * upper bound and, after a scan that finds nothing, throws.
     */
    public static RecordingNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + RecordingNotificationType.class + " with value " + swigValue);
    }

    /**
     * Gives each of the seven constants the next counter value in turn, starting from 0.
     */
    private RecordingNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value; the counter becomes value+1 so that implicit numbering continues from it.
     */
    private RecordingNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private RecordingNotificationType(String swigName, RecordingNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static RecordingNotificationType RecordingNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * "DidChangeState" returns the constant with value 3, and names are compared exactly.
     */
    public static RecordingNotificationType RecordingNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + RecordingNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Seven entries in value order, so every constant is found by index without scanning.
     */
    private static RecordingNotificationType[] swigValues = { DidChangeFramesCount, DidChangeCurrentFrameIndex,
      DidChangeRate, DidChangeState, DidChangeMode, DidChangeActionsState, DidChangeIsMuted };
    private static int swigNext = 0;
  }

  /** Concerning editor changes. */
  public static final class EditorNotificationType {
    /**
     * Twenty-four constants, numbered 0 to 23 in written order: DidChangeSuspended 0,
     * DidChangeTool 10, OpenLink 13, DidUndo 17, DidRedo 18, DidRequestWebPuppetActivation 23. The
     * doc comments between declarations do not change the numbering.
     */
    public final static EditorNotificationType
        DidChangeSuspended = new EditorNotificationType("DidChangeSuspended"),
        DidChangeReadonly = new EditorNotificationType("DidChangeReadonly"),
        DidChangeCanUndoRedo = new EditorNotificationType("DidChangeCanUndoRedo"),

    /** sent when the current mode or the selection state changes.
         */
    DidChangeModeOrSelectionState = new EditorNotificationType("DidChangeModeOrSelectionState"),

    DidRestoreModeAndSelectionStateAfterSuspend = new EditorNotificationType("DidRestoreModeAndSelectionStateAfterSuspend"),

        DidChangeSelectionBoundingRect = new EditorNotificationType("DidChangeSelectionBoundingRect"),

    /** sent when selection rendering gets disabled or enabled.
         */
    DidChangeSelectionRenderingDisabled = new EditorNotificationType("DidChangeSelectionRenderingDisabled"),
        DidChangeIsSelectionMoving = new EditorNotificationType("DidChangeIsSelectionMoving"),
        DidChangeIsSelectionResizing = new EditorNotificationType("DidChangeIsSelectionResizing"),
        DidChangeIsCameraFollowingZoom = new EditorNotificationType("DidChangeIsCameraFollowingZoom"),
        DidChangeTool = new EditorNotificationType("DidChangeTool"),

    /** sent when the user activates a placeholder object.
         */
    ActivatePlaceholder = new EditorNotificationType("ActivatePlaceholder"),

        SelectBackground = new EditorNotificationType("SelectBackground"),
        OpenLink = new EditorNotificationType("OpenLink"),
        SetLink = new EditorNotificationType("SetLink"),

    EditDragACopyLink = new EditorNotificationType("EditDragACopyLink"),

    /** sent when the user tries to transform locked objects.
         */
    DidAttemptToTransformLockedObjects = new EditorNotificationType("DidAttemptToTransformLockedObjects"),

    /** sent after an undo was performed.
         */
    DidUndo = new EditorNotificationType("DidUndo"),

    /** sent after a redo was performed.
         */
    DidRedo = new EditorNotificationType("DidRedo"),

    SetDrawingInstrumentAngle = new EditorNotificationType("SetDrawingInstrumentAngle"),

    /** sent when the drawing instrument compass settings button is clicked */
    OpenCompassSettings = new EditorNotificationType("OpenCompassSettings"),


    /** sent when the drawing instrument protractor settings button is clicked */
    OpenProtractorSettings = new EditorNotificationType("OpenProtractorSettings"),
        DidChangeIsSplitScreenDrawActive  = new EditorNotificationType("DidChangeIsSplitScreenDrawActive"),

        DidRequestWebPuppetActivation = new EditorNotificationType("DidRequestWebPuppetActivation");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    /**
     * Overrides Object.toString even without the annotation, returning the constructor's name,
     * which matches the field name.
     */
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 17 passes the bounds, and slot 17 holds DidUndo with value 17. 24 is one past the
     * last slot, so the scan runs, finds nothing, and throws IllegalArgumentException.
     */
    public static EditorNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EditorNotificationType.class + " with value " + swigValue);
    }

    /**
     * Counter-based numbering; the twenty-fourth constant receives 23.
     */
    private EditorNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value, with the counter set to value+1 afterwards.
     */
    private EditorNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private EditorNotificationType(String swigName, EditorNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static EditorNotificationType EditorNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Linear scan over all twenty-four names; "OpenLink" gives value 13.
     */
    public static EditorNotificationType EditorNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EditorNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Twenty-four entries in declaration order. An entry added to the declarations must be added
     * here at the same position, or the index path and the values drift apart.
     */
    private static EditorNotificationType[] swigValues = { DidChangeSuspended, DidChangeReadonly, DidChangeCanUndoRedo,
      DidChangeModeOrSelectionState, DidRestoreModeAndSelectionStateAfterSuspend, DidChangeSelectionBoundingRect,
      DidChangeSelectionRenderingDisabled, DidChangeIsSelectionMoving, DidChangeIsSelectionResizing,
      DidChangeIsCameraFollowingZoom, DidChangeTool, ActivatePlaceholder, SelectBackground, OpenLink, SetLink,
      EditDragACopyLink, DidAttemptToTransformLockedObjects, DidUndo, DidRedo, SetDrawingInstrumentAngle,
      OpenCompassSettings, OpenProtractorSettings, DidChangeIsSplitScreenDrawActive, DidRequestWebPuppetActivation
    };
    /**
     * Reset to 0 by this initializer once the constants exist.
     */
    private static int swigNext = 0;
  }

  /** Concerning multimedia player changes.
   *
   *   See also: Notifications
   */
  public static final class MultimediaNotificationType {
    /**
     * Two constants: DidChangePlayerIds 0 and DidChangePlayerState 1.
     */
    public final static MultimediaNotificationType
        DidChangePlayerIds = new MultimediaNotificationType("DidChangePlayerIds"),
        DidChangePlayerState = new MultimediaNotificationType("DidChangePlayerState");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 0 returns DidChangePlayerIds from slot 0; 5 fails the bound check, matches nothing,
     * and throws.
     */
    public static MultimediaNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + MultimediaNotificationType.class + " with value " + swigValue);
    }

    private MultimediaNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value, after which the counter moves one past it.
     */
    private MultimediaNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private MultimediaNotificationType(String swigName, MultimediaNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static MultimediaNotificationType MultimediaNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * "DidChangePlayerState" returns the constant with value 1.
     */
    public static MultimediaNotificationType MultimediaNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + MultimediaNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Two-slot table in value order.
     */
    private static MultimediaNotificationType[] swigValues = { DidChangePlayerIds, DidChangePlayerState };
    private static int swigNext = 0;
  }

  /** Concerning page metadata changes. */
  public static final class MetadataNotificationType {
    /**
     * A single constant, DidChange, with value 0, which shares both its name and its int with the
     * constants in the other one-constant sets.
     */
    public final static MetadataNotificationType DidChange = new MetadataNotificationType("DidChange");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Only 0 resolves; other ints throw after the scan finds no match.
     */
    public static MetadataNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + MetadataNotificationType.class + " with value " + swigValue);
    }

    private MetadataNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private MetadataNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private MetadataNotificationType(String swigName, MetadataNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static MetadataNotificationType MetadataNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Only "DidChange" matches, so a name from another set, such as "DidChangeState", throws here.
     */
    public static MetadataNotificationType MetadataNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + MetadataNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * One-element table.
     */
    private static MetadataNotificationType[] swigValues = { DidChange };
    private static int swigNext = 0;
  }

  /** Concerning keyboard changes. */
  public static final class KeyboardNotificationType {
    /**
     * A single constant, DidChange, with value 0, numbered by the one-argument constructor from
     * the counter's default 0.
     */
    public final static KeyboardNotificationType DidChange = new KeyboardNotificationType("DidChange");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * 0 returns DidChange by index; every other int fails the lookup and throws.
     */
    public static KeyboardNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + KeyboardNotificationType.class + " with value " + swigValue);
    }

    private KeyboardNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private KeyboardNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private KeyboardNotificationType(String swigName, KeyboardNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static KeyboardNotificationType KeyboardNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Exact match on "DidChange" only; null throws, because equals(null) is false.
     */
    public static KeyboardNotificationType KeyboardNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + KeyboardNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * One-element table, placed after the constant so it is not null.
     */
    private static KeyboardNotificationType[] swigValues = { DidChange };
    private static int swigNext = 0;
  }

  /** `Following`
   * event notifications. */
  public static final class FollowingNotificationType {
    /**
     * Eight constants, numbered 0 to 7 in written order: DidFollow 0, DidUnfollow 1,
     * DidChangePreset 4, DidChangeIsVoiceChatFollowsHostEnabled 7.
     */
    public final static FollowingNotificationType
        DidFollow = new FollowingNotificationType("DidFollow"),
        DidUnfollow = new FollowingNotificationType("DidUnfollow"),
        DidDetectUnfollowEvent = new FollowingNotificationType("DidDetectUnfollowEvent"),
        DidUpdateFollowingState = new FollowingNotificationType("DidUpdateFollowingState"),
        DidChangePreset = new FollowingNotificationType("DidChangePreset"),

        DidChangeIsUnfollowingHostEnabled =new FollowingNotificationType("DidChangeIsUnfollowingHostEnabled"),
        DidChangeIsEditModeFollowsHostEnabled = new FollowingNotificationType("DidChangeIsEditModeFollowsHostEnabled"),
        DidChangeIsVoiceChatFollowsHostEnabled = new FollowingNotificationType("DidChangeIsVoiceChatFollowsHostEnabled");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 4 passes both bounds, and slot 4 holds DidChangePreset with value 4. 8 is out of
     * range and throws after the scan.
     */
    public static FollowingNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + FollowingNotificationType.class + " with value " + swigValue);
    }

    /**
     * Consecutive values from 0 come from each declaration taking the counter and then
     * incrementing it.
     */
    private FollowingNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value; the counter then becomes value+1.
     */
    private FollowingNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private FollowingNotificationType(String swigName, FollowingNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static FollowingNotificationType FollowingNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * "DidUnfollow" returns the constant with value 1, and the comparison is case-sensitive.
     */
    public static FollowingNotificationType FollowingNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + FollowingNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Eight entries, in the same order as the declarations.
     */
    private static FollowingNotificationType[] swigValues = { DidFollow, DidUnfollow, DidDetectUnfollowEvent,
      DidUpdateFollowingState, DidChangePreset, DidChangeIsUnfollowingHostEnabled, DidChangeIsEditModeFollowsHostEnabled,
      DidChangeIsVoiceChatFollowsHostEnabled };
    private static int swigNext = 0;
  }

  /** Concerning import changes. */
  public static final class ImportNotificationType {
    /**
     * Three constants: WillStartConvertingVideo 0, DidChangeConvertingVideoProgress 1,
     * DidEndConvertingVideo 2.
     */
    public final static ImportNotificationType
        WillStartConvertingVideo = new ImportNotificationType("WillStartConvertingVideo"),
        DidChangeConvertingVideoProgress = new ImportNotificationType("DidChangeConvertingVideoProgress"),
        DidEndConvertingVideo = new ImportNotificationType("DidEndConvertingVideo");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 2 returns DidEndConvertingVideo from slot 2; 3 fails the upper bound, matches
     * nothing, and throws.
     */
    public static ImportNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ImportNotificationType.class + " with value " + swigValue);
    }

    private ImportNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value, with the counter then set one past it.
     */
    private ImportNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private ImportNotificationType(String swigName, ImportNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static ImportNotificationType ImportNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * "DidEndConvertingVideo" returns the constant with value 2, and an unknown name throws.
     */
    public static ImportNotificationType ImportNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ImportNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Three entries in value order, 0 to 2.
     */
    private static ImportNotificationType[] swigValues = { WillStartConvertingVideo, DidChangeConvertingVideoProgress,
      DidEndConvertingVideo };
    private static int swigNext = 0;
  }

  /** Concerning conversion progress changes. */
  public static final class ConversionNotificationType {
    /**
     * A single constant, DidChangeProgress, with value 0.
     */
    public final static ConversionNotificationType DidChangeProgress = new ConversionNotificationType("DidChangeProgress");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Only 0 resolves; any other int throws IllegalArgumentException.
     */
    public static ConversionNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ConversionNotificationType.class + " with value " + swigValue);
    }

    private ConversionNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private ConversionNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private ConversionNotificationType(String swigName, ConversionNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static ConversionNotificationType ConversionNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Only "DidChangeProgress" matches.
     */
    public static ConversionNotificationType ConversionNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ConversionNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * One-element table.
     */
    private static ConversionNotificationType[] swigValues = { DidChangeProgress };
    private static int swigNext = 0;
  }

  /** Concerning document changes.
   *
   *   See also: Notifications
   */
  public static final class DocumentNotificationType {
    /**
     * Two constants: DidChangeHasUnsavedChanges 0 and DidChangeHasChangesSinceOpening 1.
     */
    public final static DocumentNotificationType
        DidChangeHasUnsavedChanges = new DocumentNotificationType("DidChangeHasUnsavedChanges"),
        DidChangeHasChangesSinceOpening = new DocumentNotificationType("DidChangeHasChangesSinceOpening");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 1 returns DidChangeHasChangesSinceOpening by index; 2 fails the bound check and
     * throws after the scan.
     */
    public static DocumentNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + DocumentNotificationType.class + " with value " + swigValue);
    }

    private DocumentNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value; the counter continues at value+1.
     */
    private DocumentNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private DocumentNotificationType(String swigName, DocumentNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static DocumentNotificationType DocumentNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * "DidChangeHasUnsavedChanges" returns the constant with value 0.
     */
    public static DocumentNotificationType DocumentNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + DocumentNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Two-slot table in value order.
     */
    private static DocumentNotificationType[] swigValues = { DidChangeHasUnsavedChanges, DidChangeHasChangesSinceOpening };
    private static int swigNext = 0;
  }

  /** Concerning collaboration changes. */
  public static final class CollaborationNotificationType {
    /**
     * Nine constants, numbered 0 to 8 in written order: DidChangeIsOn 0, DidChangePermission 3,
     * DidChangeClients 6, DidReceiveHostPermissionRequest 7, DidReceiveSessionNotification 8.
     */
    public final static CollaborationNotificationType
        DidChangeIsOn = new CollaborationNotificationType("DidChangeIsOn"),
        DidChangeIsReconnecting = new CollaborationNotificationType("DidChangeIsReconnecting"),
        DidChangeIsSuspended = new CollaborationNotificationType("DidChangeIsSuspended"),
        DidChangePermission = new CollaborationNotificationType("DidChangePermission"),
        DidChangeIsUploading = new CollaborationNotificationType("DidChangeIsUploading"),
        DidChangeLimits = new CollaborationNotificationType("DidChangeLimits"),
        DidChangeClients = new CollaborationNotificationType("DidChangeClients"),
        DidReceiveHostPermissionRequest = new CollaborationNotificationType("DidReceiveHostPermissionRequest"),
        DidReceiveSessionNotification = new CollaborationNotificationType("DidReceiveSessionNotification");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 8 passes the bounds, and slot 8 holds DidReceiveSessionNotification. 9 fails the
     * upper bound, matches nothing, and throws.
     */
    public static CollaborationNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + CollaborationNotificationType.class + " with value " + swigValue);
    }

    /**
     * Gives the nine constants 0 through 8 in turn from the counter.
     */
    private CollaborationNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private CollaborationNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private CollaborationNotificationType(String swigName, CollaborationNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static CollaborationNotificationType CollaborationNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * "DidChangePermission" returns the constant with value 3.
     */
    public static CollaborationNotificationType CollaborationNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + CollaborationNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Nine entries in the same order as the declarations, so each slot equals its value.
     */
    private static CollaborationNotificationType[] swigValues = { DidChangeIsOn, DidChangeIsReconnecting,
      DidChangeIsSuspended, DidChangePermission, DidChangeIsUploading, DidChangeLimits, DidChangeClients,
      DidReceiveHostPermissionRequest, DidReceiveSessionNotification };
    private static int swigNext = 0;
  }

  /** Concerning actions changes. */
  public static final class ActionsNotificationType {
    /**
     * Three constants: DidChangeIsEnabled 0, DidChangeCurrentValue 1, DidPerform 2.
     * VoiceChatNotificationType also has a DidChangeIsEnabled with value 0, so only the class
     * separates the two.
     */
    public final static ActionsNotificationType
        DidChangeIsEnabled = new ActionsNotificationType("DidChangeIsEnabled"),
        DidChangeCurrentValue = new ActionsNotificationType("DidChangeCurrentValue"),
        DidPerform = new ActionsNotificationType("DidPerform");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 2 returns DidPerform from slot 2; 3 or any negative value throws.
     */
    public static ActionsNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ActionsNotificationType.class + " with value " + swigValue);
    }

    private ActionsNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value, after which the counter moves one past it.
     */
    private ActionsNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private ActionsNotificationType(String swigName, ActionsNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static ActionsNotificationType ActionsNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * "DidPerform" returns the constant with value 2.
     */
    public static ActionsNotificationType ActionsNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ActionsNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Three entries in value order.
     */
    private static ActionsNotificationType[] swigValues = { DidChangeIsEnabled, DidChangeCurrentValue, DidPerform };
    private static int swigNext = 0;
  }

  /** Generic notifications. */
  public static final class GenericNotificationType {
    /**
     * Four constants: GenericMessage 0, ErrorMessage 1, PresentMessage 2, DismissMessage 3.
     */
    public final static GenericNotificationType
        GenericMessage = new GenericNotificationType("GenericMessage"),
        ErrorMessage = new GenericNotificationType("ErrorMessage"),
        PresentMessage = new GenericNotificationType("PresentMessage"),
        DismissMessage = new GenericNotificationType("DismissMessage");

    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    @Override
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 3 passes both bounds, and slot 3 holds DismissMessage. 4 is past the end, so the scan
     * runs, finds nothing, and throws.
     */
    public static GenericNotificationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + GenericNotificationType.class + " with value " + swigValue);
    }

    private GenericNotificationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value; the counter becomes value+1.
     */
    private GenericNotificationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    private GenericNotificationType(String swigName, GenericNotificationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static GenericNotificationType GenericNotificationTypeMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * "ErrorMessage" returns the constant with value 1; a misspelled or null name throws.
     */
    public static GenericNotificationType GenericNotificationTypeMake(String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + GenericNotificationType.class + " with value " + swigValue);
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Four entries in value order, 0 to 3.
     */
    private static GenericNotificationType[] swigValues = { GenericMessage, ErrorMessage, PresentMessage, DismissMessage };
    private static int swigNext = 0;
  }

  /** Domain a notification belongs to. */
  public static final class NotificationDomain {
    /**
     * Twenty-one domains, numbered 0 to 20 in written order: Generic 0, Actions 1, Editor 5, Tools
     * 15, ToolsConfiguration 16, Zoom 19, PlatformSpecific 20. Apart from Generic first and
     * PlatformSpecific last, the list is alphabetical, so adding a domain in its alphabetical
     * place renumbers every domain after it.
     */
    public final static NotificationDomain
        Generic = new NotificationDomain("Generic"),
        Actions = new NotificationDomain("Actions"),
        Collaboration = new NotificationDomain("Collaboration"),
        Conversion = new NotificationDomain("Conversion"),
        Document = new NotificationDomain("Document"),
        Editor = new NotificationDomain("Editor"),
        Following = new NotificationDomain("Following"),
        Import = new NotificationDomain("Import"),
        Keyboard = new NotificationDomain("Keyboard"),
        Metadata = new NotificationDomain("Metadata"),
        Multimedia = new NotificationDomain("Multimedia"),
        Recording = new NotificationDomain("Recording"),
        Renderer = new NotificationDomain("Renderer"),
        Slides = new NotificationDomain("Slides"),
        Text = new NotificationDomain("Text"),
        Tools = new NotificationDomain("Tools"),
        ToolsConfiguration = new NotificationDomain("ToolsConfiguration"),
        Tracks = new NotificationDomain("Tracks"),
        VoiceChat = new NotificationDomain("VoiceChat"),
        Zoom = new NotificationDomain("Zoom"),
      PlatformSpecific = new NotificationDomain("PlatformSpecific");

    /**
     * Unlike the other sets, the name field is declared before the methods; it is still final and
     * assigned once in each constructor.
     */
    private final java.lang.String swigName;
    public final int swigValue() {
      return swigValue;
    }

    public final int toInteger() { return swigValue; }

    /**
     * Overrides Object.toString without the annotation and returns the constructor's name, which
     * equals the field name.
     */
    public String toString() {
      return swigName;
    }

    /**
     * Trace: 19 passes the bounds, and slot 19 holds Zoom with value 19. 21 is one past
     * PlatformSpecific, so the scan runs and the call throws IllegalArgumentException.
     */
    public static NotificationDomain swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + NotificationDomain.class + " with value " + swigValue);
    }

    /**
     * The counter starts at Java's default 0 while the constants are built, so Generic gets 0 and
     * PlatformSpecific gets 20.
     */
    private NotificationDomain(java.lang.String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit value; a one-argument domain declared after it would receive value+1.
     */
    private NotificationDomain(java.lang.String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Alias form: takes another domain's value, so two domains would share one int and resolve to
     * a single constant.
     */
    private NotificationDomain(java.lang.String swigName, NotificationDomain swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    public static NotificationDomain NotificationDomainMake(int swigValue) {
      return swigToEnum(swigValue);
    }
    /**
     * Compares whole names, so "Tools" returns the domain with value 15 and never
     * ToolsConfiguration, which has value 16.
     */
    public static NotificationDomain NotificationDomainMake(java.lang.String swigValue) {
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].toString().equals(swigValue))
          return swigValues[i];
      throw new java.lang.IllegalArgumentException("No enum " + NotificationDomain.class + " with value " + swigValue);
    }

    /**
     * Assigned once per domain in the constructor and read by swigValue, toInteger and both
     * lookups.
     */
    private final int swigValue;

    /**
     * Twenty-one entries in declaration order. It is declared after the domains, so it holds them
     * rather than nulls, and each slot equals its domain's value.
     */
    private static NotificationDomain[] swigValues = { Generic, Actions, Collaboration, Conversion, Document, Editor, Following,
      Import, Keyboard, Metadata, Multimedia, Recording, Renderer, Slides, Text, Tools, ToolsConfiguration, Tracks,
        VoiceChat, Zoom, PlatformSpecific };
    /**
     * This initializer runs after all twenty-one domains are built and sets the counter back to 0;
     * no later construction reads it.
     */
    private static int swigNext = 0;
  }

}
