/*
 * Returns a new ComposeShader combining the first and second shaders with the given blend mode.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.ComposeShader;
import android.graphics.Shader;

public abstract class ComposeShaderFactory {
    public static ComposeShader newComposeShader(Shader first, Shader second, BlendMode mode) {
        return new ComposeShader(first, second, mode);
    }
}
