/*
 * Drives the MOPAC tool window. open() adds .dat jobs through the Add file dialog, and the tests
 * then start, stop, save, load or edit jobs and check the output files, the Status message and
 * whether Start is enabled again. The first line of Config/mopac.cfg is the command each job runs,
 * which lets a test use sleep as a job; without a cfg, a File Error message appears and the tests
 * still expect the jobs to run. Network mode takes its server from the cfg.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class MopacTest extends Gui {

	/**
	 * MOPAC input decks: a keyword line, a title, a blank line, then atoms with bond lengths,
	 * angles and dihedrals.
	 */
	static final String WATER = "AM1\nwater\n\nO\nH 0.96 1\nH 0.96 1 104.5 1 0 0 1 2\n";
	static final String METHANE = "AM1\nmethane\n\nC\nH 1.09 1\nH 1.09 1 109.47 1 0 0 1 2\n"
			+ "H 1.09 1 109.47 1 120 1 1 2 3\nH 1.09 1 109.47 1 -120 1 1 2 3\n";

	/** Opens the tool through the menu and adds the jobs through the Add file dialog. */
	static MopacPanel open(String title, String... jobs) throws Exception {
		menu(title.startsWith("Network") ? new String[] {"Tools", "NetWork", "MOPAC"} : new String[] {"Tools", "MOPAC"});
		MopacPanel panel = find((JFrame) window(title), MopacPanel.class);
		for (String job : jobs) {
			// The Add dialog is modal, so choose must run first; chosen.get() ensures each job's
			// dialog has closed before the next one opens.
			CompletableFuture<Void> chosen = choose("Data File Input", job);
			click(panel, "Add");
			chosen.get();
		}
		return panel;
	}

	static JButton startButton(MopacPanel panel) {
		// run() disables the panel before the first job and enables it after the last, so an
		// enabled Start button marks the end of a run.
		return all(panel, JButton.class).stream().filter(b -> b.getText().trim().equals("Start")).findFirst().get();
	}

	@Test
	void runsSelectedJobsWithTheDefaultCommand() throws Exception {
		write("water.dat", WATER);
		write("methane.dat", METHANE);
		// No mopac.cfg exists yet, so the File Error dialog is listened for before the tool opens.
		CompletableFuture<String> noConfig = answer("File Error");
		MopacPanel panel = open("Mopac Tool", "water.dat", "methane.dat");
		assertTrue(get(noConfig).contains("\"mopac.cfg\" was not found"));
		click(panel, "Select All");
		click(panel, "Start");
		// Both .out files must exist and Start must be enabled again, which means run() has passed
		// its last job.
		waitFor(() -> new File("water.out").isFile() && new File("methane.out").isFile() && startButton(panel).isEnabled());
		assertTrue(read("methane.out").contains("FINAL HEAT OF FORMATION"));
		CompletableFuture<String> status = answer("Status");
		click(panel, "Status");
		// Once the run has ended, Status reports that no jobs are running.
		assertEquals("There are no Jobs Runing!", get(status));
	}

	@Test
	void stopAllEndsTheRunningJobAndStartsNoMore() throws Exception {
		// "sleep 30" stands for a slow job: the jobs 30.dat and 31.dat run as "sleep 30", "sleep 31".
		write("Config/mopac.cfg", "sleep\ntrue\n");
		// Empty files are enough because the job name, the file name without .dat, becomes the
		// argument to sleep.
		write("30.dat", "");
		write("31.dat", "");
		MopacPanel panel = open("Mopac Tool", "30.dat", "31.dat");
		click(panel, "Select All");
		click(panel, "Start");
		// Start turning disabled shows that run() has begun the first job.
		waitFor(() -> !startButton(panel).isEnabled());
		CompletableFuture<String> status = answer("Status");
		click(panel, "Status");
		// This is getStatus for the first of two jobs: jobs[0] is "30" and current + 1 is 1.
		assertEquals("Running 30 (1 of 2)", get(status));
		// Stop All sets the stopped flag and destroys the running sleep, so the loop breaks before
		// starting 31.
		click(panel, "Stop All");
		// waitFor gives up long before "sleep 31" would end
		waitFor(() -> startButton(panel).isEnabled());
	}

	@Test
	void savesAndLoadsTheJobPool() throws Exception {
		write("Config/mopac.cfg", "mopac\ntrue\n");
		write("water.dat", WATER);
		MopacPanel panel = open("Mopac Tool", "water.dat");
		CompletableFuture<Void> chosen = choose("Save Job Pool", "pool1");
		click(panel, "Save Job Pool");
		chosen.get();
		// The pool is saved under JobPool/mpool with .mjp added to the chosen name.
		assertTrue(new File("JobPool/mpool/pool1.mjp").isFile());
		click(panel, "Remove All");
		JList list = find(panel, JList.class);
		assertEquals(0, list.getModel().getSize());
		chosen = choose("Load Job Pool", "pool1.mjp");
		click(panel, "Load Job Pool");
		chosen.get();
		assertEquals(1, list.getModel().getSize());
		assertEquals("water", list.getModel().getElementAt(0));

		// A serialized ArrayList is a different class from a saved pool, so the test expects Load
		// to fail with InvalidClassException and leave the list holding water.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("JobPool/mpool/other.mjp"))) {
			out.writeObject(new ArrayList<String>());
		}
		chosen = choose("Load Job Pool", "other.mjp");
		CompletableFuture<String> refused = answer("IO Error");
		click(panel, "Load Job Pool");
		assertTrue(get(refused).contains("InvalidClassException"));
		assertEquals("water", list.getModel().getElementAt(0));
	}

	@Test
	void editsTheSelectedJobsDataFile() throws Exception {
		write("Config/mopac.cfg", "mopac\ntrue\n");
		write("water.dat", WATER);
		MopacPanel panel = open("Mopac Tool", "water.dat");
		click(panel, "Edit");
		// The editor window's title names the data file being edited.
		JFrame editor = (JFrame) window("Mopac Data File (water.dat)");
		JTextArea text = find(editor, JTextArea.class);
		assertEquals(WATER, text.getText());
		text.setText(WATER.replace("AM1", "PM3"));
		click(editor, "Save");
		assertEquals(WATER.replace("AM1", "PM3"), read("water.dat"));
	}

	@Test
	void runsAJobOnTheServer() throws Exception {
		// Here the second cfg line is false and srv1 is the only server.
		write("Config/mopac.cfg", "mopac\nfalse\nsrv1\n");
		write("water.dat", WATER);
		MopacPanel panel = open("Network Mopac Tool", "water.dat");
		click(panel, "Start");
		waitFor(() -> new File("water.out").isFile() && startButton(panel).isEnabled());
		// run() passes the absolute path of water.dat, so the output is expected beside it in the
		// working folder and not under servers/srv1.
		assertTrue(new File("servers/srv1").isDirectory());
		assertFalse(new File("servers/srv1/water.out").exists());
	}

}
