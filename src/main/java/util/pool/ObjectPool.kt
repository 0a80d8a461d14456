package util.pool

import androidx.core.util.Pools.Pool

/**
 * A simple thread unsafe object pool which stores the pooled elements in an array.
 *
 */
open class ObjectPool<T : Any> : Pool<T> {
    /**
     * Creates a new instance with the given array capacity
     *
     * @param maxSize The maximum number of elements that can be held by the pool
     */
    constructor(maxSize: Int) {
        // Capacity is fixed here; a zero or negative size is rejected, so the array always has at
        // least one slot.
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxSize)
    }

    /**
     * Creates a new instance with the capacity of 256
     */
    constructor() {
        items = arrayOfNulls<Any>(256)
    }

    override fun acquire(): T? {
        var instance: T? = null
        // Last in, first out. An empty pool returns null, and clearing the slot stops the pool
        // from keeping a reference to an instance it has handed out.
        if (size > 0) {
            val lastIndex = size - 1

            @Suppress("UNCHECKED_CAST")
            instance = items[lastIndex] as T
            items[lastIndex] = null

            size--
        }
        return instance
    }

    override fun release(instance: T): Boolean {
        // This is an identity check and scans every held item, so release costs grows with size.
        if ((0 until size).any { items[it] === instance }) {
            throw IllegalStateException("Already in the pool!")
        }
        // When the pool is full, release returns false and the pool does not keep the instance.
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    /**
     * Adds an instance to the pool without the check that throws
     * an exception of that instance is already in the pool.
     */
    fun addUnchecked(instance: T?) {
        // When the pool is full, the instance is dropped without notice. A null instance is stored
        // too.
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    val items: Array<Any?>
    var size = 0
}
