/*
 * Tracks one caller's permission request: the full permission list, the permissions still waiting
 * for the system prompt or a settings explanation, and the listener to tell. PermissionsUtility
 * fills the two waiting lists and later passes system results to notifyGranted and notifyDenied,
 * which call the listener only when the result overlaps this request.
 */
package com.evnenor.utility.permissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionsRequest {

     public final List permissions;
     public List permissionsToRequest;
     public List permissionsToExplain;
     public PermissionsUtility.OnPermissionDecisionListener listener;

    /**
     * A null list becomes an empty one; a non-null list is copied, so the caller changing its list
     * later does not affect this request.
     */
    public PermissionsRequest(List permissions){
        permissionsToRequest = new ArrayList();
        permissionsToExplain = new ArrayList();
        listener = null;
        if(permissions != null) {
            this.permissions = new ArrayList(permissions);
        }
        else{
            this.permissions = new ArrayList();
        }
    }

    public void addPermissionToRequest(String permissionToRequest){
        permissionsToRequest.add(permissionToRequest);
    }

    public void addPermissionToExplain(String permissionToExplain){
        permissionsToExplain.add(permissionToExplain);
    }

    public final boolean containsAny(List permissionsToCheck){
        return Collections.disjoint(permissions, permissionsToCheck) == false;
    }

    public List getPermissionsToRequest(){
        return permissionsToRequest;
    }

    public List getPermissionsToExplain(){
        return permissionsToExplain;
    }

    /**
     * Requests match when their permission lists are equal in order and their listeners give the
     * same String.valueOf text. Two null listeners both give "null" and so match.
     * PermissionsUtility relies on this to find a queued request for the same list and listener.
     */
    @Override
    public boolean equals(Object o){
        if(o instanceof  PermissionsRequest){
            return this.permissions.equals(((PermissionsRequest) o).getPermissions()) && String.valueOf(this.listener).equals(String.valueOf(((PermissionsRequest)o).getListener()));
        }
        return  false;
    }

    public List getPermissions() {
        return permissions;
    }

    public PermissionsUtility.OnPermissionDecisionListener getListener() {
        return listener;
    }

    /**
     * The listener receives the whole denied list, including permissions this request never asked
     * for.
     */
    public boolean notifyDenied(List deniedPermissions){
        boolean shouldNotify = containsAny(deniedPermissions) && listener != null;
        if(shouldNotify)
            listener.onPermissionsDenied(deniedPermissions);
        return shouldNotify;
    }

    /**
     * Reports every permission of this request that is no longer waiting, not just the new grants.
     * Example: permissions [A, B, C], to request [B, C], granted [B]: to request becomes [C] and
     * the listener gets [A, B].
     */
    public boolean notifyGranted(List grantedPermissions){
        boolean shouldNotify = containsAny(grantedPermissions) && listener != null;
        if(shouldNotify) {
            List allGrantedPermissions = new ArrayList(permissions);
            permissionsToRequest.removeAll(grantedPermissions);
            permissionsToExplain.removeAll(grantedPermissions);
            allGrantedPermissions.removeAll(permissionsToRequest);
            allGrantedPermissions.removeAll(permissionsToExplain);
            listener.onPermissionsGranted(allGrantedPermissions);
        }
        return shouldNotify;
    }

    /**
     * Stores a copy of the given list, so the caller's list and this one stay separate.
     */
    public void setPermissionsToRequest(List permissionsToRequest) {
        this.permissionsToRequest = new ArrayList(permissionsToRequest);
    }

    public void setPermissionsToExplain(List permissionsToExplain) {
        this.permissionsToExplain = new ArrayList(permissionsToExplain);
    }

    public void setListener(PermissionsUtility.OnPermissionDecisionListener listener) {
        this.listener = listener;
    }
}
