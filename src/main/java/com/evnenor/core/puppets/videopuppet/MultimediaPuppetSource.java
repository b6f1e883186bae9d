/*
 * Where a multimedia puppet's media comes from: video, camera, audio or undefined.
 */
package com.evnenor.core.puppets.videopuppet;

public enum MultimediaPuppetSource
{
    MultimediaPuppetSourceVideo,
    MultimediaPuppetSourceCamera,
    MultimediaPuppetSourceAudio,
    MultimediaPuppetSourceUndef,
}
