/*
 * Shows and edits export settings: video resolution, video quality, the duration for slides
 * without recording, GIF size and aspect, and the audio, gallery and hardware-acceleration
 * switches. onCreateView inflates the layout and makes this fragment the listener for the
 * resolution, quality and time buttons and for the four switches. refreshSettings reads
 * preferences and highlights one button per group through selectOption, which records the choice
 * in the selected*Button fields. onClick, onCheckedChanged and onExportedGifSizeChange write the
 * user's choices back to preferences and update the same fields. saveGifResolution reads
 * selectedAspectButton, so refreshSettings must have set it before a GIF size click.
 */
package com.evnenor.core.fragments.AppPreferences;

import export.ExportQuality;
import export.ExportResolution;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import display.ResolutionUtils;
import display.ScreenUtils;

import com.weltaren.common.ExplainApplication;
import com.evnenor.core.types.MCSize;
import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;
import com.videocompressor.AcceleratedCompressor;

import ui.BaseFragment;

import util.Util;

import gif.AspectRatio;

public class AppPrefsExportFragment extends BaseFragment

{
    /**
     * Filled by ButterKnife.bind in onCreateView; updateGifPreview writes the current GIF size
     * into it as width x height.
     */
    @BindView(R.id.currently_set_gif_res_preview)
    public TextView mGifResolutionPreviewTxt;

    /**
     * Currently highlighted button of each option group. It is null until something is first
     * selected, and selectOption uses the old value to clear its highlight.
     */
    public Button selectedResolutionButton;
    public Button selectedQualityButton;
    public Button selectedAspectButton;
    public Button selectedGifSizeButton;
    public Button selectedTimeButton;


