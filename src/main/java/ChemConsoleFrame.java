/*
 * Builds the main window's menu bar and sends every menu choice through the single
 * actionPerformed, matching on each item's action command string. Each tool item creates a panel,
 * local or network, and hands it to a ChemToolFrame, which opens a separate window for it. The
 * network variants differ from the local ones only by passing "network" to the panel constructor.
 * Exit hides and disposes this frame, then ends the JVM. About shows a fixed text through the
 * shared ChemMessage.
 */
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ChemConsoleFrame extends JFrame implements ActionListener {

	/**
	 * Built without a parent, so its dialogs hang off a detached panel rather than this frame.
	 */
	private ChemMessage m = new ChemMessage();

	public ChemConsoleFrame(String label) {
		super(label);

		JMenuBar menubar = new JMenuBar();

		JMenu file = new JMenu("File");
		JMenuItem exit = new JMenuItem("Exit");
		exit.addActionListener(this);
		// Each action command set here must match a string tested in actionPerformed, or the item
		// does nothing when chosen.
		exit.setActionCommand("exit");
		exit.setMnemonic('e');
		file.add(exit);
		menubar.add(file);

		JMenu appl = new JMenu("Tools");

		JMenuItem babel = new JMenuItem("BABEL");
		babel.addActionListener(this);
		babel.setActionCommand("babel");
		babel.setMnemonic('b');
		appl.add(babel);

		JMenuItem mopac = new JMenuItem("MOPAC");
		mopac.addActionListener(this);
		mopac.setActionCommand("mopac");
		mopac.setMnemonic('m');
		appl.add(mopac);

		JMenuItem guass = new JMenuItem("Guassian");
		guass.addActionListener(this);
		guass.setActionCommand("guassian");
		guass.setMnemonic('g');
		appl.add(guass);

		appl.addSeparator();

		JMenu network = new JMenu("NetWork");

		JMenuItem nbabel = new JMenuItem("BABEL");
		nbabel.addActionListener(this);
		nbabel.setActionCommand("nbabel");
		nbabel.setMnemonic('a');
		network.add(nbabel);

		JMenuItem nmopac = new JMenuItem("MOPAC");
		nmopac.addActionListener(this);
		nmopac.setActionCommand("nmopac");
		nmopac.setMnemonic('o');
		network.add(nmopac);

		JMenuItem ngauss = new JMenuItem("Gaussian");
		ngauss.addActionListener(this);
		ngauss.setActionCommand("ngaussian");
		ngauss.setMnemonic('g');
		network.add(ngauss);

		appl.add(network);

		appl.addSeparator();

		JMenuItem con = new JMenuItem("Configure");
		con.addActionListener(this);
		con.setActionCommand("config");
		con.setMnemonic('n');
		appl.add(con);

		menubar.add(appl);

		// The glue takes up the spare width, which pushes the Help menu to the right edge of the
		// bar.
		menubar.add(Box.createHorizontalGlue());

		JMenu help = new JMenu("Help");
		JMenuItem content = new JMenuItem("Contents");
		content.addActionListener(this);
		content.setActionCommand("content");
		content.setMnemonic('c');
		help.add(content);

		help.addSeparator();

		JMenuItem about = new JMenuItem("About");
		about.addActionListener(this);
		about.setActionCommand("about");
		about.setMnemonic('a');
		help.add(about);

		menubar.add(help);

		setJMenuBar(menubar);

	}

	/**
	 * The frames created here are not stored anywhere; ChemToolFrame shows itself inside its
	 * constructor, so building the object is enough to open the window.
	 */
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();

		if (action.equals("exit")) {
			close();
		} else if (action.equals("babel")) {
			BabelPanel panel = new BabelPanel();
			ChemToolFrame frame = new ChemToolFrame("Babel Tool", panel);

		} else if (action.equals("mopac")) {
			MopacPanel panel = new MopacPanel();
			ChemToolFrame frame = new ChemToolFrame("Mopac Tool", panel);

		} else if (action.equals("guassian")) {
		} else if (action.equals("config")) {
			ConfigPanel panel = new ConfigPanel();
			ChemToolFrame frame = new ChemToolFrame("Configure", panel);

		} else if (action.equals("nbabel")) {
			// The "network" argument is the only thing that separates this from the local Babel
			// item.
			BabelPanel panel = new BabelPanel("network");
			ChemToolFrame frame = new ChemToolFrame("Network Babel Tool", panel);

		} else if (action.equals("nmopac")) {
			MopacPanel panel = new MopacPanel("network");
			ChemToolFrame frame = new ChemToolFrame("Network Mopac Tool", panel);

		} else if (action.equals("content")) {
			// Help opens its viewer from its own constructor, so no further call on it is needed.
			Help help = new Help();
		} else if (action.equals("about")) {
			getAbout();
		}
	}

	private void getAbout() {
    String[] message = {"ChemConsole v0.2",
                                 " ",
                                 "Author: Alex Sample",
                                 "Email : author@mail.example",
                                 " ",
                                 "Sends Bugs to above email"};
		m.msgPrint(message, "About");
	}

	/**
	 * System.exit ends the whole program, so any tool windows still open close along with this
	 * one.
	 */
	private void close() {
		setVisible(false);
		dispose();
		System.exit(0);
	}

}
