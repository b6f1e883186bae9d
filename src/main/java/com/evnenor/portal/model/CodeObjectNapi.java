package com.evnenor.portal.model;

import com.evnenor.portal.enums.AccountType;
import com.evnenor.portal.enums.CodeType;

/**
 * Code record variant with an int id and primitive flags. When unset, isActive, isEmailRequired
 * and isFull read false and id reads 0, unlike the nullable Boolean in CodeObject. Code, flags and
 * supervisor have setters, while id, accountType and type do not.
 */
public class CodeObjectNapi extends AbstractObject {
    private AccountType accountType;
    private String code;
    private int id;
    private boolean isActive;
    private boolean isEmailRequired;
    private boolean isFull;
    private UserObject supervisor;
    private CodeType type;

    public final AccountType getAccountType() {
        return this.accountType;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getId() {
        return this.id;
    }

    public final UserObject getSupervisor() {
        return this.supervisor;
    }

    /**
     * The code kind lives in a field named type here, whereas CodeObject calls it codeType.
     */
    public final CodeType getType() {
        return this.type;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    /**
     * Carries the email requirement as a stored flag rather than deriving it from accountType
     * through AccountTypeUtils.RequiresEmail.
     */
    public final boolean isEmailRequired() {
        return this.isEmailRequired;
    }

    public final boolean isFull() {
        return this.isFull;
    }

    public final void setActive(boolean active) {
        this.isActive = active;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setEmailRequired(boolean emailRequired) {
        this.isEmailRequired = emailRequired;
    }

    public final void setFull(boolean full) {
        this.isFull = full;
    }

    public final void setSupervisor(UserObject userObject) {
        this.supervisor = userObject;
    }
}
