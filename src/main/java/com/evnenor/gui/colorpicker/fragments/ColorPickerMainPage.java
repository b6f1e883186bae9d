/*
 * Main color picker page: a grid of predefined color buttons, a list of saved custom colors, fill
 * and stroke toggles, a pipette button and a slider whose value is shown as a percentage of 255.
 * onCreateView loads the custom colors, fills the grid from getDefinedColors, lets
 * syncWithListener highlight the current color and set the slider, then runs restoreSelectionState
 * to wire the buttons and apply the tool's color mode. Grid and custom color picks go through
 * onDefinedColorClick, which logs analytics and ends with a Single change to the listener. Slider
 * drags send Continue and the release sends Stop. The listener has to be set before the view is
 * created, since the adapter's edit listener and the first sync are taken from it then.
 */
package com.evnenor.gui.colorpicker.fragments;

import android.graphics.Color;
import android.icu.text.NumberFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.analytics.AnalyticsColorChangeToolType;
import com.evnenor.analytics.AnalyticsColorChangeType;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.evnenor.R;
import com.evnenor.gui.colorpicker.ColorPickerCustomColorsAdapter;
import com.evnenor.gui.colorpicker.CustomColorsSaverRetriever;
import com.evnenor.gui.ColorPicker.SliderAction;
import com.evnenor.gui.colorpicker.interfaces.OnColorChangedListener;
import com.evnenor.gui.colorpicker.interfaces.OnDefinedColorClickListener;
import com.evnenor.gui.colorpicker.interfaces.OnEditCustomColorListener;
import com.evnenor.gui.colorpicker.model.ToolColorMode;
import com.evnenor.gui.views.ColorPickerDefinedColorButton;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.sources.acp.AcpColorsSettings;
import com.evnenor.sources.acp.AcpContentProvider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.weltaren.animationscreen.tools.EditorToolType;
import com.weltaren.animationscreen.tools.texttool.fragments.HeightAdjustableFragment;

