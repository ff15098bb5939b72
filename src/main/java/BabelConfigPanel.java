/*
 * Edits the settings file Config/babel.cfg. Its first line is the Babel program path and each
 * further line is a server name. The constructor builds the path field, the server panel and the
 * Save button, then loads the file and copies its values into the widgets; ReadCfg must run before
 * upDate. Browse fills the path field from a file dialog. Save copies the field into APP_BIN and
 * rewrites the whole file from APP_BIN and the server list.
 */
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;



public class BabelConfigPanel extends JPanel implements ActionListener {

	private JTextField tf1;
	private JButton    bt1;
	private JButton    bt2;

	private ServerConfigPanel Sp;

	private static File cfile = new File("Config/babel.cfg");

	private ChemMessage m = new ChemMessage(this);

	private String  APP_BIN = "babel";
	private Vector  ServerList;

	public BabelConfigPanel() {

		super();
		setLayout(new BorderLayout());

		// The list must exist before ReadCfg, which appends the server lines to it.
		ServerList = new Vector();

		JPanel ptop = new JPanel();
		ptop.setLayout(new FlowLayout(FlowLayout.LEFT));
		TitledBorder bord1 = new TitledBorder("Babel Location");
		bord1.setTitlePosition(TitledBorder.TOP);
		bord1.setTitleJustification(TitledBorder.LEFT);
		ptop.setBorder(bord1);
		ptop.add(new JLabel("Babel File : "));
		tf1 = new JTextField(20);
		ptop.add(tf1);
		bt1 = new JButton("Browse");
		bt1.addActionListener(this);
		ptop.add(bt1);

		add(ptop,BorderLayout.NORTH);

		Sp = new ServerConfigPanel();
		TitledBorder bord2 = new TitledBorder("Babel Server(s)");
		bord2.setTitlePosition(TitledBorder.TOP);
		bord2.setTitleJustification(TitledBorder.LEFT);
		Sp.setBorder(bord2);
		add(Sp,BorderLayout.CENTER);

		JPanel bottom = new JPanel();
		bottom.setLayout(new FlowLayout());
		bt2 = new JButton("Save");
		bt2.addActionListener(this);
		bottom.add(bt2);
		add(bottom,BorderLayout.SOUTH);

		ReadCfg();
		upDate();

	}


	private void ReadCfg() {

		// With no file yet, SaveCfg writes the defaults, the path "babel" and no servers, so the
		// file is there for the next read.
		if (cfile.isFile()) {
			TextInputFile tinput = new TextInputFile(cfile);
			// Line order sets the meaning. A file holding "/usr/bin/babel" then "hostA" gives
			// APP_BIN "/usr/bin/babel" and one server, "hostA".
			APP_BIN  = tinput.readString();
			while(!tinput.eof()) {
				ServerList.addElement(tinput.readString());
			}
			tinput.close();
		}
		else SaveCfg();

	}


	private void SaveCfg() {

		Enumeration enumeration = ServerList.elements();
		TextOutputFile toutput = new TextOutputFile(cfile);
		// Writes the layout ReadCfg expects: the path first, then one server per line in list
		// order.
		toutput.println(APP_BIN);
		while (enumeration.hasMoreElements()) {
			toutput.println((String)enumeration.nextElement());
		}
		toutput.close();

	}


	private void upDate() {
		tf1.setText(APP_BIN);
		// The server panel is handed this Vector object itself; no copy is made here.
		Sp.setServer(ServerList);
	}


	public void actionPerformed(ActionEvent e) {
		if      (e.getSource() == bt1)
			getBabel();
		else if (e.getSource() == bt2) {
			// The path is read from the field only at Save, so typed edits reach the file only
			// when Save is pressed.
			APP_BIN = tf1.getText();
			SaveCfg();
		}
	}



	private void getBabel() {

		fDialog f = new fDialog(this,"Babel File");
		f.setBackground(getPanelColor());
		f.show();

		String dir  = f.getDirectory();
		String name = f.getFile();

		if (name != null) {
			File tmp = new File(dir+name);
			if (tmp.isFile()) {
				// Browse fills the field only with an existing file. Save writes the field's text.
				APP_BIN = dir+name;
				tf1.setText(APP_BIN);
			}
			else m.errPrint("The file "+name+" doesn't exist","File Error");
		}

	}



	/**************************************************************
	 * Returns the background Color of this Panel, used to give the
	 * File Dialog a matching background
	 **************************************************************/
	private Color getPanelColor() {
		return getBackground();
	}


}
