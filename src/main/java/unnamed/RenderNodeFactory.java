/*
 * Returns a new RenderNode created with the given name.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class RenderNodeFactory {
    public static RenderNode newRenderNode(String name) {
        return new RenderNode(name);
    }
}
