/*
 * Drives the Babel tool window from end to end. Each test writes Config/babel.cfg to set the
 * command, and a server for network mode, then builds a conversion with open(), presses OK and
 * reads the command lines and exit statuses printed in the Babel Status window. The tests cover a
 * local run, a network run with rcp retrieval, fields read at the moment OK is pressed, and
 * refusal of missing values followed by Clear.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class BabelTest extends Gui {

	/**
	 * One HETATM record followed by END; open() writes it as water.pdb before every conversion.
	 */
	static final String WATER_PDB = "HETATM    1  O   HOH     1       0.000   0.000   0.000  1.00  0.00           O\nEND\n";

	/** Opens the tool through the menu and fills in a PDB to XYZ conversion with Add H. */
	static BabelPanel open(String title, String infile, String outfile) throws Exception {
		write("water.pdb", WATER_PDB);
		menu(title.startsWith("Network") ? new String[] {"Tools", "NetWork", "BABEL"} : new String[] {"Tools", "BABEL"});
		BabelPanel panel = find((JFrame) window(title), BabelPanel.class);
		List<JList> lists = all(panel, JList.class);
		// Each list's selection shows in its text field as the index plus one, so indexes 40 and
		// 55 become 41 and 56, the numbers that follow -i and -o in the command line.
		lists.get(0).setSelectedIndex(40);
		lists.get(1).setSelectedIndex(55);
		List<JTextField> fields = all(panel, JTextField.class);
		assertEquals("41", fields.get(0).getText());
		assertEquals("56", fields.get(1).getText());
		// Fields 2 and 3 hold the input and output file names; a test passes "" to leave one of
		// them empty.
		fields.get(2).setText(infile);
		fields.get(3).setText(outfile);
		click(panel, "Add H");
		return panel;
	}

	/** The Babel Status text once it holds n exit statuses. */
	static String status(int n) {
		JTextArea text = find((JFrame) window("Babel Status"), JTextArea.class);
		// A split with limit -1 keeps the trailing empty piece, so n statuses give n+1 pieces. For
		// example, "...Exit status: 0" splits into 2 pieces, so status(1) returns once the first
		// command has ended, and status(2) waits for both babel and rcp.
		waitFor(() -> text.getText().split("Exit status: ", -1).length > n);
		return text.getText();
	}

	@Test
	void convertsLocally() throws Exception {
		write("Config/babel.cfg", "babel\n");
		BabelPanel panel = open("Babel Tool", "water.pdb", "water.xyz");
		click(panel, "OK");
		// The order matches BabelApp.run: with no keywords and no re-numbering, -h from Add H
		// comes straight after the output file.
		assertTrue(status(1).startsWith("babel -i41 water.pdb -o56 water.xyz -h\n"));
		assertTrue(status(1).contains("Exit status: 0"));
		assertEquals("3", read("water.xyz").lines().findFirst().get());
	}

	@Test
	void convertsOnTheServerAndRetrieves() throws Exception {
		write("Config/babel.cfg", "babel\nsrv1\n");
		// The input name reaches the command unchanged, so the absolute path shows up as it stands
		// after -i41.
		String infile = new File("water.pdb").getAbsolutePath();
		BabelPanel panel = open("Network Babel Tool", infile, "water.xyz");
		click(panel, "Get Result(s)");
		click(panel, "OK");
		String text = status(2);
		assertTrue(text.startsWith("rsh srv1 babel -i41 " + infile + " -o56 water.xyz -h\n"));
		// exec prints the rcp command line first and then that command's own exit status.
		assertTrue(text.contains("rcp srv1:water.xyz water.xyz\nExit status: 0"));
		// The retrieved copy must match servers/srv1/water.xyz byte for byte.
		assertEquals(read("servers/srv1/water.xyz"), read("water.xyz"));
	}

	@Test
	void takesTheFieldsAsTheyStandAtOK() throws Exception {
		write("Config/babel.cfg", "babel\n");
		write("other.pdb", WATER_PDB);
		BabelPanel panel = open("Babel Tool", "", "water.xyz");
		List<JTextField> fields = all(panel, JTextField.class);
		// The file dialog is modal, so click returns only once it closes; the answering future
		// therefore has to be started first.
		CompletableFuture<Void> chosen = choose("Input File name", "water.pdb");
		click(panel, "Browse");
		chosen.get();
		click(panel, "Re-number :");
		fields.get(6).setText("2");
		click(panel, "OK");
		// Browse fills in the full path under the working folder. Re-number with 2 in field 6 adds
		// "-renum 2", which run() appends before the Add H flag.
		assertTrue(status(1).startsWith("babel -i41 " + WORK + "/water.pdb -o56 water.xyz -renum 2 -h\n"));

		// Disposing the old status window makes status(1) wait for the second run's window instead
		// of returning the first run's text at once.
		window("Babel Status").dispose();
		fields.get(2).setText("other.pdb");
		fields.get(6).setText("3");
		click(panel, "OK");
		assertTrue(status(1).startsWith("babel -i41 other.pdb -o56 water.xyz -renum 3 -h\n"));
	}

	@Test
	void refusesMissingValuesAndClears() throws Exception {
		write("Config/babel.cfg", "babel\n");
		BabelPanel panel = open("Babel Tool", "water.pdb", "");
		// The error dialog blocks the click, so the future that closes it must already be waiting.
		CompletableFuture<String> error = answer("Input Error");
		click(panel, "OK");
		assertTrue(get(error).contains("none of the required values"));
		// The refused OK must not have run any conversion.
		assertFalse(new File("water.xyz").exists());

		click(panel, "Re-number :");
		click(panel, "Clear");
		// After Clear, every text field is empty, every check box is unticked, and the Re-number
		// and Add H values read as null.
		for (JTextField field : all(panel, JTextField.class)) assertEquals("", field.getText());
		for (AbstractButton box : all(panel, JCheckBox.class)) assertFalse(box.isSelected());
		assertNull(panel.getRn());
		assertNull(panel.getAdh());
	}

}
