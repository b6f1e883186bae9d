package com.evnenor.portal.model;

import com.evnenor.portal.enums.AccountType;
import com.evnenor.portal.enums.CodeStatus;
import com.evnenor.portal.enums.CodeType;

/**
 * Code record with type, status, account type, fullness flag, portal link and supervisor; only the
 * code text has a setter.
 */
public class CodeObject extends AbstractObject {

    public AccountType getAccountType() {
        return accountType;
    }

    public String getCode() {
        return code;
    }

    public CodeType getCodeType() {
        return codeType;
    }

    /**
     * A boxed Boolean, so callers must handle null before unboxing it.
     */
    public Boolean getIsFull() {
        return isFull;
    }

    public String getPortalLink() {
        return portalLink;
    }

    /**
     * InvalidCodeObject overrides this to return INVALID whatever the field holds.
     */
    public CodeStatus getStatus() {
        return status;
    }

    public UserObject getSupervisor() {
        return supervisor;
    }

    public void setCode(String _code) {
        this.code = _code;
    }

    private AccountType accountType;

    private String code;

    private CodeType codeType;

    private Boolean isFull;

    private String portalLink;

    private CodeStatus status;

    private UserObject supervisor;

}
