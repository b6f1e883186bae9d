/*
 * Holds one feature entry of a user: a nullable id, a list position, a description, and visibility
 * and allowance flags. All are set together by the constructor and can be changed through setters.
 */
package com.evnenor.portal.model;

public final class UserFeature {
    private Boolean allowed;
    private String description;
    private Long id;
    private Long listPosition;
    private Boolean visible;

    /**
     * Parameter order is listPosition, description, visible, allowed, id, which differs from field
     * order. Swapping the two Boolean or two Long arguments still compiles but stores the wrong
     * values.
     */
    public UserFeature(
        final Long listPosition,
        final String description,
        final Boolean visible,
        final Boolean allowed,
        final Long id) {
        this.listPosition = listPosition;
        this.description = description;
        this.visible = visible;
        this.allowed = allowed;
        this.id = id;
    }

    public final Boolean getAllowed() {
        return allowed;
    }

    public final String getDescription() {
        return description;
    }

    public final Long getId() {
        return id;
    }

    public final Long getListPosition() {
        return listPosition;
    }

    public final Boolean getVisible() {
        return visible;
    }

    public final void setAllowed(final Boolean allowed) {
        this.allowed = allowed;
    }

    public final void setDescription(final String description) {
        this.description = description;
    }

    public final void setId(final Long id) {
        this.id = id;
    }

    public final void setListPosition(final Long listPosition) {
        this.listPosition = listPosition;
    }

    public final void setVisible(final Boolean visible) {
        this.visible = visible;
    }
}
