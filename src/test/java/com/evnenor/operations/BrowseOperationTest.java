/*
 * Checks that replaying a text insertion typed on a web puppet's address changes the URL it
 * reports, not its title. A dynamic proxy plays the puppet and its track manager, both writing
 * into one shared list of the URLs passed to setUrl, and the test compares that list at the end.
 */
package com.evnenor.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Replaying an edit to a web page's address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrowseOperationTest {

    private static Object stub(Class<?> type, List<String> urls) {
        // Calls are routed by method name. getTrackManager answers a new proxy that writes into
        // the same urls list, so a setUrl reached through either object is recorded. Any other
        // method answers false if it returns boolean, and null otherwise.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getUrl": return "https://a.io";
                case "getTitle": return "Home";
                case "setUrl": urls.add((String) args[0]); return null;
                case "getTrackManager": return stub(IMCWebPuppetTrackManager.class, urls);
                default: return method.getReturnType() == boolean.class ? false : null;
            }
        });
    }

    @Test
    public void typingOnTheAddressEditsTheAddressNotTheTitle() {
        List<String> urls = new ArrayList<>();
        BrowseOperation operation = new BrowseOperation((IWebPuppet) stub(IWebPuppet.class, urls), true);
        assertTrue(operation.prepare());

        BrowseOperation.Payload payload = new BrowseOperation.Payload();
        payload.commandType = BrowseOperation.CommandType.INSERT_DELETE;
        payload.range = new MCRange(12, 0);
        payload.insertedText = "/x";
        assertTrue(operation.executeWithPayload(payload));

        assertEquals(List.of("https://a.io/x"), urls);
    }
}
