/*
 * Shared holder of lazily created executors: getInstance returns one object, execute(Runnable)
 * runs work on a shared pool, and executeSingle queues work on one background thread in submit
 * order. Pool fields start null and are built on first use, and null runnables are ignored. The
 * no-argument execute only builds a sized ThreadPoolExecutor into the same field, which
 * execute(Runnable) then uses instead of a cached pool.
 */
package com.melvanix.coremodule.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoorTool {
    private static volatile ThreadPoorTool mInstance;
    private int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    private int KEEP_ALIVE_TIME = 60;
    private TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    private BlockingQueue<Runnable> taskQueue = new LinkedBlockingDeque();
    private ExecutorService executor,executorSingle;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ThreadPoorTool getInstance(){
        if (mInstance ==null){
            synchronized (ThreadPoorTool.class){
                if (mInstance == null){
                    mInstance = new ThreadPoorTool();
                }
            }
        }
        return mInstance;
    }

    public void execute(){
        if(executor == null){
            // Core size is the processor count and the maximum is twice that; with 4 processors
            // that is 4 and 8, with extra threads ending after 60 idle seconds.
            executor = new ThreadPoolExecutor(NUMBER_OF_CORES,
                    NUMBER_OF_CORES * 2,
                    KEEP_ALIVE_TIME,
                    KEEP_ALIVE_TIME_UNIT,
                    taskQueue,
                    new BackgroundThreadFactory(),
                    new DefaultRejectedExecutionHandler());

        }
    }

    public synchronized void execute(Runnable runnable){
        if(runnable == null)return;
        if(executor == null){
         executor = Executors.newCachedThreadPool();
        }
       executor.execute(runnable);
    }
    public synchronized void executeSingle(Runnable runnable){
        if(runnable == null)return;
        if(executorSingle == null){
            executorSingle = Executors.newSingleThreadExecutor();
        }
        executorSingle.execute(runnable);
    }

    public void shutDownSingle(){
        // shutdown lets queued tasks finish; the field keeps the stopped executor, so later
        // executeSingle calls are rejected with RejectedExecutionException.
        if(executorSingle != null) executorSingle.shutdown();
    }

    class BackgroundThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return null;
        }
    }

    class DefaultRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {

        }
    }
}
