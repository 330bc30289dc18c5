/*
 * Lazily created, process-wide holder of one fixed pool of three threads for blocking work,
 * reached through getInstance.
 */
package com.fenrinia.lib_common.utils;



import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors: networkIO for blocking file / network work off the main thread.
 */
public class AppExecutors {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile AppExecutors instance;

    private final ExecutorService networkIO;

    private AppExecutors() {
        // Tasks beyond three wait in the pool's queue.
        networkIO = Executors.newFixedThreadPool(3);
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor networkIO() {
        return networkIO;
    }
}
