/*
 * Pairs a presentation id with its progress value as two nullable fields that have getters only.
 */
package com.evnenor.portal.model;

public class ProgressObject extends AbstractObject {
    private Long presentationId;
    private Integer progress;

    public Long getPresentationId() {
        return this.presentationId;
    }

    public Integer getProgress() {
        return this.progress;
    }
}
