/*
 * Starts collaboration joins through the presentations web client and reports each outcome through
 * IConnectionListener. joinSession blocks overlapping requests with the connecting flag, which it
 * raises after issuing a request. The callbacks' atFinally lowers it again. joinNewProject neither
 * checks nor sets the flag.
 */
package com.evnenor.collab;

import android.text.TextUtils;

import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.CollaborationRequestBodyData;

public class PersistentSessionHelper
{
    public boolean connecting = false;
    public boolean persistentSession = false;
    public boolean liveSession = false;


    public final void joinSession(boolean isLivePresentation, Long presentationId, String presentationCode,
                             final PersistentSessionHelper.IConnectionListener listener, CollaborationRequestBodyData bodyData)
    {
        // While an earlier join is in flight, the call returns at once and the listener gets no
        // callback for it.
        if (connecting)
        {
            return;
        }

        if (isLivePresentation)
        {
            PresentationsClient pClient = new PresentationsClient();
            String presentationIdText = String.valueOf(presentationId);
            // Live presentations are joined by code, falling back to the id as text when the code
            // is null or empty. For example, a null code with id 42 joins with "42", and a null id
            // gives "null".
            pClient.joinLivePresentation(presentationCode == null || TextUtils.isEmpty(presentationCode) ? presentationIdText : presentationCode,
                    bodyData, new PresentationCallback(this, listener));
        }
        else
        {
            PresentationsClient pClient = new PresentationsClient();
            pClient.getUserExtendedPermission(presentationCode, "0", new PermissionCallback(this, listener, presentationCode));
        }
        connecting = true;
    }


    public final void joinNewProject(Long presentationId, final PersistentSessionHelper.IConnectionListener listener, CollaborationRequestBodyData bodyData)
    {
        PresentationsClient pClient = new PresentationsClient();

        if (presentationId == null)
        {
            pClient.joinNewBlankProject(new PresentationCallback(this, listener), bodyData);
        }
        else
        {
            pClient.joinNewProject(presentationId, bodyData, new PresentationCallback(this, listener));
        }
    }


    /**
     * roomCode is null and notJoinable true when a permission lookup succeeds but the session
     * cannot be joined. onNetworkError is called from PresentationCallback.
     */
    public interface IConnectionListener
    {
        void onConnected(String roomCode, String presentationCode, boolean notJoinable);

        void onFailed(int code, String message);

        void onNetworkError();
    }
}
