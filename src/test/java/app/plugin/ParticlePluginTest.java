/*
 * Plays scripted server sessions through CraftServer and checks the chat and packet lines printed
 * to standard output. Each run call starts a new server on the same temporary folder, so a later
 * call in one test acts as a restart that sees what earlier calls saved.
 */
package app.plugin;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public final class ParticlePluginTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		CraftServer server = new CraftServer(this.folder.getRoot());
		for(String line : lines) server.act(line);
		// The plugin's coloured prefix is cut out, so expected strings hold only the message.
		return out.toString("UTF-8").replace("§6[Particle] ", "");
	}

	@Test public void onlyExampleAdminGetsTheVersions() throws Exception {
		assertTrue(run("ExampleAdmin join w 0 0 0", "B join w 0 0 0").matches("ExampleAdmin: .*1\\.0\nExampleAdmin: .*v1_12_R1\n"));
	}

	@Test public void createdParticleIsShownInItsWorldAfterARestartUntilDeleted() throws Exception {
		// B joins world n, so only A, in world w, receives the packet.
		assertEquals("A: §aCreated.\nA <- FLAME 1.0 2.0 3.0\n", run("A join w 1 2 3", "B join n 1 2 3", "A /particle create t flame", "tick 20"));
		assertEquals("B <- FLAME 1.0 2.0 3.0\nB: §aDeleted.\n", run("B join w 0 0 0", "tick 20", "B /particle delete t", "tick 20"));
		// A restart after the delete shows nothing, so the deletion persisted.
		assertEquals("", run("B join w 0 0 0", "tick 20"));
	}

	@Test public void playerParticleFollowsHimUntilHeQuits() throws Exception {
		assertEquals("A: §aCreated.\nA <- HEART 4.0 5.0 6.0\nB <- HEART 4.0 5.0 6.0\n", run("A join w 1 2 3", "B join w 0 0 0", "A /particle player heart", "A move 4 5 6", "tick 20", "A quit", "tick 20"));
	}

	@Test public void wrongInputIsAnsweredAndSavesNothing() throws Exception {
		assertTrue(run("A join w 1 2 3", "A /particle create t nope", "A /particle delete").matches("A: §cUnknown particle.\nA: /particle .*\n"));
		assertEquals("", run("A join w 1 2 3", "tick 20"));
	}
}
