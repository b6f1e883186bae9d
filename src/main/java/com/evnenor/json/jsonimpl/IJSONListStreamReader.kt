/*
 * Groups the list readers; it declares no members of its own.
 */
package com.evnenor.json.jsonimpl

internal interface IJSONListStreamReader {

}
