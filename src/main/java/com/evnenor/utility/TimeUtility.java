package com.evnenor.utility;

import com.valteTra.utility.DebugExceptionsUtility;

import java.net.InetAddress;
import java.time.Duration;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

public class TimeUtility
{
	/**
	 * frame duration in milliseconds
	 */
	public static float frameDurationMs = 33.333336f;

	/**
	 * The frame count is divided by 30, so the result is in seconds at 30 frames per second.
	 * For example, frame 3000 gives 100, which prints as 00:01:40. The int cast truncates the
	 * value.
	 */
	public static final String formatFramesAsTimecode(long frame)
	{
		long time = (int) (frame / 30.0f);
		long seconds = time % 60;
		long minutes = ((time / 60) % 60);
		long hours = time / 3600;

		return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
	}

	public static final String formatSecondsAsTime(long t)
	{
		long seconds = t % 60;
		long minutes = ((t / 60) % 60);
		long hours = t / 3600;

		return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
	}

	@SuppressWarnings("unused")
	public static final String formatTimeWithoutHours(long frame)
	{
		// Drops everything up to and including the first colon, so "01:02:03" becomes "02:03".
		String timecode = formatFramesAsTimecode(frame);
		int fromIndex = timecode.indexOf(':');
		String timecodeWithoutHours = timecode.substring(fromIndex + 1);
		return timecodeWithoutHours;
	}

	@SuppressWarnings("unused")
	public static int secondsToFrames(long timeSeconds)
	{
		int frames = Math.round(timeSeconds * 30.0f);

		return frames;
	}

	@SuppressWarnings("unused")
	public static int secondsToFrames(float timeSeconds)
	{
		int frames = Math.round(timeSeconds * 30.0f);

		return frames;
	}

	public static int framesToMillis(float frames)
	{
		int ms = (int) (frames * 1000.0f / 30.0f);

		return ms;
	}

	/**
	 * The time scale is in frames per second. For example, 45 frames at 30 gives 1500 ms. A time
	 * scale of 0 makes the result Integer.MAX_VALUE.
	 */
	public static int framesToMillisAt(long frames, float timeScale)
	{
		return Math.round(frames * 1000L / timeScale);
	}

	public static int secondsToMillis(int seconds)
	{
		return seconds * 1000;
	}

	public static float millisToSeconds(float ms)
	{
		float seconds = ms / 1000.0f;

		return seconds;
	}

	public static int millisToFrames(int ms)
	{
		float seconds = millisToSeconds(ms);
		int frames = secondsToFrames(seconds);

		return frames;
	}

	/**
	 * formats time value into mm:ss string format, prefixed with hours when there are any
	 */
	public static String formatTimeCompact(long timeSeconds)
	{
		// Minutes are zero-padded only after hours. For example, 3725 gives "1:02:05" and 65 gives
		// "01:05".
		long seconds = timeSeconds % 60;
		long minutes = (timeSeconds / 60) % 60;
		long hours = timeSeconds / 3600;

		String text = "";
		if (hours > 0)
			text += Long.toString(hours) + ":";

		text += String.format(Locale.US, "%02d", minutes) + ":" + String.format(Locale.US, "%02d", seconds);

		return text;
	}

	/**
	 * Expects ISO-8601 input such as "PT1M30S", which gives 90. Null or unparseable input gives 0.
	 */
	public static long parseDurationSeconds(String input)
	{
		long result;
		try
		{
			result = Duration.parse(input).getSeconds();
		}
		catch (Exception ignored)
		{
			result = 0;
		}
		return result;
	}

	public static int parsePeriodDays(String input)
	{
		int result;
		try
		{
			// Returns only the days field, so "P1M2D" gives 2 and the months are ignored. Invalid
			// or null input gives 0.
			result = Period.parse(input).getDays();
		}
		catch (Exception ignored)
		{
			result = 0;
		}
		return result;
	}

	public static String formatDateTime(java.util.Date date)
	{
		return formatDateTimeWithStyles(date, FormatStyle.LONG, FormatStyle.MEDIUM);
	}

