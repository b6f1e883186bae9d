/*
 * Empty marker type that the Dagger module below binds to an analytics observer.
 */
package com.weltaren.animationscreen.analytics

interface IAnalyticsNotificationObserver
