/*
 * Checks that TmpNewGraphicPuppetAdapter.setMatrix forwards its boolean argument to the wrapped
 * puppet. A dynamic proxy implements IGraphicPuppet, records the second argument of each setMatrix
 * call and returns null for every method.
 */
package com.evnenor.gui.puppets;

import static org.junit.Assert.assertEquals;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.EE4AMatrix;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The adapter that shows a plain graphic puppet as a new one, as TmpAssetGraphicPuppetView binds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TmpNewGraphicPuppetAdapterTest {
    @Test
    public void setMatrixPassesTheAdditionalTransformationsFlagOn() {
        List<Object> flags = new ArrayList<>();
        // The proxy needs no real puppet: any call on it is handled by this one lambda.
        IGraphicPuppet<?> puppet = (IGraphicPuppet<?>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGraphicPuppet.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setMatrix")) flags.add(args[1]);
                    return null;
                });

        // One call with true must yield exactly one recorded flag, and that flag must be true.
        new TmpNewGraphicPuppetAdapter<>(puppet).setMatrix(new EE4AMatrix(), true);

        assertEquals(List.of(true), flags);
    }
}