    @Override
    public void refreshSettings()
    {

        Button deviceSpecResolution1 = (Button) rootView.findViewById(R.id.pref_export_video_device_spec_resolution1);
        Button deviceSpecResolution2 = (Button) rootView.findViewById(R.id.pref_export_video_device_spec_resolution2);
        Button deviceSpecResolution3 = (Button) rootView.findViewById(R.id.pref_export_video_device_spec_resolution3);
        Button deviceSpecResolution4 = (Button) rootView.findViewById(R.id.pref_export_video_device_spec_resolution4);

        MCSize deviceSize = ScreenUtils.getCurrentSize();

        // Labels come from the screen size: half size times 0.6, half size, 0.6 of full size, and
        // full size. A 1920x1080 screen gives 576x324, 960x540, 1152x648 and 1920x1080 before
        // setButtonSizeText adjusts them.
        setButtonSizeText(deviceSpecResolution1,(int)(deviceSize.mWidth / 2 * 0.6), (int)(deviceSize.mHeight / 2 * 0.6));
        setButtonSizeText(deviceSpecResolution2,(int)(1f * deviceSize.mWidth / 2), (int)(1f * deviceSize.mHeight / 2));
        setButtonSizeText(deviceSpecResolution3,(int)(deviceSize.mWidth * 0.6), (int)(deviceSize.mHeight * 0.6));
        setButtonSizeText(deviceSpecResolution4,(int)deviceSize.mWidth, (int)deviceSize.mHeight);

        // stored value to resolution; unknown values fall back to 1024x768
        ExportResolution res;
        // If the key is absent, VideoExportResolution1920x1080's value is the default. A stored 6
        // has no case here, so it also ends at 1024x768.
        switch (preferences.getSharedPreferences().getInt("ExportVideoResolution",ExportResolution.VideoExportResolution1920x1080.value))
        {
            case 0:
                res = ExportResolution.VideoExportDeviceSpecificResolution1;
                break;
            case 1:
                res = ExportResolution.VideoExportDeviceSpecificResolution2;
                break;
            case 2:
                res = ExportResolution.VideoExportDeviceSpecificResolution3;
                break;
            case 3:
                res = ExportResolution.VideoExportDeviceSpecificResolution4;
                break;
            case 4:
                res = ExportResolution.VideoExportResolution320x240;
                break;
            case 5:
                res = ExportResolution.VideoExportResolution640x480;
                break;
            case 7:
                res = ExportResolution.VideoExportResolution1440x1080;
                break;
            case 8:
                res = ExportResolution.VideoExportResolution1920x1080;
                break;
            case 9:
                res = ExportResolution.VideoExportResolution2048x1536;
                break;
            default:
                res = ExportResolution.VideoExportResolution1024x768;
                break;
        }

        // Highlights the button for the decoded resolution; each of the ten enum values produced
        // by the first switch has a branch here.
        switch (res)
        {
            case VideoExportDeviceSpecificResolution1:
                selectedResolutionButton = selectOption(rootView.findViewById(R.id.pref_export_video_device_spec_resolution1), selectedResolutionButton);
                break;
            case VideoExportDeviceSpecificResolution2:
                selectedResolutionButton = selectOption(rootView.findViewById(R.id.pref_export_video_device_spec_resolution2), selectedResolutionButton);
                break;
            case VideoExportDeviceSpecificResolution3:
                selectedResolutionButton = selectOption(rootView.findViewById(R.id.pref_export_video_device_spec_resolution3), selectedResolutionButton);
                break;
            case VideoExportDeviceSpecificResolution4:
                selectedResolutionButton = selectOption(rootView.findViewById(R.id.pref_export_video_device_spec_resolution4), selectedResolutionButton);
                break;
            case VideoExportResolution320x240:
                selectedResolutionButton = selectOption(rootView.findViewById(R.id.pref_export_video_default_resolution_320x240), selectedResolutionButton);
                break;
            case VideoExportResolution640x480:
                selectedResolutionButton = selectOption(rootView.findViewById(R.id.pref_export_video_default_resolution_640x480), selectedResolutionButton);
                break;
            case VideoExportResolution1024x768:
                selectedResolutionButton = selectOption(rootView.findViewById(R.id.pref_export_video_default_resolution_1024x768), selectedResolutionButton);
                break;
            case VideoExportResolution1440x1080:
                selectedResolutionButton = selectOption(rootView.findViewById(R.id.pref_export_video_default_resolution_1440x1080), selectedResolutionButton);
                break;
            case VideoExportResolution1920x1080:
                selectedResolutionButton = selectOption(rootView.findViewById(R.id.pref_export_video_default_resolution_1920x1080), selectedResolutionButton);
                break;
            case VideoExportResolution2048x1536:
                selectedResolutionButton = selectOption(rootView.findViewById(R.id.pref_export_video_default_resolution_2048x1536), selectedResolutionButton);
                break;
        }

        Button qualityLowButton = (Button) rootView.findViewById(R.id.pref_video_export_quality_low);
        Button qualityMidButton = (Button) rootView.findViewById(R.id.pref_video_export_quality_medium);
        Button qualityHighButton = (Button) rootView.findViewById(R.id.pref_video_export_quality_high);

        // Quality

        TextView txQuality = (TextView) rootView.findViewById(R.id.video_quality_info);
        // Each known quality level highlights its button and sets the matching info text, the same
        // pair that onClick applies when a quality button is tapped.
        switch (preferences.getVideoExportQuality())
        {
            case VideoExportQualityLow:
                selectedQualityButton = selectOption(qualityLowButton, selectedQualityButton);
                txQuality.setText(R.string.preferences_quality_low_video_info_info);
                break;
            case VideoExportQualityMedium:
                selectedQualityButton = selectOption(qualityMidButton, selectedQualityButton);
                txQuality.setText(R.string.preferences_quality_medium_video_info_info);
                break;
            case VideoExportQualityHigh:
                selectedQualityButton = selectOption(qualityHighButton, selectedQualityButton);
                txQuality.setText(R.string.preferences_quality_high_video_info_info);
                break;
            default:
                x1.g_2.B(true, "Case not implemented");
        }

        // Time of slides without recording

        int slideTime = preferences.getEmptySlideDuration();
        // A duration of 0 means slides without recording are excluded. 5, 10 and 15 highlight
        // their own button and show the duration row, and any other non-zero value is treated like
        // 5.
        switch (slideTime)
        {
            case 5:
            default:
                selectedTimeButton = selectOption(rootView.findViewById(R.id.pref_video_no_rec_export_time_button_5s), selectedTimeButton);
                setSlideRecordingOptionsVisible(View.VISIBLE);
                break;
            case 10:
                selectedTimeButton = selectOption(rootView.findViewById(R.id.pref_video_no_rec_export_time_button_10s), selectedTimeButton);
                setSlideRecordingOptionsVisible(View.VISIBLE);
                break;
            case 15:
                selectedTimeButton = selectOption(rootView.findViewById(R.id.pref_video_no_rec_export_time_button_15s), selectedTimeButton);
                setSlideRecordingOptionsVisible(View.VISIBLE);
                break;
            case 0:
                // When slides are excluded, the last chosen time button is still highlighted
                // (stored separately, default 5), so turning the switch back on shows the earlier
                // choice.
                int slideTimeFallback = preferences.getSharedPreferences().getInt("EmptySlideCompressionTimeButton", 5);
                switch (slideTimeFallback)
                {
                    case 5:
                        selectedTimeButton = selectOption(rootView.findViewById(R.id.pref_video_no_rec_export_time_button_5s), selectedTimeButton);
                        break;
                    case 10:
                        selectedTimeButton = selectOption(rootView.findViewById(R.id.pref_video_no_rec_export_time_button_10s), selectedTimeButton);
                        break;
                    case 15:
                        selectedTimeButton = selectOption(rootView.findViewById(R.id.pref_video_no_rec_export_time_button_15s), selectedTimeButton);
                        break;
                    default:
                        selectedTimeButton = selectOption(null, selectedTimeButton);
                        break;
                }
                // The group is hidden only after highlighting, so the remembered button stays
                // marked while it is out of view.
                setSlideRecordingOptionsVisible(View.GONE);
        }


        // Gif resolution
        boolean isSmall = preferences.getSharedPreferences().getBoolean("GifSmall", false);

        // GifSmall picks the small or the regular size button, defaulting to regular.
        int resolutionGifsSelected = isSmall ? R.id.gif_size_small : R.id.gif_size_regular;
        selectedGifSizeButton = selectOption(rootView.findViewById(resolutionGifsSelected), selectedGifSizeButton);

        MCSize size = preferences.getGifExportSize();
        // The aspect is recovered by comparing areas. A regular size of widthRatio by heightRatio
        // has area widthRatio*heightRatio, and a small size halves both sides, giving a quarter of
        // that area, hence the check on sizeAux*4. With ratios 16 and 10 the product is 160; a
        // regular 16x10 matches directly, and a small 8x5 gives 40, and 40*4 = 160.
        int sizeAux = (int)(size.mWidth * size.mHeight);
        AspectRatio ratio = null;

        for (AspectRatio r : AspectRatio.values())
        {
            int rAux = r.widthRatio * r.heightRatio;
            // The first enum value in declaration order whose product matches wins, because of the
            // break.
            if (sizeAux == rAux || ((sizeAux * 4) == rAux))
            {
                ratio = r;
                break;
            }
        }

        // Starts as the size button's id and keeps it unless the ratio is one of the three cases
        // below.
        int gifAspect = resolutionGifsSelected;
        switch (ratio)
        {
            case APPLE_RATIO:
                gifAspect = R.id.gif_aspect_4_3;
                break;
            case PANORAMIC_HD_RATIO:
                gifAspect = R.id.gif_aspect_16_10;
                break;
            case PANORAMIC_RATIO:
                gifAspect = R.id.gif_aspect_16_9;
                break;
        }

        // The preview text is read back from preferences, not computed from the buttons.
        selectedAspectButton = selectOption(rootView.findViewById(gifAspect), selectedAspectButton);
        updateGifPreview();

        // Each switch is shown as on when its key has never been written.
        setSwitchChecked(R.id.audio_export_switch, preferences.getSharedPreferences().getBoolean("ExportAudio", true));
        setSwitchChecked(R.id.save_to_gallery_switch, preferences.getSharedPreferences().getBoolean("SaveToGallery", true));
        setSwitchChecked(R.id.compression_method_switch, preferences.getSharedPreferences().getBoolean("HardwareAcceleration", true));
    }

