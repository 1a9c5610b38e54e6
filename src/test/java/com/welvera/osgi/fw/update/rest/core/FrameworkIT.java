/*
 * Integration test that runs the Felix framework in a separate JVM, waits until the REST endpoint
 * answers, then drives one scenario over HTTP: check, configuration change, install and cancel. It
 * verifies the HTTP answers and then the forwarded events. The events are read from the
 * framework's merged console output, where RestServerStandIn logs "REST push <topic>
 * <properties>", so the event assertions depend on that log format. The process is started once
 * for the whole class and stopped after all its tests.
 */
package com.welvera.osgi.fw.update.rest.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvera.osgi.fw.update.rest.core.events.EventDispatcherConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the framework that the build lays out under target/felix, as the README does, drives the
 * REST API over HTTP and reads the forwarded events from the framework's output.
 */
public class FrameworkIT {
	/**
	 * Port 8089 must match the org.osgi.service.http.port value passed to the framework in
	 * start().
	 */
	private static final String BASE = "http://localhost:8089/services/v1/system";
	private static final File OUTPUT = new File("target/felix/output.log");
	private static Process felix;

	@BeforeClass
	public static void start() throws Exception {
		// The working directory is target/felix, so the manifest path
		// ../../stubs/manifest.properties resolves to stubs/ at the project root.
		// storage.clean=onFirstInit discards bundles cached by an earlier run. redirectErrorStream
		// merges stderr into the log the test reads.
		felix = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfelix.auto.deploy.action=install,start",
				"-Dorg.osgi.service.http.port=8089", "-Dupdate.manifest=../../stubs/manifest.properties",
				"-Dorg.osgi.framework.storage.clean=onFirstInit", "-jar", "felix.jar")
				.directory(new File("target/felix")).redirectErrorStream(true).redirectOutput(OUTPUT).start();
		// This polls up to 120 times, 500 ms apart, for about 60 s. While the server is down, call
		// returns the exception text, which does not start with "{". On timeout nothing fails
		// here; the test fails later instead.
		for(int i = 0; i < 120 && !call("GET", "/updateconfiguration", null).startsWith("{"); i++){
			Thread.sleep(500);
		}
	}

	@AfterClass
	public static void stop() throws InterruptedException {
		// The test waits for the process to exit so the port and the output file are released
		// before the JVM ends.
		felix.destroy();
		felix.waitFor();
	}

	@Test
	public void restApiAnswersAndEventsAreForwarded() throws Exception {
		// The answer is ignored. The check only loads the manifest that the next GET returns.
		call("POST", "/update/check", null);
		// The expected values must match stubs/manifest.properties. The size comes back as a JSON
		// string.
		assertEquals("{\"updatedate\":\"2026-12-01\",\"version\":\"2.4.0\",\"size\":\"52428800\",\"versionurl\":\"http://localhost/notes/2.4.0.html\"}",
				call("GET", "/update", null));
		call("PUT", "/updateconfiguration", "{\"mode\":1}");
		assertEquals("{\"mode\":1}", call("GET", "/updateconfiguration", null));
		// Cancel follows install at once, well before the first progress step, which comes after 1
		// s, so the download is still running when cancelled.
		call("POST", "/update/install", null);
		call("POST", "/update/cancel", null);
		// Status code 2 is CANCELLED. Only the end of the JSON is checked, so the other fields are
		// free.
		assertTrue(call("GET", "/updateinfo", null).endsWith("\"status\":2}"));

		String[] topics = {EventDispatcherConstants.SERVER_STARTED_TOPIC, EventDispatcherConstants.REST_TOPIC_UPDATE_AVAILABLE,
				EventDispatcherConstants.REST_TOPIC_UPDATE_CONFIGURATION_CHANGED, EventDispatcherConstants.REST_TOPIC_UPDATE_STARTED,
				EventDispatcherConstants.REST_TOPIC_UPDATE_INFO_CHANGED};
		String output = "";
		// The events are posted asynchronously, so the log is re-read up to 20 times, 500 ms
		// apart, until the info-changed push appears. Install and cancel post this topic last.
		for(int i = 0; i < 20 && !output.contains("REST push " + topics[4]); i++){
			Thread.sleep(500);
			output = new String(Files.readAllBytes(OUTPUT.toPath()), StandardCharsets.UTF_8);
		}
		for(String topic : topics){
			// Passing the topic as the message names which push is missing.
			assertTrue(topic, output.contains("REST push " + topic));
		}
	}

	/**
	 * Returns the response body, "" for an empty body, or the exception text. An HTTP error status
	 * makes getInputStream throw, so failures come back as text instead of propagating.
	 */
	private static String call(String method, String path, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
			connection.setRequestMethod(method);
			if(body != null){
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				try(OutputStream out = connection.getOutputStream()){
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			try(InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")){
				// The "\A" delimiter makes the whole stream one token. hasNext is false only for
				// an empty body.
				return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
			}
		} catch(IOException e){
			return e.toString();
		}
	}
}
