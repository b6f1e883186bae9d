/*
 * Holds user colour settings that Simple XML maps to the mUser elements; the colour number starts
 * at Color1, and a fill colour missing from the XML keeps its -1 default.
 */
package com.evnenor.core;

import org.simpleframework.xml.Element;

public class ProjectConfigurationData {

    public ProjectConfigurationData() {
        userColorNumber = UserColorNumber.eUserColorNumber_Color1;
    }

    public UserColorNumber userColorNumber;

    @Element(name = "mUserFillColor1", required = false)
    public int fillColor1 = -1;

    @Element(name = "mUserFillColor2", required = false)
    public int fillColor2 = -1;

    @Element(name = "mUserFillColor3", required = false)
    public int fillColor3 = -1;

    /**
     * Line colours are required, so reading XML that lacks one fails.
     */
    @Element(name = "mUserLineColor1")
    public int lineColor1 = -1;

    @Element(name = "mUserLineColor2")
    public int lineColor2 = -1;

    @Element(name = "mUserLineColor3")
    public int lineColor3 = -1;
}
