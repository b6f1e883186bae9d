package com.evnenor.core.services.videoexportservice.types;

import java.util.ArrayList;

/**
 * Plain data holder; both lists are raw types, so their element types are not checked here.
 */
public class AudioPuppetsTrackModel
{
	public ArrayList puppets;
	public ArrayList subtracks;
	/**
	 * Subtrack models that start before the previous one ends; their audio is mixed in as extra
	 * sources instead of being added on its own.
	 */
	public ArrayList overlappingModels;
}
