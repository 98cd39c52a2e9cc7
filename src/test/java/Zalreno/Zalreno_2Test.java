/*
 * Drives the plug-in through the stub Server by typing command lines as players or the console,
 * then checks the captured standard output and the per-player YAML files under
 * plugins/Zalreno/users. Each test starts with the files removed, System.out redirected into a
 * buffer and a fresh server, and the files are removed again afterwards.
 */
package Zalreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Zalreno_2Test{
	private final File users = new File("plugins/Zalreno/users");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception{
		clean();
		System.setOut(new PrintStream(out));
		// The leading + makes Steve an op, who passes every permission check, while Alex passes
		// none.
		server = new Server("+Steve", "Alex");
	}

	@After
	public void clean(){
		for(String name : users.exists() ? users.list() : new String[0]){
			new File(users, name).delete();
		}
		// Visits plugins/Zalreno/users, then plugins/Zalreno, then plugins; File.delete fails on a
		// folder that still holds anything, so only emptied folders are removed.
		for(File folder = users; folder != null; folder = folder.getParentFile()){
			folder.delete();
		}
	}

	private String type(String line){
		// Clearing the buffer first means the result holds only this command's output, which the
		// error test reads again through out.
		out.reset();
		server.dispatch(line);
		return out.toString();
	}

	@Test
	public void infoReachesPlayerWithoutPermissions(){
		assertTrue(type("Alex /zalreno").matches("(?s)\\[Alex] .*Pluginversion 1.3.*"));
		assertTrue(type("console /zalreno").startsWith("[console] "));
	}

	@Test
	public void helpReachesPlayerWithoutPermissions(){
		assertTrue(type("Alex /warnhilfe").matches("(?s)\\[Alex] .*Nutze /check <Spieler>.*"));
	}

	@Test
	public void warningsAreStoredInOrderAndBothPlayersTold(){
		assertTrue(type("Steve /verwarnen Alex Spam").matches("(?s).*\\[Alex] .*Spam verwarnt!.*\\[Steve] .*Spam verwarnt!.*"));
		// The lower-case name must still land in Alex.yml as the second warning.
		type("Steve /verwarnen alex Griefing im Spawn");
		YamlConfiguration alex = YamlConfiguration.loadConfiguration(new File(users, "Alex.yml"));
		assertEquals(2, alex.getInt("Alex.menge"));
		assertEquals("Spam", alex.getString("Alex.Grund.0"));
		assertEquals("Griefing im Spawn", alex.getString("Alex.Grund.1"));
	}

	@Test
	public void checkListsReasonsInOrder(){
		type("Steve /verwarnen Alex Spam");
		type("Steve /verwarnen Alex Griefing");
		assertTrue(type("Steve /check Alex").matches("(?s).*Spam\n.*Griefing\n"));
		assertTrue(type("Steve /check Steve").contains("keine Verwarnungen"));
	}

	@Test
	public void errorsAreToldAndStoreNothing(){
		String[] lines = {"Steve /verwarnen Alex", "Fehlende Argumente", "Steve /verwarnen Bob x", "nicht online",
				"Steve /check", "Falsche Argumente", "Steve /check Bob", "nicht online", "Alex /verwarnen Steve x", "keine Berechtigung", "Alex /check Steve", "keine Berechtigung"};
		for(int i = 0; i < lines.length; i += 2){
			// Each error must also play the NOTE_BASS sound; out still holds only this command's
			// output.
			assertTrue(lines[i], type(lines[i]).contains(lines[i + 1]) && out.toString().contains("(NOTE_BASS)"));
		}
		// File.list gives null when the folder does not exist, so this passes only if no failed
		// command wrote a file.
		assertEquals(null, users.list());
	}
}
