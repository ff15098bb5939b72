/*
 * Edits the default tool and the default mode on the Main tab, and adds the Babel, Mopac and
 * Gaussian settings panels as further tabs. Values are loaded from Config/main.cfg into two string
 * fields before the radio buttons exist. upDate then reflects those values in the buttons.
 * Clicking a radio button only changes a field, and nothing is written to disk until Save calls
 * SaveCfg.
 */
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

public class ConfigPanel extends JPanel implements ActionListener {
	/**
	 * These defaults stay in force when the config file is missing, and they use the same
	 * lowercase keys that upDate and actionPerformed compare against.
	 */
	private String DEFAULT_APP = "babel";
	private String DEFAULT_MODE = "local";
	/**
	 * A relative path, resolved against the working directory; it is static, so every instance
	 * reads and writes the same file.
	 */
	private static File CONFIG_FILE = new File("Config/main.cfg");
	private TitledBorder border;
	private AbstractButton babelRadio, mopacRadio, gaussianRadio, localRadio, networkRadio;
	private JButton saveButton;
	private JTextField textField;
	private TextInputFile inFile;
	private TextOutputFile outFile;

	public ConfigPanel() {
		setLayout(new GridLayout(1, 1));
		// Runs before any buttons exist, which is fine because it only sets the two string fields.
		ReadCfg();
		JTabbedPane tabbedPane = new JTabbedPane();

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayout(3, 1));

		JPanel defaultApp = new JPanel();
		defaultApp.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 5));
		border = new TitledBorder("Default Tool");
		border.setTitlePosition(TitledBorder.TOP);
		border.setTitleJustification(TitledBorder.LEFT);
		defaultApp.setBorder(border);

		ButtonGroup b1 = new ButtonGroup();

		babelRadio = new JRadioButton("Babel");
		babelRadio.addActionListener(this);
		b1.add(babelRadio);
		defaultApp.add(babelRadio);

		mopacRadio = new JRadioButton("Mopac");
		mopacRadio.addActionListener(this);
		b1.add(mopacRadio);
		defaultApp.add(mopacRadio);

		gaussianRadio = new JRadioButton("Gaussian");
		gaussianRadio.addActionListener(this);
		b1.add(gaussianRadio);
		defaultApp.add(gaussianRadio);

		mainPanel.add(defaultApp);

		JPanel defaultMode = new JPanel();
		defaultMode.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 5));
		border = new TitledBorder("Default Tool Mode");
		border.setTitlePosition(TitledBorder.TOP);
		border.setTitleJustification(TitledBorder.LEFT);
		defaultMode.setBorder(border);

		ButtonGroup b2 = new ButtonGroup();

		localRadio = new JRadioButton("Local");
		localRadio.addActionListener(this);
		b2.add(localRadio);
		defaultMode.add(localRadio);

		networkRadio = new JRadioButton("Network");
		networkRadio.addActionListener(this);
		b2.add(networkRadio);
		defaultMode.add(networkRadio);

		mainPanel.add(defaultMode);

		JPanel closeSave = new JPanel();
		closeSave.setLayout(new FlowLayout(FlowLayout.CENTER));
		saveButton = new JButton("   Save   ");
		saveButton.addActionListener(this);
		closeSave.add(saveButton);
		mainPanel.add(closeSave);
		tabbedPane.addTab("Main", mainPanel);
		// Must come after both button groups are built, because it calls setSelected on the button
		// fields.
		upDate();

		// Each settings tab is a separate panel that loads and saves its own configuration.
		BabelConfigPanel babelPanel = new BabelConfigPanel();
		tabbedPane.addTab("Babel", babelPanel);

		MopacConfigPanel mopacPanel = new MopacConfigPanel();
		tabbedPane.addTab("Mopac", mopacPanel);

		GaussConfigPanel gaussPanel = new GaussConfigPanel();
		tabbedPane.addTab("Gaussian", gaussPanel);

		tabbedPane.setSelectedIndex(0);
		add(tabbedPane);

	}

	/**
	 * Reads the app value first and the mode value second, the same order SaveCfg writes them;
	 * with no file, both defaults are kept.
	 */
	private void ReadCfg() {
		if (CONFIG_FILE.isFile()) {
			inFile = new TextInputFile(CONFIG_FILE);
			DEFAULT_APP = inFile.readString();
			DEFAULT_MODE = inFile.readString();
			inFile.close();
		}
	}

	/**
	 * If a stored value matches none of the keys, its group is left with nothing selected, yet the
	 * field keeps that value and SaveCfg writes it back unchanged.
	 */
	private void upDate() {

		if (DEFAULT_APP.equals("babel")) {

			babelRadio.setSelected(true);

		} else if (DEFAULT_APP.equals("mopac")) {

			mopacRadio.setSelected(true);

		} else if (DEFAULT_APP.equals("gaussian")) {

			gaussianRadio.setSelected(true);
		}

		if (DEFAULT_MODE.equals("local")) {

			localRadio.setSelected(true);

		} else if (DEFAULT_MODE.equals("network")) {

			networkRadio.setSelected(true);
		}

	}

	/**
	 * Overwrites the file with just the two current values, app first and mode second.
	 */
	private void SaveCfg() {

		outFile = new TextOutputFile(CONFIG_FILE);
		outFile.println(DEFAULT_APP);
		outFile.println(DEFAULT_MODE);
		outFile.close();
	}

	/**
	 * The isSelected checks confirm the clicked radio is now the chosen one before its key is
	 * recorded; only the Save button writes the values out.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == babelRadio && babelRadio.isSelected()) {

			DEFAULT_APP = "babel";

		} else if (e.getSource() == mopacRadio && mopacRadio.isSelected()) {

			DEFAULT_APP = "mopac";

		} else if (e.getSource() == gaussianRadio && gaussianRadio.isSelected()) {

			DEFAULT_APP = "gaussian";

		} else if (e.getSource() == localRadio && localRadio.isSelected()) {

			DEFAULT_MODE = "local";

		} else if (e.getSource() == networkRadio && networkRadio.isSelected()) {

			DEFAULT_MODE = "network";

		} else if (e.getSource() == saveButton) {
			SaveCfg();
		}

	}
}
