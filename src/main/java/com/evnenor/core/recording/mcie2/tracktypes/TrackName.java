/*
 * Lists the recording track names, each paired with a fixed string value. fromValue finds a name
 * by that string through a helper built once from all constants. fromItem maps a timeline subtrack
 * item to the track that holds that item's data.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.tools.timelinetool.interfaces.ISubtrackView;
import com.evnenor.utility.EnumValueHelper;

public enum TrackName implements EnumValueHelper.IEnum<String>
{
	TrackNameUnknown("Unknown"),
	TrackNameTransform("Transform"),
	TrackNameScrollOffset("ScrollOffset"),
	TrackNameDrawing("Drawing"),
	TrackNameMultimedia("Multimedia"),
	TrackNameSize("Size"),
	TrackNameVisibility("Visibility"),
	TrackNameAttributedText("AttributedText"),
	TrackNameText("Text"),
	TrackNameTextOffsetChange("TextOffsetChange"),
	TrackNameEquationText("EquationText"),
	TrackNameImageIndex("ImageIndex"),
	TrackNameSnapshotIndex("SnapshotIndex"),
	TrackNamePageNumber("PageNumber"),
	TrackNameVolume("Volume"),
	TrackNameTitle("Title"),
	/**
	 * The constant is named Url, but its stored value is "Address", and that is the string
	 * fromValue matches.
	 */
	TrackNameUrl("Address"),
	TrackNameScrollPositionInfo("ScrollPositionInfo"),
	TrackNameHierarchy("Hierarchy"),
	TrackNameCamera3D("Camera3D");


    /**
     * Built once from values(), so every constant is registered for lookup by its string value.
     */
    private static final EnumValueHelper<String, TrackName> mHelper = new EnumValueHelper<>(TrackName.values());

    private final String mValue;
    @Override
    public String getValue()
    {
        return mValue;
    }

    TrackName(String value)
    {
        mValue = value;
    }

	/**
	 * Several items share one track. Hand, Laser and Zoom all give TrackNameTransform, and the
	 * five pen and eraser items all give TrackNameDrawing. Any item not listed, Invalid included,
	 * falls through to TrackNameUnknown. For example, Highlighter gives TrackNameDrawing and
	 * MultimediaVolume gives TrackNameVolume.
	 */
	public static TrackName fromItem(ISubtrackView.Item item) {
		TrackName result = TrackName.TrackNameUnknown;

		if (item == ISubtrackView.Item.Invalid) {
			result = TrackName.TrackNameUnknown;
		} else if (item == ISubtrackView.Item.Hand) {
			result = TrackName.TrackNameTransform;
		} else if (item == ISubtrackView.Item.Drawing ||
				item == ISubtrackView.Item.Erasing ||
				item == ISubtrackView.Item.Highlighter ||
				item == ISubtrackView.Item.Pencil ||
				item == ISubtrackView.Item.GlobalEraser ) {
			result = TrackName.TrackNameDrawing;
		} else if (item == ISubtrackView.Item.Text) {
			result = TrackName.TrackNameAttributedText;
		} else if (item == ISubtrackView.Item.Equation) {
			result = TrackName.TrackNameEquationText;
		} else if (item == ISubtrackView.Item.Laser) {
			result = TrackName.TrackNameTransform;
		} else if (item == ISubtrackView.Item.Size) {
			result = TrackName.TrackNameSize;
		} else if (item == ISubtrackView.Item.Zoom) {
			result = TrackName.TrackNameTransform;
		} else if (item == ISubtrackView.Item.AudioMultimedia) {
			result = TrackName.TrackNameMultimedia;
		} else if (item == ISubtrackView.Item.AudioVolume) {
			result = TrackName.TrackNameVolume;
		} else if (item == ISubtrackView.Item.MultimediaPlayPause) {
			result = TrackName.TrackNameMultimedia;
		} else if (item == ISubtrackView.Item.MultimediaRecordPause) {
			result = TrackName.TrackNameMultimedia;
		} else if (item == ISubtrackView.Item.MultimediaVolume) {
			result = TrackName.TrackNameVolume;
		} else if (item == ISubtrackView.Item.Visibility) {
			result = TrackName.TrackNameVisibility;
		} else if (item == ISubtrackView.Item.Camera3D) {
			result = TrackName.TrackNameCamera3D;
		}

		return result;
	}

	/**
	 * Lookup by stored string, not by constant name; for example "Address" gives TrackNameUrl.
	 */
	public static TrackName fromValue(String value) {

		return mHelper.getByValue(value);
	}
}
