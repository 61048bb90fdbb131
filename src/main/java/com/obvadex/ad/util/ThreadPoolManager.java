/*
 * Runs background tasks on one shared ThreadPoolExecutor, created when the lazily loaded singleton
 * is first requested. Tasks fill the core threads first, then the bounded queue, then extra
 * threads up to the maximum. A task beyond that is rejected and started on a separate thread from
 * the same factory.
 */
package com.obvadex.ad.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理类
 */
public class ThreadPoolManager {

    private static int CORE_POOL_SIZE = 10;             //维护线程的最少数量
    private static int MAX_POOL_SIZE = 30;          //维护线程的最大数量
    private static int KEEP_ALIVE_TIME = 5000;           //维护线程所允许的空闲时间（秒）
    private static ThreadPoolExecutor executor;             //线程池执行器

    /**
     * Capacity is read from CORE_POOL_SIZE during static initialization, which relies on that
     * field being declared above. With 30 threads and 10 queue slots, at most 40 tasks fit before
     * rejections start.
     */
    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(CORE_POOL_SIZE); // 阻塞队列

    private static ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger counter = new AtomicInteger();

        @Override
        public final Thread newThread(Runnable runnable) {
            // Pool threads and fallback threads share this counter, so names run myThreadPool
            // thread:0, 1, and so on.
            return new Thread(runnable, "myThreadPool thread:" + counter.getAndIncrement());
        }
    };

    /**
     * 创建静态的内部对象保证线程的安全
     */
    static class SingletonHolder {
        static ThreadPoolManager INSTANCE = new ThreadPoolManager();

        private SingletonHolder() {
        }
    }

    /**
     * 单例
     *
     * @return 线程池管理实例
     */
    public static ThreadPoolManager getInstance() {


        return SingletonHolder.INSTANCE;
    }


    private ThreadPoolManager() {


        if (executor == null) {
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                    TimeUnit.SECONDS,
                    workQueue, threadFactory);
        }

    }


    /**
     * 提交任务到线程池执行
     *
     * @param runnable 要执行的任务
     */
    public void execute(Runnable runnable) {
        try {
            // A rejection is caught here, and the task then runs on a thread of its own.
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            threadFactory.newThread(runnable).start();
        } catch (Exception e) {
            // Other failures, such as a NullPointerException for a null runnable, are only
            // printed, and the task does not run.
            e.printStackTrace();
        }

    }

}