    /**
     * A dimension that ResolutionUtils.isAdjusted rejects is shown one lower, so 576 would become
     * 575. The label puts width and height on two lines, and saveVideoResolution later stores that
     * label text as it is.
     */
    public final void setButtonSizeText(Button b, int exportWidth, int exportHeight)
    {
        exportWidth = ResolutionUtils.isAdjusted(exportWidth)? exportWidth : exportWidth - 1;
        exportHeight = ResolutionUtils.isAdjusted(exportHeight)? exportHeight : exportHeight - 1;
        b.setText(exportWidth + "\n" + exportHeight);
    }

    /**
     * Re-reads the size from preferences on every call rather than caching it, so call it after
     * the stored value changes.
     */
    public final void updateGifPreview()
    {
        MCSize size = preferences.getGifExportSize();
        mGifResolutionPreviewTxt.setText(Integer.toString((int)size.mWidth) + "x" + Integer.toString((int) size.mHeight));
    }

    public final void saveGifResolution()
    {
        // APPLE_RATIO is also the result when the selected aspect button has none of the three ids
        // below.
        AspectRatio ratio = AspectRatio.APPLE_RATIO;

        // Both selectedAspectButton and selectedGifSizeButton must already be set, as
        // refreshSettings does, before getId is called on them.
        switch (selectedAspectButton.getId()) {
            case R.id.gif_aspect_4_3:
                ratio = AspectRatio.APPLE_RATIO;
                break;
            case R.id.gif_aspect_16_10:
                ratio = AspectRatio.PANORAMIC_HD_RATIO;
                break;
            case R.id.gif_aspect_16_9:
                ratio = AspectRatio.PANORAMIC_RATIO;
                break;
        }

        boolean small = selectedGifSizeButton.getId() == R.id.gif_size_small;

        // width ratio goes to the upper bits, height ratio to the lower bits; the small size halves both
        int val = (ratio.widthRatio << (small ? 15 : 16)) | (ratio.heightRatio >> (small ? 1 : 0));

        // Worked example with widthRatio 16 and heightRatio 10. Regular gives 16<<16 | 10 =
        // 1048586. Small gives 16<<15 | 10>>1 = 524288 | 5 = 524293, which unpacks as 8 and 5. The
        // save comes before the preview refresh so the preview reads the new value.
        preferences.edit().putInt("ExportGifResolution", val).commit();

        updateGifPreview();
    }

