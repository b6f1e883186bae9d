package com.evnenor.portal.model;

/**
 * Read-only feature entry with description, allowed and visible flags, list position and id.
 */
public class FeatureObject extends AbstractObject {

    public Boolean getAllowed() {
        return allowed;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    /**
     * All fields are boxed, so this getter, getAllowed and getVisible may return null and need
     * checks before unboxing or sorting.
     */
    public Integer getListPosition() {
        return listPosition;
    }

    public Boolean getVisible() {
        return visible;
    }

    private String description;

    private Boolean allowed;

    private Boolean visible;

    private Integer listPosition;

    private Long id;

}
