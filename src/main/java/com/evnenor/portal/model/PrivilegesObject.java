/*
 * Holds two nullable view and edit flags, where null means not supplied rather than false.
 */
package com.evnenor.portal.model;

public class PrivilegesObject extends AbstractObject {
    private Boolean view;
    private Boolean edit;

    public Boolean getEdit() {
        return this.edit;
    }

    public Boolean getView() {
        return this.view;
    }
}
