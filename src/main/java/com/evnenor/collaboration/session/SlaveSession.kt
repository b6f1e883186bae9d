package com.evnenor.collaboration.session

import android.Manifest
import android.content.pm.PackageManager
import com.evnenor.collab.SlaveController
import com.evnenor.collaboration.ConnectionError
import com.evnenor.collaboration.ConnectionErrorCode
import com.evnenor.collaboration.Rms406ErrorDetails
import com.evnenor.collaboration.rms.IJoinRoomListener
import com.evnenor.collaboration.rms.IJoinRoomResponse
import com.evnenor.collaboration.rms.IRmsService
import com.evnenor.collaboration.rms.RmsJoinRoomError
import com.evnenor.collaboration.signaling.SignalingMessageOfferAnswer
import com.evnenor.utility.ExecutorService
import com.evnenor.utility.permissions.PermissionsUtility
import com.evnenor.utility.waitingtask.WaitingTask

class SlaveSession(clientId: String, presenterId: String, executorService: ExecutorService, internal val rmsService: IRmsService) : CollaborationSession(clientId, presenterId, executorService)
{
	/**
	 * Added to forwarders so the base session can manage it together with the other forwarders.
	 */
	private val joinRoomForwarder = JoinRoomListenerForwarder(executor, JoinRoomListener()).also { forwarders.add(it) }
	var rejoining = false
	/** The access code of the room to join; Collaboration.startSession sets it. */
	var sessionID: String? = null
	private val watchdog = Watchdog()
	var controller2: SlaveController? = null

	/**
	 * Leaves the Rms room only when the base finish reports that it actually finished, so a
	 * repeated finish does not leave twice.
	 */
	override fun finish(code: ConnectionErrorCode?, reason: String?): Boolean
	{
		val result = super.finish(code, reason)
		if (result)
			rmsService.leaveRoom(clientId, roomId)
		return result
	}

	/**
	 * Runs on the executor: asks the Rms service to join the room by its access code as this
	 * client, with the user's discover id; the result comes back through the join forwarder.
	 */
	fun join(discoverId: String?)
	{
		rmsService.joinRoomByCode(clientId, discoverId, sessionID, joinRoomForwarder)
	}

	override fun onOpened()
	{
		super.onOpened()
		// A connection to the master already exists only after an earlier open, so this open is a
		// socket reconnect.
		val slaveConnection = this.connections[this.roomDetails!!.masterId]
		if (slaveConnection != null) // ignore repeated 'opened' ws state on reconnect
			return
		// The watchdog runs from the first open until an answer arrives or the session fails.
		watchdog.start()
		this.controller?.onSessionEvent()
	}

	override fun onAnswer(answer: SignalingMessageOfferAnswer)
	{
		// Receiving an answer means the master replied, so the timeout must not fire.
		watchdog.cancel()
		super.onAnswer(answer)
	}

	override fun failSession()
	{
		// Cancelled before failing so a later timeout does not report a second error.
		watchdog.cancel()
		super.failSession()
	}

	// fails the session with a timeout when it is not cancelled within 30 s
	private inner class Watchdog: WaitingTask()
	{
		init
		{
			// 30000 ms = 30 s.
			delay = 30000L
		}

		override fun execute() = notifyError(ConnectionError(ConnectionErrorCode.Timeout, null, null))

		override fun cancel()
		{
			// Removing every callback from the timer handler stops a pending timeout, and the
			// scheduled flag is cleared to match.
			timer.handler.removeCallbacksAndMessages(null)
			timer.scheduled = false
		}
	}

	override fun scheduleDisconnect(remoteId: String?, reason: String?)
	{
		// bye from the master ends the session, bye from any other peer only drops that peer
		if (remoteId.equals(roomDetails!!.masterId, true))
			notifyError(ConnectionError(ConnectionErrorCode.ByeReceived, reason, null))
		else
			super.scheduleDisconnect(remoteId, reason)
	}

	companion object
	{
		private fun JoinRoomErrorToUserFacingConnectionError(error: RmsJoinRoomError): ConnectionError
		{
			// Error 406 carries the per-user room limit so the user sees how many rooms are
			// allowed.
			return if (error.code == 406)
				ConnectionError(ConnectionErrorCode.TooManyOpenRooms, error.msg, Rms406ErrorDetails(error.maxRoomsPerUser))
			else
				ConnectionError(ConnectionErrorCode.JoinRoomFail, error.msg, null)
		}

		private fun reportJoinRoomError(session: SlaveSession, error: RmsJoinRoomError)
		{
			session.notifyError(JoinRoomErrorToUserFacingConnectionError(error))
		}
	}

	private inner class JoinRoomListener: IJoinRoomListener
	{
        override fun onJoinRoom(response: IJoinRoomResponse?)
		{
			if (response != null)
			{
				// The RTC parameters, room details and token are stored before the version check,
				// so they are set even when the protocol is refused.
				webRtcConfig = CollaborationSession.createWebRtcConfig(response)
				roomDetails = response.wssDetails
				roomId = response.userToken

                // Setup runs only on the first join with protocol "0.22"; a rejoin or any other
                // version ends up in ProtocolIncompatible.
                if (!rejoining && response.wssDetails.protocolVersion == "0.22")
				{
					(controller as SlaveController?)?.let {
						if (!response.wssDetails.audioCollaborationEnabled)
						{
							// audio is forbidden -> disable audio and video
							it.session.videoEnabled = false
							it.session.audioEnabled = false
						}
						else
						{
							// Audio starts only if the permission is already granted; video is on
							// regardless.
							val audioPermission = PermissionsUtility.checkPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
							it.session.videoEnabled = true
							it.session.audioEnabled = audioPermission
							// request permission
							it.handler.post { it.requestAudioPermission() }
						}
					}

					// queue puppet creation on the session executor
					val puppetRoomId = response.wssDetails.roomId
					// Room and peer ids are captured now, so the queued task uses these values
					// even if the fields change before it runs.
					val puppetPeerId = clientId
					val puppetTask = Runnable { createPuppet(puppetRoomId, puppetPeerId) }
					// Queued after this callback instead of run inline, keeping puppet creation in
					// order with other executor work.
					executor.execute(puppetTask)
				}
				else
				{
					notifyError(ConnectionError(ConnectionErrorCode.ProtocolIncompatible, null, null))
				}
			}
			else
			{   // something went horribly wrong - create an "naive" error
                // A null response is reported as a join-room error with code -1, which never
                // matches 406.
                Companion.reportJoinRoomError(this@SlaveSession, RmsJoinRoomError(-1,-1, null))
			}
        }

        override fun onJoinRoomError(error: RmsJoinRoomError)
		{
			Companion.reportJoinRoomError(this@SlaveSession, error)
		}
	}

	interface IRoomDetailsListener
}
