/*
 * Names the related resources a request can ask the server to embed, each constant holding its
 * exact query text, such as XPL_SCENES_IMAGE with "XplScene.image".
 */
package com.evnenor.portal.api.enums;

public enum Embed {
    CHILDREN("children"),
    PARENT("parent"),
    OWNER("owner"),
    XPL_SCENES("Xpl.scenes"),
    XPL_SCENES_IMAGE("XplScene.image"),
    TAGS("tags"),
    MEMBERS("members"),
    LEADER("leader"),
    SUB_FOLDERS("subFolders"),
    PRESENTATIONS("presentations"),
    ACTIVITY_LOG("activityLog"),
    CODE("code");
    

    private String mVal;

    private Embed(String val) {
        mVal = val;
    }

    public String getVal() {
        return mVal;
    }

}
