/*
 * Abstract Parcelable base type with no members; MaxTokensPerUserInfoData extends it.
 */
package com.evnenor.loginflow.model

import android.os.Parcelable

abstract class LoginInfoData : Parcelable {

}
