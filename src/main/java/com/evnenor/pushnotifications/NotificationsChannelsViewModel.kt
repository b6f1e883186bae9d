/*
 * Android view model that registers notification channels with the system notification manager,
 * using the application context rather than a screen's.
 */
package com.evnenor.pushnotifications

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.AndroidViewModel

class NotificationsChannelsViewModel(application: Application) : AndroidViewModel(application) {

    fun createChannel(id : String, name : String)
    {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Channels use default importance, so their notifications make sound but do not pop up;
        // calling again with an existing id does not create a second channel.
        val channel = NotificationChannel(id, name, importance)
        val notificationManager = getApplication<Application>().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}
