package com.fenrinia.xc9000ua.rtsp;

import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock of {@link MutexManager}.
 */
public class MutexWrapper {
    private final ReentrantLock lock = new ReentrantLock();

    public void lock() {
        lock.lock();
    }

    /**
     * Does nothing when the calling thread doesn't hold the lock.
     */
    public void unlock() {
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }
}
