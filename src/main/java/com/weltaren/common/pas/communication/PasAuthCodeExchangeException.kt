/*
 * Exception carrying an integer errorCode together with its message.
 */
package com.weltaren.common.pas.communication

class PasAuthCodeExchangeException(val errorCode: Int, message: String) : Exception(message)
