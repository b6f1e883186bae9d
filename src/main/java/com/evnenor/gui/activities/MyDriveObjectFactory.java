/*
 * Loads single MyDrive presentations from the portal by code or id and turns each response into a
 * MyDriveProjectObject handed to a Listener; it also asks for the current user's permission on a
 * presentation. Every fetch creates a new PresentationsClient and returns at once, with results
 * arriving later through the callback. Failures become ErrorData tagged PresentationDetailsFailed.
 * Their message is prefixed "MyDriveObjectFactory 1" by the shared callback or
 * "MyDriveObjectFactory 2" by fetchProject, so logs show which path failed.
 */
package com.evnenor.gui.activities;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.CodeObject;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PermissionObject;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.portal.webservice.model.UserObject;

import retrofit2.Call;
import retrofit2.Response;

public class MyDriveObjectFactory {

    public interface Listener {
        void onProjectLoaded(MyDriveProjectObject project);
        void onError(ErrorData errorData);
    }

    public static void fetchProjectByCode(CodeObject codeObject, Listener listener) {
        // Raw callback type; the handler from createCallback casts the body to PresentationObject.
        ErrorFriendlyRestCallback callback = createCallback(listener);
        new PresentationsClient().getPresentation(codeObject.getCode(), callback);
    }

    /**
     * Refetches the given project by its code and delivers a new MyDriveProjectObject rather than
     * updating the one passed in.
     */
    public static void fetchProject(MyDriveProjectObject projectObject, Listener listener) {
        new PresentationsClient().getPresentation(projectObject.getCode(), new ErrorFriendlyRestCallback<PresentationObject>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                ErrorData errorData = new ErrorData(KnownError.PresentationDetailsFailed,
                        null,
                        null,
                        "",
                        "MyDriveObjectFactory 2: " + errorMessage);
                listener.onError(errorData);
            }

            @Override
            public void onSuccess(Call call, Response response) {
                PresentationObject object = (PresentationObject)response.body();
                MyDriveProjectObject myDriveObject = new MyDriveProjectObject(object);
                listener.onProjectLoaded(myDriveObject);
            }
        });
    }

    /**
     * Asks for the signed-in user's permission on the presentation with this code; without a cached
     * user the id "0" is sent, as for a user who is not logged in.
     */
    public static void fetchPermission(String code, ErrorFriendlyRestCallback<PermissionObject> callback) {
        UserObject user = DiscoverUserManager.getCachedUser();
        String userId = user != null ? String.valueOf(user.getUserIdOrId()) : "0";
        new PresentationsClient().getUserExtendedPermission(code, userId, callback);
    }

    /**
     * Same request and handler as fetchProjectByCode; only the key passed to getPresentation
     * differs.
     */
    public static void fetchProjectById(String projectId, Listener listener) {
        ErrorFriendlyRestCallback callback = createCallback(listener);
        new PresentationsClient().getPresentation(projectId, callback);
    }

    /**
     * Builds the shared handler: on failure the error code is dropped and only the tagged message
     * goes into ErrorData; on success the response body is wrapped in a MyDriveProjectObject.
     */
    public static ErrorFriendlyRestCallback createCallback(Listener listener) {
        ErrorFriendlyRestCallback callback = new ErrorFriendlyRestCallback<PresentationObject>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                ErrorData errorData = new ErrorData(KnownError.PresentationDetailsFailed,
                        null,
                        null,
                        "",
                        "MyDriveObjectFactory 1: " + errorMessage);
                listener.onError(errorData);
            }

            @Override
            public void onSuccess(Call call, Response response) {
                PresentationObject object = (PresentationObject)response.body();
                MyDriveProjectObject myDriveObject = new MyDriveProjectObject(object);
                listener.onProjectLoaded(myDriveObject);
            }
        };
        return callback;
    }
}