	public static String formatDateTimeWithStyles(java.util.Date date, FormatStyle dateStyle, FormatStyle timeStyle)
	{
		DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDateTime(dateStyle, timeStyle);
		// Uses the device time zone and locale, so the output changes from device to device.
		return date.toInstant().atZone(ZoneId.systemDefault()).format(formatter);
	}

	public static String formatDate(java.util.Date date)
	{
		return formatDateWithStyle(date, FormatStyle.MEDIUM);
	}

	public static String formatDateWithStyle(Date date, FormatStyle dateStyle)
	{
		DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDate(dateStyle);
		return date.toInstant().atZone(ZoneId.systemDefault()).format(formatter);
	}

	public static String formatDuration(long frameNumber)
	{
		// A float product loses precision for very large frame numbers. For example, 1830 frames
		// is about 61000 ms, which gives "1:01".
		float timeMs = frameNumber * frameDurationMs;
		long seconds = (int) (timeMs / 1000);
		long split = seconds % 60;
		long minutes = (seconds / 60) % 60;
		long hours = seconds / 3600;

		String text = "";
		if (hours > 0)
			text += Long.toString(hours) + ":";

		if (hours > 0 || minutes > 0)
			text += hours > 0 ? String.format(Locale.US, "%02d", minutes) + ":" : Long.toString(minutes) + ":";
		else
			text += "0:";

		text += String.format(Locale.US, "%02d", split);

		return text;
	}

	/**
	 * Formats time value into a string mm:ss format. Time in hours is added to time in mimutes.
	 * @param seconds time in seconds
	 */
	public static String formatMinuteSecond(long seconds) {
		// Negative input is clamped to "0:00". Hours are folded into minutes, so 3725 gives
		// "62:05".
		if (seconds < 0) {
			return String.format(Locale.getDefault(), "%d:%02d", 0, 0);
		}
		long minutes = seconds / 60;
		seconds = seconds - (minutes * 60);
		return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds);
	}

	/**
	 * Formats time value into a string mm:ss format. Time in hours is added to time in mimutes.
	 * @param seconds time in seconds
	 */
	public static String formatMinuteSecondInt(int seconds) {
		if (seconds < 0) {
			return String.format(Locale.getDefault(), "%02d:%02d", 0, 0);
		}
		int minutes = seconds / 60;
		seconds = seconds - (minutes * 60);
		return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
	}

	/**
	 * Returns current (user specified, possibly unsynced) timestamp.
	 */
	public static final Date getCurrentDate() {
		return new Date(getCurrentUnixTime() * 1000L);
	}

	/**
	 * Gets the current time from an NTP server.
	 * THIS IS A BLOCKING CALL because of {@link NTPUDPClient#getTime(InetAddress)}, so call this method on a separate thread.
	 * @return Date if Success, null otherwise.
	 */
	public static Date getNetworkTime() {
		// Must not be called on the main thread, because the NTP request below blocks for up to
		// the 5000 ms timeout.
		DebugExceptionsUtility.assertNotOnMainThread();

		Date date = null;
		TimeInfo timeInfo = null;
		NTPUDPClient timeClient = new NTPUDPClient();
		timeClient.setDefaultTimeout(5000);

		try
		{
			InetAddress inetAddress = InetAddress.getByName("time1.google.com");
			timeInfo = timeClient.getTime(inetAddress);
		}
		catch (Exception e)
		{
			String errorMessage = e.getMessage();
		}
		finally
		{
			// The client is closed on both the success path and the failure path.
			timeClient.close();

		}

		if (timeInfo != null)
		{
			date = new Date(timeInfo.getMessage().getTransmitTimeStamp().getTime());
		}

		return date;
	}


	/**
	 * Get the current unix time in SECONDS (basically System.currentTimeMillis() / 1000).
	 */
	public static final long getCurrentUnixTime() {
		return System.currentTimeMillis() / 1000;
	}
}
