/*
 * Marks the YouTube client as an ISource without adding members of its own.
 */
package com.evnenor.sources.youtube.interfaces;

import com.evnenor.sources.interfaces.ISource;

public interface IYoutubeClient extends ISource
{

}
