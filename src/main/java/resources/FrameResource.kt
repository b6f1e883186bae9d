package resources

/**
 * Something a rendered frame holds on to (a buffer, a texture) that is freed with the frame.
 */
interface FrameResource {
    fun release()
}
