/*
 * Marks delegates that read and write one value of an IJson node through Kotlin property
 * delegation.
 */
package com.evnenor.json

import kotlin.properties.ReadWriteProperty

interface IJsonProperty<ValueType> : ReadWriteProperty<IJson, ValueType>
