package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * This is the theme used to customize the appearance of the Whiteboard.
 */
public class Theme
{
	/**
	 * Wraps an existing native theme. cMemoryOwn decides whether delete() frees it.
	 */
	public Theme(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Creates a new native theme. This wrapper owns it and frees it on delete or finalize.
	 */
	public Theme() {
		this(Bindings_WhiteboardSDKJNI.new_Theme(), true);
	}

	/**
	 * A null theme maps to 0. Unlike swigRelease, this keeps ownership.
	 */
	public static long getCPtr(Theme obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Hands the native theme to the caller, who must then free it. The Java object is left
	 * detached with pointer 0, so later calls on it pass 0. A null theme returns 0.
	 */
	public static long swigRelease(Theme obj) {
		long ptr = 0;
		if (obj != null) {
			if (!obj.swigCMemOwn) {
				// Releasing a theme this wrapper does not own would give two holders the same
				// pointer. If CrashTrigger.trigger returns, 0 is returned and obj is untouched.
				CrashTrigger.trigger("Cannot release ownership as memory is not owned");
				return 0;
			}
			// The pointer is read before delete() zeroes it.
			ptr = obj.swigCPtr;
			// Ownership must be cleared before delete(), so that delete() only zeroes the pointer
			// instead of freeing the memory being handed over.
			obj.swigCMemOwn = false;
			obj.delete();
		}
		return ptr;
	}

	/**
	 * Frees the native theme at most once, and only if owned. Afterwards every getter and setter
	 * passes 0.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				Bindings_WhiteboardSDKJNI.delete_Theme(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Frees an owned theme when delete() was never called.
	 */
	@Override
	public void finalize() { delete(); }

	/**
	 * The background color of buttons. Null means the theme does not override button background color
	 * @return  The background color of buttons. Null means the theme does not override button background color
	 */
	public Color getButtonBackgroundColor() {
		// A native 0 means no override and becomes null. Otherwise the returned Color owns its
		// pointer and frees it on delete or finalize, so every call gives a new wrapper.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_buttonBackgroundColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * The foreground color of buttons. Null means the theme does not override button foreground color
	 * @return  The foreground color of buttons. Null means the theme does not override button foreground color
	 */
	public Color getButtonForegroundColor() {
		// Same null and ownership rule as getButtonBackgroundColor.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_buttonForegroundColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * Minimap corner radius. Null means there's no override from theme
	 * @return Minimap corner radius. Null means there's no override from theme
	 */
	public Double getMinimapCornerRadius() { return Bindings_WhiteboardSDKJNI.Theme_minimapCornerRadius_get(swigCPtr, this); }

	/**
	 * Minimap max size. Null means there's no override from theme
	 * @return Minimap max size. Null means there's no override from theme
	 */
	public Size getMinimapMaxSize() {
		// Same rule, but the result is a Size. The returned wrapper frees its pointer.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_minimapMaxSize_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Size(cPtr, true);
	}

	/**
	 * Minimap outline color. Null means there's no override from theme
	 * @return Minimap outline color. Null means there's no override from theme
	 */
	public Color getMinimapOutlineColor() {
		// Same null and ownership rule as getButtonBackgroundColor.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_minimapOutlineColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * Minimap outline width. Null means there's no override from theme
	 * @return Minimap outline width. Null means there's no override from theme
	 */
	public Double getMinimapOutlineWidth() { return Bindings_WhiteboardSDKJNI.Theme_minimapOutlineWidth_get(swigCPtr, this); }

	/**
	 * Indicates if minimap shadow should be shown. Null means there's no override from theme
	 * @return Indicates if minimap shadow should be shown. Null means there's no override from theme
	 */
	public Boolean getMinimapShadowEnabled() { return Bindings_WhiteboardSDKJNI.Theme_minimapShadowEnabled_get(swigCPtr, this); }

	/**
	 * Minimap view padding. Null means there's no override from theme
	 * @return Minimap view padding. Null means there's no override from theme
	 */
	public Double getMinimapViewPadding() { return Bindings_WhiteboardSDKJNI.Theme_minimapViewPadding_get(swigCPtr, this); }

	/**
	 * The background color of placeholders. Null means the theme does not override placeholder background color
	 * @return  The background color of placeholders. Null means the theme does not override placeholder background color
	 */
	public Color getPlaceholderBackgroundColor() {
		// Same null and ownership rule as getButtonBackgroundColor.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_placeholderBackgroundColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * The border color of placeholders. Null means the theme does not override placeholder border color
	 * @return  The border color of placeholders. Null means the theme does not override placeholder border color
	 */
	public Color getPlaceholderBorderColor() {
		// Same null and ownership rule as getButtonBackgroundColor.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_placeholderBorderColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * Font family for the placeholder text.
	 * @return  Font family for the placeholder text.
	 */
	public String getPlaceholderFontFamily() { return Bindings_WhiteboardSDKJNI.Theme_placeholderFontFamily_get(swigCPtr, this); }

	/**
	 * Font size of the placeholder text. Null means the theme does not override the placeholder font size.
	 * @return  Font size of the placeholder text. Null means the theme does not override the placeholder font size.
	 */
	public Integer getPlaceholderFontSize() { return Bindings_WhiteboardSDKJNI.Theme_placeholderFontSize_get(swigCPtr, this); }

	/**
	 * The text color of placeholders. Null means the theme does not override placeholder text color
	 * @return  The text color of placeholders. Null means the theme does not override placeholder text color
	 */
	public Color getPlaceholderTextColor() {
		// Same null and ownership rule as getButtonBackgroundColor.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_placeholderTextColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * Resize handle fill color. Null means there's no override from theme
	 * @return  Resize handle fill color. Null means there's no override from theme
	 */
	public Color getResizeHandleFillColor() {
		// Same null and ownership rule as getButtonBackgroundColor.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_resizeHandleFillColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * Resize handle stroke color. Null means there's no override from theme
	 * @return  Resize handle stroke color. Null means there's no override from theme
	 */
	public Color getResizeHandleStrokeColor() {
		// Same null and ownership rule as getButtonBackgroundColor.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_resizeHandleStrokeColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * Color to render disabled media selection rectangle. Null means theme does not override this property
	 * @return  Color to render disabled media selection rectangle. Null means theme does not override this property
	 */
	public Color getSelectionDisabledColor() {
		// Same null and ownership rule as getButtonBackgroundColor.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_selectionDisabledColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * Color to render enabled media selection rectangle. Null means theme does not override this property
	 * @return  Color to render enabled media selection rectangle. Null means theme does not override this property
	 */
	public Color getSelectionEnabledColor() {
		// Same null and ownership rule as getButtonBackgroundColor.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_selectionEnabledColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * The color of the handles on snapping guides. Null means the theme does not override the snap guide color
	 * @return  The color of the handles on snapping guides. Null means the theme does not override the snap guide color
	 */
	public Color getSnapGuideColor() {
		// Same null and ownership rule as getButtonBackgroundColor.
		long cPtr = Bindings_WhiteboardSDKJNI.Theme_snapGuideColor_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Color(cPtr, true);
	}

	/**
	 * The background color of buttons. Null means the theme does not override button background color
	 * @param newButtonBackgroundColor The background color of buttons. Null means the theme does not override button background color
	 */
	public void setButtonBackgroundColor(Color newButtonBackgroundColor) {
		// Only the native pointer is passed, not the Color, and the Color keeps its own ownership.
		// The caller must keep it alive through this call. A null color removes the override.
		Bindings_WhiteboardSDKJNI.Theme_buttonBackgroundColor_set(swigCPtr, this, Color.getCPtr(newButtonBackgroundColor));
	}

	/**
	 * The foreground color of buttons. Null means the theme does not override button foreground color
	 * @param newButtonForegroundColor The foreground color of buttons. Null means the theme does not override button foreground color
	 */
	public void setButtonForegroundColor(Color newButtonForegroundColor) {
		// Same pointer-only rule as setButtonBackgroundColor. Null removes the override.
		Bindings_WhiteboardSDKJNI.Theme_buttonForegroundColor_set(swigCPtr, this, Color.getCPtr(newButtonForegroundColor));
	}

	/**
	 * Minimap corner radius. Null means there's no override from theme
	 * @param newMinimapCornerRadius Minimap corner radius. Null means there's no override from theme
	 */
	public void setMinimapCornerRadius(Double newMinimapCornerRadius) {
		// The boxed value goes to native code as is. Null removes the override.
		Bindings_WhiteboardSDKJNI.Theme_minimapCornerRadius_set(swigCPtr, this, newMinimapCornerRadius);
	}

	/**
	 * Minimap max size. Null means there's no override from theme
	 * @param newMinimapMaxSize Minimap max size. Null means there's no override from theme
	 */
	public void setMinimapMaxSize(Size newMinimapMaxSize) {
		// Only the Size pointer is passed, and the Size keeps its own ownership. Null removes the
		// override.
		Bindings_WhiteboardSDKJNI.Theme_minimapMaxSize_set(swigCPtr, this, Size.getCPtr(newMinimapMaxSize));
	}

	/**
	 * Minimap outline color. Null means there's no override from theme
	 * @param newMinimapOutlineColor Minimap outline color. Null means there's no override from theme
	 */
	public void setMinimapOutlineColor(Color newMinimapOutlineColor) {
		// Same pointer-only rule as setButtonBackgroundColor.
		Bindings_WhiteboardSDKJNI.Theme_minimapOutlineColor_set(swigCPtr, this, Color.getCPtr(newMinimapOutlineColor));
	}

	/**
	 * Minimap outline width. Null means there's no override from theme
	 * @param newMinimapOutlineWidth Minimap outline width. Null means there's no override from theme
	 */
	public void setMinimapOutlineWidth(Double newMinimapOutlineWidth) {
		// Null removes the override.
		Bindings_WhiteboardSDKJNI.Theme_minimapOutlineWidth_set(swigCPtr, this, newMinimapOutlineWidth);
	}

	/**
	 * Indicates if minimap shadow should be shown. Null means there's no override from theme
	 * @param newMinimapShadowEnabled Indicates if minimap shadow should be shown. Null means there's no override from theme
	 */
	public void setMinimapShadowEnabled(Boolean newMinimapShadowEnabled) {
		// Null removes the override. False and null mean different things.
		Bindings_WhiteboardSDKJNI.Theme_minimapShadowEnabled_set(swigCPtr, this, newMinimapShadowEnabled);
	}

	/**
	 * Minimap view padding. Null means there's no override from theme
	 * @param newMinimapViewPadding Minimap view padding. Null means there's no override from theme
	 */
	public void setMinimapViewPadding(Double newMinimapViewPadding) {
		// Null removes the override.
		Bindings_WhiteboardSDKJNI.Theme_minimapViewPadding_set(swigCPtr, this, newMinimapViewPadding);
	}

	/**
	 * The background color of placeholders. Null means the theme does not override placeholder background color
	 * @param newPlaceholderBackgroundColor The background color of placeholders. Null means the theme does not override placeholder background color
	 */
	public void setPlaceholderBackgroundColor(Color newPlaceholderBackgroundColor) {
		// Same pointer-only rule as setButtonBackgroundColor.
		Bindings_WhiteboardSDKJNI.Theme_placeholderBackgroundColor_set(swigCPtr, this, Color.getCPtr(newPlaceholderBackgroundColor));
	}

	/**
	 * The border color of placeholders. Null means the theme does not override placeholder border color
	 * @param newPlaceholderBorderColor The border color of placeholders. Null means the theme does not override placeholder border color
	 */
	public void setPlaceholderBorderColor(Color newPlaceholderBorderColor) {
		// Same pointer-only rule as setButtonBackgroundColor.
		Bindings_WhiteboardSDKJNI.Theme_placeholderBorderColor_set(swigCPtr, this, Color.getCPtr(newPlaceholderBorderColor));
	}

	/**
	 * Font family for the placeholder text.
	 * @param newPlaceholderFontFamily Font family for the placeholder text.
	 */
	public void setPlaceholderFontFamily(String newPlaceholderFontFamily) {
		// The string goes to native code as is. No null meaning is documented for it.
		Bindings_WhiteboardSDKJNI.Theme_placeholderFontFamily_set(swigCPtr, this, newPlaceholderFontFamily);
	}

	/**
	 * Font size of the placeholder text. Null means the theme does not override the placeholder font size.
	 * @param newPlaceholderFontSize Font size of the placeholder text. Null means the theme does not override the placeholder font size.
	 */
	public void setPlaceholderFontSize(Integer newPlaceholderFontSize) {
		// Null removes the override.
		Bindings_WhiteboardSDKJNI.Theme_placeholderFontSize_set(swigCPtr, this, newPlaceholderFontSize);
	}

	/**
	 * The text color of placeholders. Null means the theme does not override placeholder text color
	 * @param newPlaceholderTextColor The text color of placeholders. Null means the theme does not override placeholder text color
	 */
	public void setPlaceholderTextColor(Color newPlaceholderTextColor) {
		// Same pointer-only rule as setButtonBackgroundColor.
		Bindings_WhiteboardSDKJNI.Theme_placeholderTextColor_set(swigCPtr, this, Color.getCPtr(newPlaceholderTextColor));
	}

	/**
	 * Resize handle fill color. Null means there's no override from theme
	 * @param newResizeHandleFillColor Resize handle fill color. Null means there's no override from theme
	 */
	public void setResizeHandleFillColor(Color newResizeHandleFillColor) {
		// Same pointer-only rule as setButtonBackgroundColor.
		Bindings_WhiteboardSDKJNI.Theme_resizeHandleFillColor_set(swigCPtr, this, Color.getCPtr(newResizeHandleFillColor));
	}

	/**
	 * Resize handle stroke color. Null means there's no override from theme
	 * @param newResizeHandleStrokeColor Resize handle stroke color. Null means there's no override from theme
	 */
	public void setResizeHandleStrokeColor(Color newResizeHandleStrokeColor) {
		// Same pointer-only rule as setButtonBackgroundColor.
		Bindings_WhiteboardSDKJNI.Theme_resizeHandleStrokeColor_set(swigCPtr, this, Color.getCPtr(newResizeHandleStrokeColor));
	}

	/**
	 * Color to render disabled media selection rectangle. Null means theme does not override this property
	 * @param newSelectionDisabledColor Color to render disabled media selection rectangle. Null means theme does not override this property
	 */
	public void setSelectionDisabledColor(Color newSelectionDisabledColor) {
		// Same pointer-only rule as setButtonBackgroundColor.
		Bindings_WhiteboardSDKJNI.Theme_selectionDisabledColor_set(swigCPtr, this, Color.getCPtr(newSelectionDisabledColor));
	}

	/**
	 * Color to render enabled media selection rectangle. Null means theme does not override this property
	 * @param newSelectionEnabledColor Color to render enabled media selection rectangle. Null means theme does not override this property
	 */
	public void setSelectionEnabledColor(Color newSelectionEnabledColor) {
		// Same pointer-only rule as setButtonBackgroundColor.
		Bindings_WhiteboardSDKJNI.Theme_selectionEnabledColor_set(swigCPtr, this, Color.getCPtr(newSelectionEnabledColor));
	}

	/**
	 * The color of the handles on snapping guides. Null means the theme does not override the snap guide color
	 * @param newSnapGuideColor The color of the handles on snapping guides. Null means the theme does not override the snap guide color
	 */
	public void setSnapGuideColor(Color newSnapGuideColor) {
		// Same pointer-only rule as setButtonBackgroundColor.
		Bindings_WhiteboardSDKJNI.Theme_snapGuideColor_set(swigCPtr, this, Color.getCPtr(newSnapGuideColor));
	}

	/**
	 * When this is false, delete() zeroes the pointer without freeing. swigRelease clears it to
	 * hand ownership away.
	 */
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;
}
