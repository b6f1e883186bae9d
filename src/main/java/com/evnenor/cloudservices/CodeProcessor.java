/*
 * Resolves a code the user entered. CollaborationUtility is first asked whether a room with that
 * code exists; otherwise the code object is fetched through CodeClient. The outcome is reported
 * through the Listener callbacks. If the room check itself fails, the fetch still runs instead of
 * an error being reported. The fetch rejects empty codes and codes containing a slash or backslash
 * without making a request.
 */
package com.evnenor.cloudservices;

import com.evnenor.portal.webservice.api.CodeClient;
import com.evnenor.portal.webservice.model.CodeObject;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.weltaren.animationscreen.collaboration.utility.CollaborationUtility;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

public class CodeProcessor {

    public void checkRoomAndFetchCode (final String code, final Listener listener) {
        CollaborationUtility.checkRoomExists(code, new CollaborationUtility.ICheckRoomExistsListener() {
            @Override
            public void onRoomExists(boolean roomExists, String hostId) {
                if (roomExists) {
                    listener.onRoomFound(code);
                }
                else {
                    fetchCode(code, listener);
                }
            }

            @Override
            public void onError(String s) {
                // A room-check failure is not passed to the listener, so the fetch result alone
                // decides which callback fires.
                fetchCode(code, listener);
            }
        });
    }

    public final void fetchCode (final String code, final Listener listener) {
        // For example, "a/b" or "" skip the request and go straight to onCodeNotFound below.
        if (!code.contains("/") && !code.contains("\\") && !code.isEmpty()) {
            final CodeClient codeClient = new CodeClient();
            codeClient.getCode(new ErrorFriendlyRestCallback<CodeObject>() {
                @Override
                public void onSuccess(Call<CodeObject> call, Response<CodeObject> response) {
                    CodeObject codeObject = response.body();
                    listener.onCodeLoaded(codeObject);
                }

                @Override
                public void onNetworkError(String message) {
                    listener.onError();
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    // 404 is reported as not found; other failure codes are reported as errors.
                    if (errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        listener.onCodeNotFound();
                    } else {
                        listener.onError();
                    }
                }
            }, code);
            // Returning here keeps the onCodeNotFound call below from also firing for a code that
            // was sent.
            return;
        }

        listener.onCodeNotFound();
    }

    /**
     * onRoomFound reports an existing room, onCodeLoaded a fetched code, onCodeNotFound a rejected
     * or 404 code, and onError a network or other HTTP failure.
     */
    public interface Listener {
        void onCodeNotFound();
        void onRoomFound (String code);
        void onCodeLoaded(CodeObject codeObject);
        void onError();
    }
}
