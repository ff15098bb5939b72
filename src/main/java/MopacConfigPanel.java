/*
 * Edits the Mopac settings: the program path, a Remove Ext flag and a list of server strings shown
 * in a ServerConfigPanel. The values live in fields loaded from Config/mopac.cfg; when that file
 * is missing, the defaults are written out straight away. upDate copies the fields into the
 * widgets. Browse and the checkbox change the fields, and Save takes the path from the text field
 * and rewrites the file.
 */
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public class MopacConfigPanel extends JPanel implements ActionListener {
	/**
	 * Defaults used when no config file exists; ReadCfg then saves them, so the first construction
	 * produces the file.
	 */
	private String APP_BIN = "mopac";
	private boolean REM_EXT = true;
	/**
	 * Holds one server string per config line after the first two, and is shared with serverPanel
	 * through setServer.
	 */
	private Vector serverList;
	private ServerConfigPanel serverPanel;
	/**
	 * Parented to this panel, so error dialogs appear relative to the Mopac tab.
	 */
	private ChemMessage messages = new ChemMessage(this);
	private static File configFile = new File("Config/mopac.cfg");
	private JTextField fileField;
	private JButton browseButton, saveButton;
	private AbstractButton removeExtCheck;

	public MopacConfigPanel() {
		setLayout(new BorderLayout());

		serverList = new Vector();

		JPanel jp = new JPanel();
		jp.setLayout(new GridLayout(2, 1));
		TitledBorder border = new TitledBorder("Mopac Properties");
		border.setTitlePosition(TitledBorder.TOP);
		border.setTitleJustification(TitledBorder.LEFT);
		jp.setBorder(border);

		JPanel p2 = new JPanel();
		p2.setLayout(new FlowLayout(FlowLayout.LEFT));

		p2.add(new JLabel("Mopac File : "));
		fileField = new JTextField(20);
		p2.add(fileField);

		browseButton = new JButton("Browse");
		browseButton.addActionListener(this);
		p2.add(browseButton);
		jp.add(p2);

		JPanel p3 = new JPanel();
		p3.setLayout(new FlowLayout(FlowLayout.LEFT));

		removeExtCheck = new JCheckBox("Remove Ext");
		removeExtCheck.addActionListener(this);
		p3.add(removeExtCheck);
		jp.add(p3);
		add(jp, BorderLayout.NORTH);

		serverPanel = new ServerConfigPanel();
		border = new TitledBorder("Mopac Server(s)");
		border.setTitlePosition(TitledBorder.TOP);
		border.setTitleJustification(TitledBorder.LEFT);
		serverPanel.setBorder(border);
		add(serverPanel, BorderLayout.CENTER);

		JPanel p4 = new JPanel();
		p4.setLayout(new FlowLayout());
		saveButton = new JButton("Save");
		saveButton.addActionListener(this);
		p4.add(saveButton);
		add(p4, BorderLayout.SOUTH);

		// Has to run after the widgets are built, because upDate writes into fileField,
		// removeExtCheck and serverPanel.
		ReadCfg();
		upDate();

	}

	/**
	 * The file layout is the program path, then the boolean flag, then one server per entry until
	 * end of file.
	 */
	private void ReadCfg() {
		if (configFile.isFile()) {
			TextInputFile inFile = new TextInputFile(configFile);
			APP_BIN = inFile.readString();
			REM_EXT = inFile.readBoolean();
			while (!inFile.eof()) {
				serverList.addElement(inFile.readString());
			}
			inFile.close();

		} else {
			SaveCfg();
		}
	}

	/**
	 * Writes in the same order ReadCfg reads, so a saved file can be read back.
	 */
	private void SaveCfg() {
		Enumeration e = serverList.elements();
		TextOutputFile outFile = new TextOutputFile(configFile);
		outFile.println(APP_BIN);
		outFile.println(REM_EXT);
		while (e.hasMoreElements()) {
			outFile.println((String) e.nextElement());
		}

		outFile.close();
	}

	private void upDate() {
		fileField.setText(APP_BIN);
		removeExtCheck.setSelected(REM_EXT);
		serverPanel.setServer(serverList);
	}

	/**
	 * The checkbox updates REM_EXT immediately, but it only reaches disk on Save. Save takes the
	 * path from fileField, so text typed by hand replaces any path chosen with Browse.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == browseButton) {
			getMopac();
		} else if (e.getSource() == removeExtCheck) {
			REM_EXT = removeExtCheck.isSelected();
		} else if (e.getSource() == saveButton) {
			APP_BIN = fileField.getText();
			SaveCfg();
		}
	}

	/**
	 * Fills fileField with the chosen file when it exists. Save writes fileField's text, so a path
	 * typed by hand counts as well.
	 */
	private void getMopac() {

		fDialog fileDialog = new fDialog(this, "Mopac File");
		fileDialog.setBackground(getPanelColor());
		fileDialog.show();
		String dir = fileDialog.getDirectory();
		String file = fileDialog.getFile();
		if (file != null) {
			// The path is built by joining the directory and file name strings; if the result is
			// not an existing file, APP_BIN stays unchanged and an error is shown.
			File testFile = new File(dir + file);
			if (testFile.isFile()) {
				APP_BIN = dir + file;
				fileField.setText(APP_BIN);
			} else
				messages.errPrint("The file " + file + " doesn't exist", "File Error");
		}

	}

	private Color getPanelColor() {
		return this.getBackground();
	}

}
