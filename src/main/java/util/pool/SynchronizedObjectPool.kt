package util.pool

/**
 * A simple thread safe object pool.
 *
 */
class SynchronizedObjectPool<T : Any>: ObjectPool<T>
{
    /**
     * Creates a new instance with the given array capacity
     *
     * @param maxSize
     */
    constructor(maxSize: Int) : super(maxSize)
    /**
     * Only acquire and release take this lock. Inherited addUnchecked runs without it.
     */
    val lock = Any()
    override fun release(instance: T): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

    override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }
}
