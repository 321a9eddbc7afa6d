package com.galvedor;

public class Loggers {
	// To standard error: the name, the message, then the stack trace.
	public void logInternal(Thread thread, int level, String name, String message, Throwable ex) {
		System.err.println(name + ": " + message);
		// Throws if ex is null, after the message is already printed.
		ex.printStackTrace();
	}
}