public class ColorPickerMainPage extends HeightAdjustableFragment
  implements View.OnClickListener, Slider.OnChangeListener,
  OnDefinedColorClickListener, Slider.OnSliderTouchListener {

  public View m_rootView;
  /**
   * The highlighted predefined button, or null; custom colors are marked by the adapter's selected
   * position instead.
   */
  public View m_selectedButton;

  public ColorPickerListener m_listener;
  public ColorPickerCustomColorsAdapter m_customColorsAdapter = new ColorPickerCustomColorsAdapter();

  private void setupButtons()
  {
    // A is optional in the layout, while u2 and f9 are used without a null check.
    View view = m_rootView.findViewById(R.id.A);
    if (view != null)
    {
      view.setOnClickListener(this);
      TooltipCompat.setTooltip(view, getString(R.string.q));
    }

    m_rootView.findViewById(R.id.u2).setOnClickListener(this);
    m_rootView.findViewById(R.id.f9).setOnClickListener(this);
  }

  @Override
  public void onValueChange(Slider slider, float value, boolean fromUser) {
    if (value < 0)
      return;

    // Programmatic setValue calls report fromUser as false, so syncing does not echo back to the
    // listener.
    if (fromUser && m_listener != null) {
      updPercentLabel(value);
      // The value is truncated, e.g. 127.6 is sent as 127.
      m_listener.onColorChanged((int)value, SliderAction.Continue);
    }
  }

  @Override
  public void onStartTrackingTouch(Slider slider) {

  }

  /**
   * On release the final value is sent again with Stop, closing the Continue updates sent during
   * the drag.
   */
  @Override
  public void onStopTrackingTouch(Slider slider) {
    if (m_listener != null) {
      updPercentLabel((int)slider.getValue());
      m_listener.onColorChanged((int)slider.getValue(), SliderAction.Stop);
    }
  }

  /**
   * FILL and STROKE check their toggle; the two single-mode cases hide lu, and
   * STROKE_ONLY_NO_OPACITY also hides the slider Wh and the views around it, including the percent
   * label ci.
   */
  public void restoreSelectionState()
  {
    setupButtons();

    if (m_listener != null)
    {
      ToolColorMode colorMode = m_listener.getColorMode();
      switch (colorMode)
      {
        case FILL:
        {
          MaterialButton button = (MaterialButton)m_rootView.findViewById(R.id.f9);
          button.setChecked(true);
        }
        break;

        case STROKE:
        {
          MaterialButton button = (MaterialButton)m_rootView.findViewById(R.id.u2);
          button.setChecked(true);
        }
        break;

        case FILL_ONLY:
        case STROKE_ONLY:
          m_rootView.findViewById(R.id.lu).setVisibility(View.GONE);
          break;

       case STROKE_ONLY_NO_OPACITY:
            m_rootView.findViewById(R.id.lu).setVisibility(View.GONE);
            m_rootView.findViewById(R.id.Xh).setVisibility(View.GONE);
            m_rootView.findViewById(R.id.Zh).setVisibility(View.GONE);
            m_rootView.findViewById(R.id.ci).setVisibility(View.GONE);
            m_rootView.findViewById(R.id.Wh).setVisibility(View.GONE);
            break;
      }
    }

    // Listeners are attached last, so in onCreateView the initial value set by syncWithListener
    // triggers no callback.
    Slider brightnessBar = m_rootView.findViewById(R.id.Wh);
    if (brightnessBar != null)
    {
      brightnessBar.addOnChangeListener(this);
      brightnessBar.addOnSliderTouchListener(this);
    }
  }

  /**
   * Maps color resource ids to color ints in the same order; requireContext needs the fragment to
   * be attached.
   */
  public int[] resolveColors(int[] colorResources)
  {
    int[] colors = new int[colorResources.length];

    for (int i=0;i<colorResources.length;++i)
    {
      colors[i] = requireContext().getColor(colorResources[i]);
    }

    return colors;
  }

  public final void clearSelection()
  {
    if (m_selectedButton != null)
    {
      m_selectedButton.setSelected(false);
      m_selectedButton = null;
    }
  }

  @Override
  public void onClick(View view)
  {
    int viewId = view.getId();
    // A asks for the pipette; u2 and f9 switch the tool's mode, check the pressed toggle and
    // resync so the grid and slider show what the listener reports after the switch.
    if (viewId == R.id.A)
    {
      if (m_listener != null)
        m_listener.onPipetteClicked();
    }
    else if (viewId == R.id.u2)
    {
      if (m_listener != null)
      {
        m_listener.setToolColorMode(ToolColorMode.STROKE);
        ((MaterialButton)view).setChecked(true);
        syncWithListener();
      }
    }
    else if (viewId == R.id.f9)
    {
      if (m_listener != null)
      {
        m_listener.setToolColorMode(ToolColorMode.FILL);
        ((MaterialButton)view).setChecked(true);
        syncWithListener();
      }
    }
  }

  public int getLayoutId()
  {
    return R.layout.O;
  }

  /**
   * Uses the content provider's palette when color settings exist, otherwise the eight built-in
   * resources below.
   */
  public int[] getDefinedColors()
  {
    AcpColorsSettings colorsSettings = AcpContentProvider.getInstance().getColorsSettings();

    if (colorsSettings == null)
      return resolveColors(definedColors);

    return colorsSettings.toColorArray(colorsSettings.getPaletteColors());
  }

  public static final int[] definedColors = new int[] {
      R.color.e,
      R.color.f,
      R.color.g,
      R.color.h,
      R.color.i,
      R.color.j,
      R.color.k,
      R.color.l
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    m_rootView = inflater.inflate(getLayoutId(), container, false);

    // The method reference turns the one-argument handler into a click listener for the grid
    // buttons.
    final View.OnClickListener colorClickListener = ColorPickerMainPage.this::onDefinedColorClicked;

    m_customColorsAdapter.setColorClickListener(this);
    // m_listener is read here, so it must be set before the view is created for custom color
    // editing to reach it.
    m_customColorsAdapter.setEditListener(m_listener);
    m_customColorsAdapter.setColors(CustomColorsSaverRetriever.loadColors(requireContext()));
    RecyclerView customColorsRecycler = m_rootView.findViewById(R.id.F5);
    if (customColorsRecycler != null)
    {
        customColorsRecycler.setAdapter(m_customColorsAdapter);
        // The list starts 200 px to the right and slides into place over 400 ms, slowing down as
        // it arrives.
        customColorsRecycler.setTranslationX(200);
        customColorsRecycler.animate().translationX(0).setInterpolator(new DecelerateInterpolator(3.0f)).setDuration(400).start();
    }

    int[] colors = getDefinedColors();

    GridLayout grid = m_rootView.findViewById(R.id.c6);
    // Stops at the shorter of the two: extra buttons keep their layout color and extra colors are
    // dropped.
    for (int i = 0; i < grid.getChildCount() && i<colors.length; ++i)
    {
      ColorPickerDefinedColorButton button = (ColorPickerDefinedColorButton) grid.getChildAt(i);
      button.setOnClickListener(colorClickListener);
      button.setColor(colors[i]);
    }

    // Syncing runs before restoreSelectionState, and therefore before the slider listeners are
    // attached.
    syncWithListener();

    restoreSelectionState();

    return m_rootView;
  }

  public final void notifyColorChanged(int color)
  {
    // A grid or list pick is one complete change, unlike the slider's Continue and Stop steps.
    SliderAction action = SliderAction.Single;

    if (m_listener != null)
      m_listener.onColorChangeEnd(color, action);
  }

  public final void onDefinedColorClicked(View view)
  {
    // Grid buttons pass -1 because they have no position in the custom color list.
    onDefinedColorClick((ColorPickerDefinedColorButton)view, -1);
  }

  // An index of -1 marks one of the predefined color buttons
  @Override
  public void onDefinedColorClick(ColorPickerDefinedColorButton view, final int index) {

    AnalyticsColorChangeType type;
    if(index == -1)
    {
      clearSelection();

      m_selectedButton = view;
      view.setSelected(true);
      type = AnalyticsColorChangeType.PredefinedMenu;
    }
    else
    {
      // A custom color removes the grid highlight; the adapter position marks that selection
      // instead.
      clearSelection();
      type = AnalyticsColorChangeType.CustomColorSelection;
    }

    if(m_listener != null)
    {
      // STROKE and STROKE_ONLY count as stroke for analytics; any other mode passes false.
      boolean isStroke = m_listener.getColorMode() == ToolColorMode.STROKE
              || m_listener.getColorMode() == ToolColorMode.STROKE_ONLY;

      AnalyticsColorChangeToolType toolType = AnalyticsColorChangeToolType.Companion.fromEditorToolType(m_listener.getToolType(), true, isStroke);

      AnalyticsUtility.getInstance().notifyColorChanged(type, toolType);
    }

    // The adapter receives the index as is, -1 included.
    m_customColorsAdapter.setSelectedPosition(index);
    notifyColorChanged(view.getColor());
  }

  public void setListener(ColorPickerListener listener)
  {
    m_listener = listener;
  }

  /**
   * Provides the current color, the slider value, the tool type and the color mode this page
   * reads, and takes mode changes, pipette clicks and color changes back.
   */
  public interface ColorPickerListener extends OnColorChangedListener, OnEditCustomColorListener {
    int getBrightnessValue();

    void onPipetteClicked();

    int getCurrentColor();

    EditorToolType getToolType();
    ToolColorMode getColorMode();
    void setToolColorMode(ToolColorMode value);
  }

  public final void syncWithListener()
  {
    if (m_listener != null)
    {
        GridLayout grid = m_rootView.findViewById(R.id.c6);
        boolean elementFound = false;

        int color = m_listener.getCurrentColor();

        // Alpha is forced to 255 so a translucent current color still matches opaque palette
        // entries, e.g. 0x803366CC compares as 0xFF3366CC.
        color = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
        m_customColorsAdapter.selectColor(color);

        for (int i = 0; i < grid.getChildCount(); ++i)
        {
            ColorPickerDefinedColorButton button = (ColorPickerDefinedColorButton)grid.getChildAt(i);

            // A match goes through onDefinedColorClick, which also logs analytics and notifies the
            // listener; if several buttons share the color, each clears the previous one and the
            // last stays selected.
            if(color == button.getColor())
            {
                ColorPickerMainPage.this.onDefinedColorClick(button, -1);
                elementFound = true;
            }
        }

        // No match leaves no grid button highlighted.
        if (!elementFound)
            clearSelection();

        Slider brightnessBar = m_rootView.findViewById(R.id.Wh);

        int brightness = m_listener.getBrightnessValue();

        if (brightnessBar != null)
        {
            // setValue does not report a user change, so the label is updated here by hand.
            brightnessBar.setValue(brightness);
            updPercentLabel(brightness);
        }
    }
  }

  public final void updPercentLabel(float value)
    {
        // The value is divided by 255 and formatted as a locale percentage, e.g. 128 shows as
        // "50%" in English.
        String percentString = NumberFormat.getPercentInstance().format(value / 255.0);
        TextView percentText = m_rootView.findViewById(R.id.ci);
        percentText.setText(percentString);
    }
}
