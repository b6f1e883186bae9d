/*
 * Marker type for deep link parameters; implementations only need to be Parcelable.
 */
package com.evnenor.deeplinking

import android.os.Parcelable

interface IDeepLinkParams : Parcelable
