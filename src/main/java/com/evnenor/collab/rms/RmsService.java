/*
 * Implements the room service by sending one request per call through a new RmsClient and turning
 * its REST callbacks into listener calls. Create and join share JoinRoomResponseRestCallback,
 * which reads a structured error body for one HTTP status before it falls back to the normal
 * success and failure path. Close ignores the outcome, and leave reports completion to
 * ThreadUtility on success and on failure alike. The nested Singleton holder keeps one shared
 * instance.
 */
package com.evnenor.collab.rms;

import com.evnenor.collaboration.rms.IJoinRoomListener;
import com.evnenor.collaboration.rms.IRmsService;
import com.evnenor.collaboration.rms.IRoomDetailsListener;
import com.evnenor.collaboration.rms.IUpdateClientListener;
import com.evnenor.collaboration.rms.RmsJoinRoomError;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.utility.ThreadUtility;
import com.google.gson.Gson;


import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;

public class RmsService implements IRmsService
{
	private static final String TAG = "RmsService";
	/**
	 * HTTP 406 is the one status whose error body is parsed as an RmsJoinRoomError before the base
	 * handling runs.
	 */
	private static final int TOO_MANY_OPEN_ROOMS_ERROR_CODE = 406;

	/**
	 * Holder idiom: instance is built when Singleton is first loaded, and JVM class initialisation
	 * runs that once without explicit locking.
	 */
	public static IRmsService getInstance()
	{
		return RmsService.Singleton.instance;
	}

	public RmsService()
	{
	}

	@Override
	public void createRoom(final IJoinRoomListener listener)
	{
		new RmsClient().createRoom(new JoinRoomResponseRestCallback(listener));
	}

	@Override
	public void joinRoomByCode(final String name, final String password, final String code, final IJoinRoomListener listener)
	{
		new RmsClient().joinRoom(code, new JoinRoomRequest(name, password), new JoinRoomResponseRestCallback(listener));
	}

	/**
	 * Both arguments may be null, and a null listener means the result is dropped.
	 */
	@Override
	public void roomDetails(@Nullable String code, @Nullable final IRoomDetailsListener listener)
	{
		new RmsClient().fetchRoomDetails(code, new ErrorFriendlyRestCallback<RoomDetailsResponse>() {
			@Override
			public void onSuccess(Call<RoomDetailsResponse> call, Response<RoomDetailsResponse> response)
			{
				if (listener != null)
				{
					listener.onRoomDetails(response.body());
				}
			}

			@Override
			public void onFail(int code, String error)
			{
				if (listener != null)
				{
					listener.onRoomDetailsError(error);
				}
			}
		});
	}

	@Override
	public void updateClient(final String roomCode, final String clientId, final IUpdateClientListener listener)
	{
		// Unlike roomDetails, this does not null-check the listener, so the listener must be
		// non-null when a result arrives.
		new RmsClient().updateClient(roomCode, clientId, new ErrorFriendlyRestCallback<Void>() {
			@Override
			public void onSuccess(Call<Void> call, Response<Void> response)
			{
				listener.onUpdated();
			}

			@Override
			public void onFail(int code, String message)
			{
				listener.onFailed(code, message);
			}
		});
	}

	@Override
	public void closeRoom(final String code)
	{
		new RmsClient().closeRoom(code, new ErrorFriendlyRestCallback<Void>() {
			@Override
			public void onSuccess(Call<Void> call, Response<Void> response)
			{
			}

			@Override
			public void onFail(int code, String message)
			{
			}
		});
	}

	@Override
	public void leaveRoom(final String code, final String clientId)
	{
		// the task gets a callback to run once the leave request has finished
		ThreadUtility.runWithCompletion(endLeaving -> leaveRoomNow(code, clientId, endLeaving));
	}

	/**
	 * Both outcomes run endLeaving, so the completion handed over by ThreadUtility is signalled
	 * even when the server rejects the leave request.
	 */
	private void leaveRoomNow(String roomCode, String clientId, final Runnable endLeaving)
	{
		new RmsClient().leaveRoom(roomCode, clientId, new ErrorFriendlyRestCallback<Void>()
		{
			@Override
			public void onSuccess(Call<Void> call, Response<Void> response)
			{
				endLeaving.run();
			}

			@Override
			public void onFail(int errorCode, String errorDescription)
			{
				endLeaving.run();
			}
		});
	}

	public static class JoinRoomResponseRestCallback extends ErrorFriendlyRestCallback<JoinRoomResponse>
	{
		public final IJoinRoomListener listener;

		public JoinRoomResponseRestCallback(IJoinRoomListener listener)
		{
			this.listener = listener;
		}

		/**
		 * Catches a 406 before the base dispatch. If its error body parses, the error is tagged
		 * with the HTTP code, passed to the listener, and the base handling is skipped. If parsing
		 * throws or yields null, control falls through to super.onResponse, as it does for every
		 * other response.
		 */
		@Override
		public final void onResponse(Call<JoinRoomResponse> call, Response<JoinRoomResponse> response)
		{
			okhttp3.Response rawResponse = response.raw();
			if(!rawResponse.isSuccessful() && rawResponse.code() == TOO_MANY_OPEN_ROOMS_ERROR_CODE)
			{
				RmsJoinRoomError joinRoomError = null;
				try
				{
					joinRoomError = new Gson().fromJson(response.errorBody().string(), RmsJoinRoomError.class);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if(joinRoomError != null)
				{
					joinRoomError.setCode(rawResponse.code());
					if (listener != null)
					{
						listener.onJoinRoomError(joinRoomError);
					}
					return;
				}
			}
			super.onResponse(call, response);
		}

		@Override
		public final void onSuccess(Call<JoinRoomResponse> call, Response<JoinRoomResponse> response)
		{
			if (listener != null)
			{
				listener.onJoinRoom(response.body());
			}
		}

		@Override
		public final void onFail(int code, String error)
		{
			if (listener != null)
			{
				// Failures reported by the base callback are wrapped in an RmsJoinRoomError built
				// from their code and message.
				listener.onJoinRoomError(new RmsJoinRoomError(code, -1, error));
			}
		}
	}

	public static class Singleton
	{
		public static final RmsService instance = new RmsService();

		private Singleton(){}
	}
}
