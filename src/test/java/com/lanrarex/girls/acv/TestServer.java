/*
 * Gives each subclass's test class a live StubServer process fed from a temporary copy of
 * stubs/server/data, so tests can rewrite config.json without touching the checked-in files. The
 * copy is made once per JVM and reused by later classes, while the process is started before and
 * killed after each class. waitFor pumps the main looper between polls so that callbacks posted by
 * worker threads actually run.
 */
package com.lanrarex.girls.acv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * The tests that need the server: it runs stubs/server on a copy of its data, at the port of
 * server_url, around each test class, and waits for the app.
 */
public abstract class TestServer {
	static Process process;
	/**
	 * Null until the first start; later classes reuse the same copy, so a config written by
	 * setConfig carries over to them.
	 */
	static File data;

	@BeforeClass
	public static void start() throws Exception {
		if (data == null) {
			data = Files.createTempDirectory("stubdata").toFile();
			final Path from = new File("stubs/server/data").toPath();
			try (Stream<Path> files = Files.walk(from)) {
				// walk yields the root first and parents before children, so folders exist before
				// their files; the root maps onto data itself, which already exists, and
				// REPLACE_EXISTING lets that empty folder be replaced instead of throwing.
				for (Path p : (Iterable<Path>) files::iterator) {
					Files.copy(p, data.toPath().resolve(from.relativize(p).toString()),
							StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		// Launches the source file directly with the running JVM's own java, which needs
		// single-file source launching.
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/server/StubServer.java", "8090", data.getPath()).redirectErrorStream(true)
				.start();
		// readLine blocks until the server prints its listening line; stderr is merged in, so a
		// startup exception shows up here instead.
		String line = new BufferedReader(new InputStreamReader(process.getInputStream()))
				.readLine();
		if (line == null || !line.contains("listening")) {
			throw new IllegalStateException("server did not start: " + line);
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		process.destroy();
		process.waitFor();
	}

	static void setConfig(String json) throws Exception {
		// The server reads config.json from disk on every request, so the new content takes effect
		// on the next fetch.
		Files.write(new File(data, "config.json").toPath(), json.getBytes("UTF-8"));
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idle runs only what is already queued, so the loop sleeps and checks again to let
			// workers post more.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The deadline is checked after the condition, so a condition that first holds at the
			// deadline still passes.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
		}
	}

	/** Waits at most 10 s for every worker thread that AcvBase started to end. */
	static void waitForWorkersToEnd() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Any live thread with a run frame from an AcvBase nested or anonymous class
				// counts as a worker still going.
				for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
					for (StackTraceElement frame : stack) {
						if (frame.getClassName().startsWith(AcvBase.class.getName() + "$")
								&& frame.getMethodName().equals("run")) {
							return false;
						}
					}
				}
				return true;
			}
		});
	}
}
