/*
 * Tests VirtualThreads: factory naming and error logging via a captured standard error,
 * startThread naming, and the executor's virtual threads.
 */
package com.galvedor.jep444;

import static org.junit.Assert.*;

import com.galvedor.Loggers;
import org.junit.Test;

import java.io.*;

public class VirtualThreadsTest {
	private final VirtualThreads threads = new VirtualThreads();

	@Test
	public void areSupported() {
		assertTrue(threads.areSupported());
	}

	@Test
	public void factory() throws Exception {
		var err = System.err;
		var log = new ByteArrayOutputStream();
		// Loggers writes to System.err, so swapping it lets the buffer hold the log.
		System.setErr(new PrintStream(log));
		var factory = threads.createThreadFactory(null, new Loggers(), "worker");
		assertEquals("worker1", factory.newThread(() -> {}).getName());
		var thread = factory.newThread(() -> { throw new Error(); });
		thread.start();
		thread.join();
		System.setErr(err);
		assertTrue(thread.isVirtual() && log.toString().startsWith("worker2: "));
	}

	@Test
	public void startThread() throws Exception {
		var seen = new String[1];
		// Many threads, as a name given late is seen at times only.
		for (var i = 0; i < 200; i++) {
			threads.startThread(() -> seen[0] = Thread.currentThread().getName(), "job" + i, 5).join();
			assertEquals("job" + i, seen[0]);
		}
		threads.startThread(() -> seen[0] = "ran", null, 5).join();
		assertEquals("ran", seen[0]);
	}

	@Test
	public void isVirtual() throws Exception {
		// The task sees a virtual thread, while the JUnit thread running this test must not be
		// virtual.
		assertTrue(threads.newExecutorForProcessor().submit(threads::isVirtualCurrentThread).get());
		assertFalse(threads.isVirtualCurrentThread() || threads.isVirtualThread(Thread.currentThread()));
	}

	@Test
	public void executor() throws Exception {
		var executor = threads.newExecutorForProcessor();
		var first = executor.submit(Thread::currentThread).get();
		// Different Thread objects show each submit ran on its own thread.
		assertTrue(threads.isVirtualThread(first) && first != executor.submit(Thread::currentThread).get());
	}
}
