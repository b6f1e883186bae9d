package com.evnenor.utility.observable

interface IBeforeChangeObservableProperty<V> {
    /**
     * Vetoable check run before the value is stored.
     */
    fun interface Observer<V> {
        /**
         * @return true if allow, false otherwise
         */
        fun allowChange(oldValue: V, newValue: V): Boolean
    }
}
