/*
 * Runs the plug-in on the stub Server by feeding it scripted text lines, then checks what players
 * and the world print and what config.yml holds in a temporary folder. run builds one Server on
 * the first call in a test and enables the plug-in, then feeds each line. Because out is never
 * cleared, every call returns all output of the test so far. writeConfig must come before the
 * first run, since the stub reads config.yml only when the plug-in is enabled.
 */
package melmetec.YouTube;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	/**
	 * A join line gives name, x, y, z, yaw and then permission nodes; Bob is 5 from Alice on x,
	 * faces yaw 90 and has no permissions. P is the prefix that comes between a player's name and
	 * a colour code.
	 */
	static final String ALICE = "join Alice 0 64 0 0 schild.use schild.admin", BOB = "join Bob 5 64 0 90", P = ": §c§l[§bSchild§c§l]§8: §";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	File config() {
		return new File(folder.getRoot(), "plugins/MC-Schutzschilder/config.yml");
	}

	void writeConfig(String text) throws IOException {
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), text.getBytes("UTF-8"));
	}

	String run(String... lines) throws Exception {
		if (server == null) {
			server = new Server(new PrintStream(out, true, "UTF-8"), folder.getRoot());
			server.reload();
		}
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void enablingWritesDefaults() throws Exception {
		run();
		// The expected text also depends on the stub writing YAML in block style.
		assertEquals("multiply: 2\nhigh: 1.0\nmessage: Du darfst dich diesem Spieler nicht nähern!\nenable_message: false\nnear_radius: 5\n", new String(Files.readAllBytes(config().toPath()), "UTF-8"));
	}

	@Test
	public void shieldNeedsPermissionAndSwitchesOffOnlyItself() throws Exception {
		String out = run(ALICE, BOB, "join Carl 20 64 0 0 schild.use", "Bob /schild", "Alice /schild", "tick 1");
		assertTrue(out.contains("§6Keine Rechte!"));
		assertTrue(out.contains("§aan§6!\nENDER_SIGNAL at (0.0, 64.0, 0.0)"));
		assertFalse(out.contains("§cDu darfst"));
		out = run("Carl /schild", "Alice /schild", "tick 5");
		assertTrue(out.contains("§4aus§6!\nENDER_SIGNAL at (20.0"));
		// A split into 2 parts means exactly one velocity line in all output of the test.
		assertEquals(2, out.split("velocity").length);
	}

	@Test
	public void pushReachesOnlyUnshieldedPlayersWithinRadiusWithSetValues() throws Exception {
		writeConfig("multiply: 3\nhigh: 0.5\nenable_message: true\nmessage: Weg\n");
		// Carl is 5.1, Dora 3 and Eve 1 from Alice, yet only Bob is pushed; Dora has a shield and
		// Eve joined after the world line.
		String out = run(ALICE, BOB, "join Carl 0 64 5.1 0", "join Dora 0 64 -3 0 schild.use", "world", "join Eve 1 64 0 0", "Dora /schild", "Alice /schild", "tick 1");
		assertTrue(out.endsWith("SMOKE at (5.0, 64.0, 0.0)\nENDERDRAGON_WINGS at (5.0, 64.0, 0.0)\nBob velocity (3.0, 0.5, 0.0)\nBob" + P + "cWeg\n"));
		assertEquals(2, out.split("velocity").length);
	}

	@Test
	public void infoAndHilfeAreForAdmins() throws Exception {
		String out = run(ALICE, BOB, "Alice /schild info", "Alice /schild hilfe", "Bob /schild info", "Bob /schild hilfe");
		assertTrue(out.contains("Alice: §3Version: §a1.1"));
		assertTrue(out.contains("Alice: §3/schild reload §aLädt"));
		assertTrue(out.endsWith("§cKeine Rechte!\nBob" + P + "cKeine Rechte!\n"));
	}

	@Test
	public void reloadReadsConfigAnew() throws Exception {
		run(ALICE, "join Bob 4 64 0 90");
		writeConfig("near_radius: 3\n");
		// Bob at 4 is inside the default radius of 5 but outside the reloaded 3, so the absence of
		// any velocity line shows the new value is used.
		String out = run("Alice /schild reload", "Alice /schild", "tick 1");
		assertTrue(out.contains("§aReload Complete!\nBob" + P + "aReload Complete!"));
		assertFalse(out.contains("velocity"));
	}

	@Test
	public void wrongArgumentsGetUsage() throws Exception {
		assertTrue(run(ALICE, "Alice /schild x", "Alice /schild x y").contains("Alice: /schild [info|hilfe|reload]\nAlice" + P + "3Nutze: "));
		assertFalse(new Main().onCommand(new CommandSender() {}, new Command("schild"), "schild", new String[0]));
	}

	@Test
	public void leavingEndsTheShield() throws Exception {
		assertFalse(run(ALICE, BOB, "Alice /schild", "quit Alice", "tick 1").contains("velocity"));
		// An empty task map shows that quitting cancelled the shield's repeating task.
		assertTrue(server.getScheduler().tasks.isEmpty());
	}

}
