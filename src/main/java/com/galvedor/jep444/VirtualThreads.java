/*
 * Supplies virtual threads through the Thread.ofVirtual API, with a one-time static probe
 * recording whether the runtime supports them.
 */
package com.galvedor.jep444;

import com.galvedor.Loggers;
import com.galvedor.virtual.IVirtualThreads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class VirtualThreads implements IVirtualThreads {
	private static final boolean areSupported;
	// Probe whether the runtime provides virtual threads.
	static {
		boolean supported;
		try {
			Thread.ofVirtual();
			supported = true;
		} catch (Throwable e) {
			supported = false;
		}
		areSupported = supported;
	}
	
	@Override
	public boolean areSupported() {
		return areSupported;
	}

	@Override
	public ThreadFactory createThreadFactory(ThreadGroup threadGroup, Loggers loggers, String name) {
		// Names get a counter starting at 1, so the prefix "worker" yields "worker1", "worker2"
		// and so on.
		return Thread.ofVirtual().name(name, 1)
				.uncaughtExceptionHandler((thread, ex) -> loggers.logInternal(thread, 1, thread.getName(),
								"Uncaught exception in thread", ex))
				.factory();
	}

	@Override
	public Thread startThread(Runnable runnable, String name, int priority) {
		// The thread is created unstarted so its name is set before it runs.
		var thread = Thread.ofVirtual().unstarted(runnable);
		if (name != null) thread.setName(name);
		thread.start();
		return thread;
	}

	@Override
	public boolean isVirtualThread(Thread t) {
		return t.isVirtual();
	}

	@Override
	public boolean isVirtualCurrentThread() {
		return Thread.currentThread().isVirtual();
	}

	@Override
	public ExecutorService newExecutorForProcessor() {
		// Each submitted task runs on its own new virtual thread.
		return Executors.newVirtualThreadPerTaskExecutor();
	}
}
