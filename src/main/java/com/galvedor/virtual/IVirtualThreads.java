/*
 * Declares what a virtual-thread backend offers: a support check, a logging thread factory, named
 * thread starts, virtual-thread checks and an executor.
 */
package com.galvedor.virtual;

import com.galvedor.Loggers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface IVirtualThreads {
	boolean areSupported();

	/**
	 * Takes a group, a Loggers for uncaught throwables and a base name; the test passes a null
	 * group and sees names counting up from 1.
	 */
	ThreadFactory createThreadFactory(ThreadGroup threadGroup, Loggers loggers, String name);

	Thread startThread(Runnable runnable, String name, int priority);

	boolean isVirtualThread(Thread t);

	boolean isVirtualCurrentThread();

	ExecutorService newExecutorForProcessor();
}