    public final void saveVideoResolution(View view)
    {
        // Stores the tapped button's label text; for the device-specific buttons this is width and
        // height separated by a newline. The cast means the view passed in must be a Button.
        Util.putString(preferences, "ExportVidResolutionValue", ((Button) view).getText().toString());
    }

    /**
     * Tapping the already highlighted button leaves both the highlight and the return value
     * unchanged. Otherwise the new button gets the selected state and color, and the old one, if
     * any, is reset to the default color. Callers assign the result back to their selected*Button
     * field, which is how each group remembers its choice.
     */
    public final Button selectOption(View view, Button selectedButton)
    {
        Button newSelectedButton = (Button)view;
        if (view != selectedButton)
        {
            int textColor = ContextCompat.getColor(ExplainApplication.appContext, R.color.home_app_preferences_button_text_selected);
            int defaultTextColor = ContextCompat.getColor(ExplainApplication.appContext, R.color.home_app_preferences_button_text);
            newSelectedButton.setSelected(true);
            newSelectedButton.setTextColor(textColor);
            if (selectedButton != null)
            {
                selectedButton.setSelected(false);
                selectedButton.setTextColor(defaultTextColor);
            }
        }

        return newSelectedButton;
    }

    public final void setSlideRecordingOptionsVisible(int state)
    {
        // Expects View.VISIBLE or View.GONE. The include switch is checked only for VISIBLE, and
        // the three views listed below get the same visibility.
        boolean switchState = state == View.VISIBLE;

        final int[] VISIBLE_GROUP = new int[]
                {
                        R.id.separator_1,
                        R.id.slide_without_rec_duration,
                        R.id.rlTimeButtons
                };

        setSwitchChecked(R.id.include_slides_without_recording_switch, switchState);

        for (int resId : VISIBLE_GROUP) {
            rootView.findViewById(resId).setVisibility(state);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            // Turning the include switch off stores a duration of 0, the value refreshSettings
            // reads as excluded. Turning it on restores the last chosen time button as the
            // duration, defaulting to 5.
            case R.id.include_slides_without_recording_switch: {
                if(!isChecked) {
                    preferences.setEmptySlideDuration(0);
                    setSlideRecordingOptionsVisible(View.GONE);
                } else {
                    {
                        preferences.setEmptySlideDuration(preferences.getSharedPreferences().getInt("EmptySlideCompressionTimeButton", 5));
                        setSlideRecordingOptionsVisible(View.VISIBLE);
                    }
                }
            }
            break;
            // The other three switches each write their boolean straight to preferences under the
            // keys that refreshSettings reads.
            case R.id.audio_export_switch: {
                Util.putBoolean(preferences, "ExportAudio", isChecked);
                break;
            }
            case R.id.save_to_gallery_switch: {
                Util.putBoolean(preferences, "SaveToGallery", isChecked);
                break;
            }
            case R.id.compression_method_switch: {
                Util.putBoolean(preferences, "HardwareAcceleration", isChecked);
                break;
            }
        }
    }

