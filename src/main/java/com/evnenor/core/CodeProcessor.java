/*
 * Resolves a code the user entered. checkCodeAvailable first asks whether a collaboration room
 * with that code exists. If no room exists, or the room check fails, fetchCode looks the code up
 * through the CodeClient web service. Each path ends in exactly one Listener call: loaded, room
 * exists, not found or network error.
 */
package com.evnenor.core;

import com.evnenor.collab.CollabUtility;
import com.evnenor.portal.webservice.api.CodeClient;
import com.evnenor.portal.webservice.model.CodeObject;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

import retrofit2.Call;
import retrofit2.Response;

public class CodeProcessor
{
    public interface Listener
    {
        void onCodeLoaded(CodeObject codeObject);

        void onNetworkError();

        void onRoomExists(String code);

        void onCodeNotFound();
    }

    public static void fetchCode(Listener listener, CodeProcessor processor, String code)
    {
        // Codes containing "/" or "\" and empty codes are reported as not found
        if (code.contains("/") || code.contains("\\") || code.isEmpty())
        {
            listener.onCodeNotFound();
            return;
        }

        new CodeClient().getCode(new ErrorFriendlyRestCallback<CodeObject>()
        {
            @Override
            public void onFail(int statusCode, String errorMessage)
            {
                // Failures other than 404 are reported as network errors.
                if (statusCode == 404)
                {
                    // Only HTTP 404 is treated as an unknown code.
                    listener.onCodeNotFound();
                }
                else
                {
                    listener.onNetworkError();
                }
            }

            @Override
            public void onNetworkError(String reason)
            {
                // A transport failure is reported through the same callback as non-404 HTTP
                // failures, so the listener cannot tell them apart.
                listener.onNetworkError();
            }

            @Override
            public void onSuccess(Call<CodeObject> call, Response<CodeObject> response)
            {
                CodeObject code = response.body();
                listener.onCodeLoaded(code);
            }
        }, code);
    }

    public void checkCodeAvailable(final String code, Listener listener)
    {
        CollabUtility.checkRoomExists(new CollabUtility.ICheckRoomExistsListener()
        {
            @Override
            public void onRoomChecked(boolean isExisting)
            {
                if (isExisting)
                {
                    // An existing room takes precedence, and the code is not looked up at all.
                    listener.onRoomExists(code);
                }
                else
                {
                    fetchCode(listener, CodeProcessor.this, code);
                }
            }

            @Override
            public void onRoomCheckFailed()
            {
                // A failed room check is treated like a missing room, so the code lookup still
                // runs.
                fetchCode(listener, CodeProcessor.this, code);
            }
        }, code);
    }
}
