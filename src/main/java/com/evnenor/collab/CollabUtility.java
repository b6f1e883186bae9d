/*
 * Static collaboration helpers. They check through the room-details service whether a room code
 * exists, name participants who are not signed in, and fetch the collaboration controller from the
 * shared view model.
 */
package com.evnenor.collab;

import com.evnenor.collab.interfaces.ICollaborationController;
import com.evnenor.gui.ViewModels.CollaborationViewModel;
import com.evnenor.collab.rms.RmsService;
import com.evnenor.collaboration.rms.IRoomDetailsListener;
import com.evnenor.collaboration.rms.IRoomDetailsResponse;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.utility.DeviceUtility;
import com.weltaren.common.ExplainApplication;

public class CollabUtility
{
    public static String currentRoomCode;

    /**
     * Any code whose length is not 6 fails at once, with no service call. For example, "AB12C" has
     * 5 characters and goes straight to onRoomCheckFailed. A null code throws NullPointerException
     * on length().
     */
    public static void checkRoomExists(ICheckRoomExistsListener listener, String roomCode)
    {
        if (roomCode.length() != 6)
        {
            listener.onRoomCheckFailed();
            return;
        }
        IRoomDetailsListener roomDetailsListener = new IRoomDetailsListener()
        {
            @Override
            public void onRoomDetails(IRoomDetailsResponse roomDetailsResponse)
            {
                // A null response means the room is missing, not that the check failed. Only
                // onRoomDetailsError reports a failure.
                boolean roomExists = roomDetailsResponse != null;
                listener.onRoomChecked(roomExists);
            }

            @Override
            public void onRoomDetailsError(String message)
            {
                listener.onRoomCheckFailed();
            }
        };
        RmsService.getInstance().roomDetails(roomCode, roomDetailsListener);
    }

    /**
     * The name a participant who is not signed in joins under: the device's model name.
     */
    public static String getNotLoggedUserName()
    {
        return DeviceUtility.getDeviceModelName(ExplainApplication.appContext);
    }

    public static ICollaborationController getCollaborationController()
    {
        CollaborationViewModel viewModel = ViewModelFactory.getInstance().collaborationViewModel;
        // Returns null while the collaboration view model has not been created, so callers must
        // check for null.
        return viewModel != null ? viewModel.getCollaborationController() : null;
    }

    public interface ICheckRoomExistsListener
    {
        public void onRoomChecked(boolean roomExists);

        public void onRoomCheckFailed();
    }
}