    @OnClick
    public void onExportedGifSizeChange(View view)
    {
        // Order matters: selectedGifSizeButton is updated first because saveGifResolution reads
        // its id. Updating it later would pack the previous size.
        selectedGifSizeButton = selectOption(view, selectedGifSizeButton);
        preferences.edit().putBoolean("GifSmall", view.getId() == R.id.gif_size_small).commit();
        saveGifResolution();
    }

    @Override
    public void onClick(View v)
    {

        // Each resolution button highlights itself, stores its label text and stores its enum
        // value; nothing else on screen is refreshed.
        switch (v.getId())
        {
            case R.id.pref_export_video_default_resolution_320x240:
            {
                selectedResolutionButton = selectOption(v, selectedResolutionButton);
                saveVideoResolution(v);
                preferences.setVideoExportResolution(ExportResolution.VideoExportResolution320x240);
            }
            break;
            case R.id.pref_export_video_default_resolution_640x480:
            {
                selectedResolutionButton = selectOption(v, selectedResolutionButton);
                saveVideoResolution(v);
                preferences.setVideoExportResolution(ExportResolution.VideoExportResolution640x480);
            }
            break;
            case R.id.pref_export_video_default_resolution_1024x768:
            {
                selectedResolutionButton = selectOption(v, selectedResolutionButton);
                saveVideoResolution(v);
                preferences.setVideoExportResolution(ExportResolution.VideoExportResolution1024x768);
            }
            break;
            case R.id.pref_export_video_default_resolution_1440x1080:
            {
                selectedResolutionButton = selectOption(v, selectedResolutionButton);
                saveVideoResolution(v);
                preferences.setVideoExportResolution(ExportResolution.VideoExportResolution1440x1080);
            }
            break;
            case R.id.pref_export_video_default_resolution_1920x1080:
            {
                selectedResolutionButton = selectOption(v, selectedResolutionButton);
                saveVideoResolution(v);
                preferences.setVideoExportResolution(ExportResolution.VideoExportResolution1920x1080);
            }
            break;
            case R.id.pref_export_video_default_resolution_2048x1536:
            {
                selectedResolutionButton = selectOption(v, selectedResolutionButton);
                saveVideoResolution(v);
                preferences.setVideoExportResolution(ExportResolution.VideoExportResolution2048x1536);
            }
            break;
            case R.id.pref_export_video_device_spec_resolution1:
            {
                selectedResolutionButton = selectOption(v, selectedResolutionButton);
                saveVideoResolution(v);
                preferences.setVideoExportResolution(ExportResolution.VideoExportDeviceSpecificResolution1);
            }
            break;
            case R.id.pref_export_video_device_spec_resolution2:
            {
                selectedResolutionButton = selectOption(v, selectedResolutionButton);
                saveVideoResolution(v);
                preferences.setVideoExportResolution(ExportResolution.VideoExportDeviceSpecificResolution2);
            }
            break;
            case R.id.pref_export_video_device_spec_resolution3:
            {
                selectedResolutionButton = selectOption(v, selectedResolutionButton);
                saveVideoResolution(v);
                preferences.setVideoExportResolution(ExportResolution.VideoExportDeviceSpecificResolution3);
            }
            break;
            case R.id.pref_export_video_device_spec_resolution4:
            {
                selectedResolutionButton = selectOption(v, selectedResolutionButton);
                saveVideoResolution(v);
                preferences.setVideoExportResolution(ExportResolution.VideoExportDeviceSpecificResolution4);
            }
            break;
            // Quality buttons also update the info text, matching what refreshSettings shows for
            // the same level.
            case R.id.pref_video_export_quality_low:
                selectedQualityButton = selectOption(v, selectedQualityButton);
                preferences.setVideoExportQuality(ExportQuality.VideoExportQualityLow);
                TextView txQualityLow = (TextView) rootView.findViewById(R.id.video_quality_info);
                txQualityLow.setText(R.string.preferences_quality_low_video_info_info);
                break;
            case R.id.pref_video_export_quality_medium:
                selectedQualityButton = selectOption(v, selectedQualityButton);
                preferences.setVideoExportQuality(ExportQuality.VideoExportQualityMedium);
                TextView txQualityMid = (TextView) rootView.findViewById(R.id.video_quality_info);
                txQualityMid.setText(R.string.preferences_quality_medium_video_info_info);
                break;
            case R.id.pref_video_export_quality_high:
                selectedQualityButton = selectOption(v, selectedQualityButton);
                preferences.setVideoExportQuality(ExportQuality.VideoExportQualityHigh);
                TextView txQualityHi = (TextView) rootView.findViewById(R.id.video_quality_info);
                txQualityHi.setText(R.string.preferences_quality_high_video_info_info);
                break;
            // Time buttons write both the duration and the remembered time button, so turning the
            // include option off and back on restores this choice.
            case R.id.pref_video_no_rec_export_time_button_5s:
                selectedTimeButton = selectOption(v, selectedTimeButton);
                preferences.setEmptySlideDuration(5);
                preferences.setEmptySlideTimeButton(5);
                break;
            case R.id.pref_video_no_rec_export_time_button_10s:
                selectedTimeButton = selectOption(v, selectedTimeButton);
                preferences.setEmptySlideDuration(10);
                preferences.setEmptySlideTimeButton(10);
                break;
            case R.id.pref_video_no_rec_export_time_button_15s:
                selectedTimeButton = selectOption(v, selectedTimeButton);
                preferences.setEmptySlideDuration(15);
                preferences.setEmptySlideTimeButton(15);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        // rootView must be assigned here before any findViewById below; refreshSettings and the
        // other handlers also read it.
        rootView = inflater.inflate(R.layout.app_preferences_export, container, false);
        ButterKnife.bind(this, rootView);

        rootView.findViewById(R.id.pref_export_video_device_spec_resolution1).setOnClickListener(this);
        rootView.findViewById(R.id.pref_export_video_device_spec_resolution2).setOnClickListener(this);
        rootView.findViewById(R.id.pref_export_video_device_spec_resolution3).setOnClickListener(this);
        rootView.findViewById(R.id.pref_export_video_device_spec_resolution4).setOnClickListener(this);

        rootView.findViewById(R.id.pref_export_video_default_resolution_320x240).setOnClickListener(this);
        rootView.findViewById(R.id.pref_export_video_default_resolution_640x480).setOnClickListener(this);
        rootView.findViewById(R.id.pref_export_video_default_resolution_1024x768).setOnClickListener(this);
        rootView.findViewById(R.id.pref_export_video_default_resolution_1440x1080).setOnClickListener(this);
        rootView.findViewById(R.id.pref_export_video_default_resolution_1920x1080).setOnClickListener(this);
        rootView.findViewById(R.id.pref_export_video_default_resolution_2048x1536).setOnClickListener(this);

        rootView.findViewById(R.id.pref_video_export_quality_low).setOnClickListener(this);
        rootView.findViewById(R.id.pref_video_export_quality_medium).setOnClickListener(this);
        rootView.findViewById(R.id.pref_video_export_quality_high).setOnClickListener(this);

        rootView.findViewById(R.id.pref_video_no_rec_export_time_button_5s).setOnClickListener(this);
        rootView.findViewById(R.id.pref_video_no_rec_export_time_button_10s).setOnClickListener(this);
        rootView.findViewById(R.id.pref_video_no_rec_export_time_button_15s).setOnClickListener(this);

        CustomSwitchWidget audioExportSwitch = (CustomSwitchWidget) rootView.findViewById(R.id.audio_export_switch);
        audioExportSwitch.setOnCheckedChangeListener(this);

        CustomSwitchWidget saveToGallery = (CustomSwitchWidget) rootView.findViewById(R.id.save_to_gallery_switch);
        saveToGallery.setOnCheckedChangeListener(this);

        CustomSwitchWidget includeWithoutRecodingSwitch = (CustomSwitchWidget) rootView.findViewById(R.id.include_slides_without_recording_switch);
        includeWithoutRecodingSwitch.setOnCheckedChangeListener(this);

        CustomSwitchWidget useAcceleratedCompresorSwitch = (CustomSwitchWidget) rootView.findViewById(R.id.compression_method_switch);
        useAcceleratedCompresorSwitch.setOnCheckedChangeListener(this);
        // Without accelerated compression support, the switch, its label and its separator are
        // hidden, and the stored HardwareAcceleration value is left unchanged.
        if (!AcceleratedCompressor.isSupported()) {
            rootView.findViewById(R.id.fast_compressing_textview).setVisibility(View.GONE);
            rootView.findViewById(R.id.compression_method_switch).setVisibility(View.GONE);
            rootView.findViewById(R.id.fast_compressing_separator).setVisibility(View.GONE);
        }

        return rootView;
    }

}
