/*
 * Read-only scene record holding a position index, a thumbnail link and a duration, all nullable
 * because nothing in the class assigns them.
 */
package com.evnenor.portal.model;

public class SceneObject extends AbstractObject {

    private Integer index;
    private String thumbnailLink;
    private Integer duration;

    public SceneObject() {
    }

    public Integer getDuration() {
        return this.duration;
    }

    public Integer getIndex() {
        return index;
    }

    public String getThumbnailLink() {
        return this.thumbnailLink;
    }
}
