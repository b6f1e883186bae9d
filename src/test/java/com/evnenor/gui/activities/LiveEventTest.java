package com.evnenor.gui.activities;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An event set while its observer is not yet started reaches it once it starts; a replay does not. */
@RunWith(RobolectricTestRunner.class)
public class LiveEventTest {
    @Test
    public void eventSetBeforeTheObserverStartsReachesIt() {
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(owner);
        lifecycle[0].setCurrentState(Lifecycle.State.CREATED);

        LiveEvent<String> event = new LiveEvent<>();
        List<String> seen = new ArrayList<>();
        event.observe(owner, seen::add);
        event.setValue("opened");
        lifecycle[0].setCurrentState(Lifecycle.State.STARTED);
        assertEquals(List.of("opened"), seen);

        // a later subscriber is not handed the event again
        List<String> late = new ArrayList<>();
        event.observe(owner, late::add);
        assertEquals(List.of(), late);
    }
}
