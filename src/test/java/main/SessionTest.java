package main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin the way the server does: console lines in, what the console prints out.
 */
abstract class SessionTest
{
	/** alice (op, Blue) and bob (Red) in a round on Map1, both at their team spawn with Kit1. */
	static final String ROUND = "join alice op\njoin bob\nalice /r start\nalice /r join\nbob /r join\ntick 420";

	/**
	 * Each test gets a new folder, so a config and other files never carry over to the next test.
	 */
	@TempDir
	Path folder;

	String run(String... lines) throws IOException
	{
		return runWith(null, lines);
	}

	/** With config written to plugins/Rush/config.yml first; the bundled defaults fill the rest. */
	String runWith(String config, String... lines) throws IOException
	{
		// The config is written before the run, so the plugin reads it when enabled.
		if (config != null)
		{
			Path file = folder.resolve("plugins/Rush/config.yml");
			Files.createDirectories(file.getParent());
			Files.write(file, config.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 is used for both the writing and the decoding, so section signs survive.
		Console.run(folder.toFile(), new StringReader(String.join("\n", lines)), new PrintStream(out, true, "UTF-8"));
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static void has(String out, String... expected)
	{
		for (String e : expected)
		{
			// Each string is checked alone, so has() proves presence only, not order.
			assertTrue(out.contains(e), () -> "missing \"" + e + "\" in:\n" + out);
		}
	}

	static void lacks(String out, String... unexpected)
	{
		for (String e : unexpected)
		{
			assertFalse(out.contains(e), () -> "unexpected \"" + e + "\" in:\n" + out);
		}
	}
}
