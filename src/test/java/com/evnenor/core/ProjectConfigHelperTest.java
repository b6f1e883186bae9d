/*
 * Checks that stopping the multimedia puppets of the current slide pauses a video puppet and stops
 * it through its control panel, and never plays it. The video puppet and its panel are dynamic
 * proxies that log every method name into one shared list, so the assertion sees calls on both in
 * order.
 */
package com.evnenor.core;

import static org.junit.Assert.assertEquals;

import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.types.ProjectOrientationType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectConfigHelperTest {

    /**
     * Answers getControlPanel with a new recording proxy of the method's return type, so calls on
     * the panel land in the same list. Methods that return boolean get false; all other methods
     * get null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T record(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals("getControlPanel")) return record(method.getReturnType(), calls);
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    @Test
    public void stoppingMultimediaPuppetsPlaysNoVideo() {
        List<String> calls = new ArrayList<>();
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        project.currentSlide = new Slide();
        project.currentSlide.getPuppetsOfType(IVideoPuppet.class).add(record(IVideoPuppet.class, calls));

        new ProjectConfigHelper(project).stopMultimediaPuppets();

        // Expected order: pause2 on the puppet, then fetching its control panel, then stop on that
        // panel; any play call would add an entry.
        assertEquals(List.of("pause2", "getControlPanel", "stop"), calls);
    }
}
