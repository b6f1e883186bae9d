package rendering;

/**
 * A renderer that draws frames into its texture: set up with the surface size, drawn frame by
 * frame, filled or cleared, and cancelled.
 */
public interface Renderer {
    void cancelRendering(boolean clearRenderer);

    void drawFrame();

    void fillTexture(float r, float g, float b, float a);

    void clearTexture();

    void setupRenderingOptions(int width, int height, float contentScale, int redrawBehaviour);
}
