package com.evnenor.persistentparams

import android.content.SharedPreferences

/**
 * Read side that matches CustomEditor: ints are read back as longs, and floats fall back to longs.
 */
class CustomSharedPreferences(private val delegate: SharedPreferences) : SharedPreferences {
    /**
     * This reader itself, for callers that ask the preferences object for its shared preferences;
     * reads through it keep the int and float fallbacks below.
     */
    val sharedPreferences: SharedPreferences
        get() = this

    override fun contains(key: String?): Boolean {
        return delegate.contains(key)
    }

    /**
     * Returns the delegate's editor, not a CustomEditor, so ints written through it are stored as
     * ints.
     */
    override fun edit(): SharedPreferences.Editor {
        return delegate.edit()
    }

    override fun getAll(): MutableMap<String, *> {
        return delegate.all
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return delegate.getBoolean(key, defValue)
    }

    // Falls back to a long value when the stored value is not a float
    override fun getFloat(key: String?, defValue: Float): Float {
        return try {
            delegate.getFloat(key, defValue)
        } catch (e: ClassCastException) {
            // The default is truncated before the fallback read. For example, a defValue of 2.7
            // with a missing key cannot reach here. A stored long of 3 with a defValue of 2.7
            // returns 3.0.
            return delegate.getLong(key, defValue.toLong()).toFloat()
        }
    }

    // Ints are stored as longs; falls back to an int value written earlier
    override fun getInt(key: String?, defValue: Int): Int {
        return try {
            // Longs outside the Int range wrap around on toInt(). For example, 4294967297L becomes
            // 1.
            delegate.getLong(key, defValue.toLong()).toInt()
        } catch (e: ClassCastException) {
            return delegate.getInt(key, defValue)
        }
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return delegate.getLong(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return delegate.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return delegate.getStringSet(key, defValues)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
