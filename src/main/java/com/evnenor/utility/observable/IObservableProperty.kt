/*
 * Combines a read-write property delegate with before- and after-change observer contracts.
 */
package com.evnenor.utility.observable

import kotlin.properties.ReadWriteProperty

interface IObservableProperty<V>
    : ReadWriteProperty<Any?, V>,
    IBeforeChangeObservableProperty<V>,
    IAfterChangeObservableProperty<V>
