package com.evnenor.portal.webservice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import org.junit.Test;

/** The maintenance notice as the preferences store it (getMap) and read it back. */
public class MaintenanceInfoResponseDataTest {
    @Test
    public void aNoticeWithoutLinkIsReadBack() {
        Map map = new MaintenanceInfoResponseData("Back at noon", null, true).getMap();
        MaintenanceInfoResponseData info = new MaintenanceInfoResponseData(map);
        assertEquals("Back at noon", info.getMessage());
        assertNull(info.getUrl());
        assertTrue(info.getShown());
    }
}
