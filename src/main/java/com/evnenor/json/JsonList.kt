package com.evnenor.json

import com.evnenor.json.jsonimpl.JSON

/**
 * A list of JSON nodes read from one array, kept with the assert consumer that reports missing
 * keys in them. itemFactory wraps a new, empty node when createItem is asked for one.
 */
open class JsonList<T : IJson>(
    items: List<*>,
    val assertConsumer: IJsonAssertConsumer?,
    private val itemFactory: ((IJson) -> T)? = null,
) : AbstractList<T>() {

    @Suppress("UNCHECKED_CAST")
    private val items: List<T> = items.map { it as T }

    override val size: Int
        get() = items.size

    override fun get(index: Int): T = items[index]

    /**
     * The first item whose "Type" is type, passed through wrapper; null when no item matches.
     */
    fun <R> findByType(type: String, wrapper: (T) -> R): R? =
        items.firstOrNull { it.get<Any>("Type") == type }?.let(wrapper)

    /**
     * The item at index as R; a missing item is reported with the given message, when there is one,
     * and gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R : T> getAt(index: Int, message: (() -> String)?): R? =
        items.getOrNull(index) as R? ?: run {
            message?.let { assertConsumer?.report(it()) }
            null
        }

    /**
     * The item at index; past the end, what create gives (null without create).
     */
    fun getItem(index: Int, create: (() -> T)?): T? =
        items.getOrNull(index) ?: create?.invoke()

    /**
     * A new item over an empty node; it is not added to the list.
     */
    fun createItem(): T =
        itemFactory?.invoke(JSON(assertConsumer = assertConsumer))
            ?: throw UnsupportedOperationException("no item factory for this list")
}
