/*
 * Creates a JavaScript context, publishes the bridge as the global CarotaBridge, then runs the
 * given script. After that it sets texture limits on the script's Options object, which only
 * exists once the script has run.
 */
package com.evnenor.carotartf;

import org.liquidplayer.javascript.JSContext;

public class CarotaContext
{
    public final JSContext jsContext = new JSContext();

    public final CarotaBridge bridge;

    public CarotaContext(String script)
    {
        bridge = new CarotaBridge(this);
        jsContext.evaluateScript("var self = this;");
        jsContext.property("CarotaBridge", bridge);
        jsContext.evaluateScript(script);

        // Cap the texture size and the total allocated texture size
        jsContext.evaluateScript("Options.maxTextureSize = 1024");

        jsContext.evaluateScript("Options.maxAllocatedTextureSize = 150000000");
    }
}
