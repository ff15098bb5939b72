/*
 * Exercises the console's main window. It checks which tool panel and mode ChemConsole.main shows
 * for each Config/main.cfg, the default used when that file is missing, and the Configure window
 * that writes main.cfg and the babel and mopac cfg files. It also pages through Help. Because each
 * test starts in an emptied folder, config files are written before the program reads them.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.jupiter.api.Test;

class ConsoleTest extends Gui {

	/** Starts the program and returns the panel its main window shows. */
	static Component start() {
		ChemConsole.main(new String[0]);
		// The test takes the first component of the content pane to be the tool panel.
		return ChemConsole.window.getContentPane().getComponent(0);
	}

	@Test
	void startsTheToolAndModeOfMainCfg() throws Exception {
		write("Config/babel.cfg", "babel\nsrv1\n");
		write("Config/mopac.cfg", "mopac\ntrue\nsrv1\n");
		// All four tool and mode pairs are tried; ChemConsole.window is read again after each main
		// call.
		for (String tool : new String[] {"babel", "mopac"}) {
			for (String mode : new String[] {"local", "network"}) {
				write("Config/main.cfg", tool + "\n" + mode + "\n");
				Component panel = start();
				assertEquals(tool.equals("babel") ? BabelPanel.class : MopacPanel.class, panel.getClass());
				// The window holds a NetworkPanel exactly when the mode is network.
				assertEquals(mode.equals("network"), !all(ChemConsole.window, NetworkPanel.class).isEmpty());
			}
		}

		// For an unknown tool name, the test checks only that main still lays out a window at its
		// preferred size.
		write("Config/main.cfg", "gaussian\nlocal\n");
		ChemConsole.main(new String[0]);
		assertEquals(ChemConsole.window.getPreferredSize(), ChemConsole.window.getSize());

		Files.delete(Path.of("Config/main.cfg"));
		// The error dialog blocks main, so the answering future is started first; Babel is still
		// expected as the panel shown.
		CompletableFuture<String> error = answer("Config File Error");
		assertEquals(BabelPanel.class, start().getClass());
		assertTrue(get(error).startsWith("Can't find main Configuration file"));
	}

	@Test
	void configureSavesTheDefaultToolAndMode() throws Exception {
		menu("Tools", "Configure");
		JFrame config = (JFrame) window("Configure");
		click(config, "Mopac");
		click(config, "Network");
		click(config, "Save");
		// Save writes the tool and then the mode, lower case and one per line, and isOpen checks
		// that the file was closed afterwards.
		assertEquals("mopac\nnetwork\n", read("Config/main.cfg"));
		assertFalse(isOpen("Config/main.cfg"));
		start();
		assertEquals(1, all(ChemConsole.window, MopacPanel.class).size());
		assertEquals(1, all(ChemConsole.window, NetworkPanel.class).size());
	}

	/** Whether this process still holds the file open. */
	static boolean isOpen(String file) throws IOException {
		// Each entry of /proc/self/fd is a symbolic link to a file this process holds open, so a
		// match with the absolute path means the file is still open; this only works where /proc
		// exists.
		Path target = Path.of(file).toAbsolutePath();
		try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
			// A null from link never equals the target, so descriptors that close while being
			// listed are skipped.
			return fds.anyMatch(fd -> target.equals(link(fd)));
		}
	}

	private static Path link(Path fd) {
		try {
			return Files.readSymbolicLink(fd);
		} catch (IOException e) {
			return null; // closed since it was listed
		}
	}

	@Test
	void configureKeepsTheServerLists() throws Exception {
		menu("Tools", "Configure");
		JFrame config = (JFrame) window("Configure");
		// Each server panel gets three names, and then its field is posted a fourth time without
		// new text, which is expected to raise the "Error" message.
		for (ServerConfigPanel servers : all(config, ServerConfigPanel.class)) {
			JTextField add = find(servers, JTextField.class);
			for (String name : new String[] {"alpha", "beta", "gamma"}) {
				add.setText(name);
				add.postActionEvent();
			}
			CompletableFuture<String> error = answer("Error");
			add.postActionEvent();
			assertEquals("Not a valid Server name!", get(error));
			// Removing index 1 drops beta. The first text field under the parent holds the program
			// path, which is saved as the first line of each cfg.
			find(servers, JList.class).setSelectedIndex(1);
			click(servers, "Remove");
			find(servers.getParent(), JTextField.class).setText("/opt/chem/prog");
			click(servers.getParent(), "Save");
		}
		assertEquals("/opt/chem/prog\nalpha\ngamma\n", read("Config/babel.cfg"));
		// mopac.cfg keeps its "true" line between the path and the server names.
		assertEquals("/opt/chem/prog\ntrue\nalpha\ngamma\n", read("Config/mopac.cfg"));

		// Reopening Configure must load alpha and gamma back into both server lists.
		menu("Tools", "Configure");
		List<ServerConfigPanel> again = all(window("Configure"), ServerConfigPanel.class);
		assertEquals(2, again.size());
		for (ServerConfigPanel servers : again) {
			ListModel model = find(servers, JList.class).getModel();
			assertEquals(2, model.getSize());
			assertEquals("alpha", model.getElementAt(0));
			assertEquals("gamma", model.getElementAt(1));
		}
	}

	@Test
	void helpPagesTurn() throws Exception {
		Path doc = Path.of(System.getProperty("basedir"), "doc");
		// Help reads doc relative to the working folder, so the project's doc folder from basedir
		// is linked in.
		Files.createSymbolicLink(Path.of("doc"), doc);
		menu("Help", "Contents");
		JFrame help = (JFrame) window("Help");
		JTextArea text = find(help, JTextArea.class);
		JTextField page = find(help, JTextField.class);
		assertEquals(Files.readString(doc.resolve("contents.txt")), text.getText());
		// Pages run contents, intro, babel from page 1; two steps forward reach babel, and one
		// step back shows intro as page 2.
		click(help, ">");
		click(help, ">");
		assertEquals(Files.readString(doc.resolve("babel.txt")), text.getText());
		click(help, "<");
		assertEquals("2", page.getText());
		assertEquals(Files.readString(doc.resolve("intro.txt")), text.getText());
		page.setText("8");
		page.postActionEvent();
		// Page 8 is refused and the field falls back to the current page, while page 7 is shown.
		assertEquals("2", page.getText());
		page.setText("7");
		page.postActionEvent();
		assertEquals(Files.readString(doc.resolve("devel.txt")), text.getText());
	}

}
