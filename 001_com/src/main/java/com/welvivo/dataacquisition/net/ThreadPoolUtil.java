/*
 * Holds one fixed-size pool, created when the class loads, with three threads per available
 * processor (4 processors give 12 threads). Tasks beyond that number wait in the pool's queue.
 */
package com.welvivo.dataacquisition.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工具类
 * 
 */
class ThreadPoolUtil {
	private ExecutorService mService;
	private static ThreadPoolUtil mThreadPool = new ThreadPoolUtil();

	public ThreadPoolUtil() {
		mService = Executors.newFixedThreadPool(Runtime.getRuntime()
				.availableProcessors() * 3);
	}

	public static ThreadPoolUtil getInstance() {
		return mThreadPool;

	}

	public void startNewTask(Runnable runnable) {
		mService.execute(runnable);
	}

}
