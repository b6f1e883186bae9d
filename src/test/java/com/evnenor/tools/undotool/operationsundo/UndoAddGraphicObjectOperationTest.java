/*
 * Builds the undo operation from recording proxies of the slide, the activity services and the
 * puppet, runs undo, and checks the one visibility call it made.
 */
package com.evnenor.tools.undotool.operationsundo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Undoing the addition of an object takes it off the slide again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UndoAddGraphicObjectOperationTest {

    /**
     * Returns a java.lang.reflect.Proxy, so type must be an interface. All proxies made from one
     * call share the calls list, so it holds the combined order across slide, services and puppet.
     */
    @SuppressWarnings("unchecked")
    private static <T> T record(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Only setPuppetVisible is logged, as its second argument; calls to anything else
            // leave no trace in the list.
            if (method.getName().equals("setPuppetVisible")) calls.add("visible=" + args[1]);
            // The timeline controller is answered with another recording proxy of its declared
            // return type, so calls made through it are logged to the same list.
            if (method.getName().equals("getTimelineController")) return record(method.getReturnType(), calls);
            // A boolean method gets false and every other method gets null, so a method returning
            // another primitive such as int would fail on unboxing.
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    @Test
    public void undoingAnAddedPuppetHidesIt() {
        List<String> calls = new ArrayList<>();
        UndoAddGraphicObjectOperation undo = new UndoAddGraphicObjectOperation(
                record(ISlide.class, calls), record(IActivityServices.class, calls), record(IGraphicPuppet.class, calls));

        assertTrue(undo.undo());
        // Exactly one call, with visible=false, means undo hid the puppet and made no other
        // visibility change.
        assertEquals(List.of("visible=false"), calls);
    }
}
