/*
 * Wraps a SharedPreferences.Editor and forwards every call unchanged except putInt, which writes a
 * long so that CustomSharedPreferences.getInt can read it back. Each method returns the delegate's
 * editor rather than this wrapper, so chained calls after the first one act on the delegate
 * directly.
 */
package com.evnenor.persistentparams

import android.content.SharedPreferences

class CustomEditor(internal val delegate: SharedPreferences.Editor) : SharedPreferences.Editor {
    override fun apply() {
        delegate.apply()
    }

    override fun clear(): SharedPreferences.Editor {
        return delegate.clear()
    }

    override fun commit(): Boolean {
        return delegate.commit()
    }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        return delegate.putBoolean(key, value)
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        return delegate.putFloat(key, value)
    }

    // Ints are stored as longs
    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        // For example, putInt("k", 5) stores 5L, and CustomSharedPreferences.getInt("k", 0) reads
        // it with getLong and converts it back to 5.
        return delegate.putLong(key, value.toLong())
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        return delegate.putLong(key, value)
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        return delegate.putString(key, value)
    }

    override fun putStringSet(key: String?, values: Set<String>?): SharedPreferences.Editor {
        return delegate.putStringSet(key, values)
    }

    override fun remove(key: String?): SharedPreferences.Editor {
        return delegate.remove(key)
    }
}
