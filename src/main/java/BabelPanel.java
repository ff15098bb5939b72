/*
 * Builds the Babel conversion form: input and output format lists with numeric choice fields, file
 * name and keyword fields, renumber and hydrogen flags, and OK and Clear buttons, plus a server
 * chooser in network mode. Picking a list entry writes its 1-based number into the matching choice
 * field. The flag boxes keep rn and adh current as they are ticked. OK copies the text fields into
 * plain String fields, checks the four required ones and starts a BabelApp given this panel. The
 * getters expose those copied values, the command read from Config/babel.cfg and, in network mode,
 * the server choice.
 */
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;



/**************************************************************************
 * Class BabelPanel  assembles the main panel for babel.  
 **************************************************************************/
public class BabelPanel extends JPanel implements ActionListener, ListSelectionListener {

	//Mode ("local" or "network")
	private String Mode;

	/****************************************************************************
	 * Text fields :
	 * -- 1 & 2 -- input/output file type choice
	 * -- 3 & 4 -- input/output file names
	 * -- 5 & 6 -- input/output keywords
	 * -- 7 -- re-number value
	 ***************************************************************************/
	private JTextField tf1,tf2,tf3,tf4,tf5,tf6,tf7;


	/****************************************************************************
	 * list boxes (2) for input/output file types
	 ***************************************************************************/
	private JList listi,listo;


	/****************************************************************************
	 * Buttons -- (1) Browse button - bt1    (2) OK button - bt2
	 * (3) Clear button - bt3
	 ***************************************************************************/
	private JButton bt1,bt2,bt3;


	/****************************************************************************
	 * ChemMessage Object for showing Error Message Dialogs
	 ***************************************************************************/
	private ChemMessage m = new ChemMessage(this);

	/**
	 * The same file BabelConfigPanel writes. Here only its first line, the command, is read, plus
	 * the server lines in network mode.
	 */
	private static File cfile = new File("Config/babel.cfg");

	/***************************************************************************
	 * panel variables used by the processing engine to process the application
	 ***************************************************************************/
	private String intype;
	/**
	 * These and intype hold the field values copied at the last OK press, not the live text, and
	 * stay null until OK is first pressed.
	 */
	private String infile;
	private String keyw1;
	private String outtype;
	private String outfile;
	private String keyw2;
	/**
	 * Null when renumbering is off, otherwise "-renum " followed by the tf7 text.
	 */
	private String rn;
	/**
	 * Null, "-h " or "-d ", following whichever hydrogen box was ticked last; it becomes null when
	 * that box is unticked.
	 */
	private String adh;
	/**
	 * Stays "babel" when the settings file is missing; otherwise it is replaced by the file's
	 * first line.
	 */
	private String command = "babel";

	/**
	 * Filled only in network mode, and only when the settings file exists.
	 */
	private Vector ServerList;


	/**************************************************************************
	 * directory and name of the chosen input file, so we can use it later by the actual app.
	 **************************************************************************/
	private String fdir;
	/**
	 * The name as chosen in the dialog; getInfile compares it with the entered name to see whether
	 * the field was retyped.
	 */
	private String fname;


	/************************************************************************
	 * Server selection panel, used in network mode
	 ************************************************************************/
	private NetworkPanel np;



	/************************************************************************
	 * check box for reNumber & add/del/ --- Hydrogens
	 ************************************************************************/
	private AbstractButton chk1,rb1,rb2;


	//////////////////////////
	//Constructor for Local///
	//////////////////////////
	public BabelPanel() {
		// In local mode np stays null, so getServer and isRetrieve have no panel to ask.
		this("local");
	}

	////////////////////////////////////////////////////////////
	// Mode "network" adds a panel for choosing the server    //
	// and reads the server list from the config file; any    //
	// other mode runs without it.                            //
	////////////////////////////////////////////////////////////
	public BabelPanel(String Mode) {
		super();

		this.Mode = Mode;

		setLayout(new BorderLayout());
		setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));

		// Mode must not be null, since equals is called on it here and again in ReadCfg and
		// upDate.
		if (Mode.equals("network")) {
			np = new NetworkPanel();
			// In network mode the server panel fills the centre; in local mode the centre region
			// stays empty.
			add(np,BorderLayout.CENTER);
		}

		/////////////////////////
		//title///
		/////////////////////////
		Font f = new Font("Times-Roman",Font.ITALIC,14);
		JLabel intro = new JLabel("Babel v1.6",SwingConstants.CENTER);
		intro.setFont(f);
		add(intro,BorderLayout.NORTH);

		JPanel pip = new JPanel();
		pip.setLayout(new BorderLayout());
		TitledBorder bip = new TitledBorder("Input File Type");
		bip.setTitlePosition(TitledBorder.TOP);
		bip.setTitleJustification(TitledBorder.LEFT);
		pip.setBorder(bip);
		JPanel l1 = new JPanel();
		l1.setLayout(new FlowLayout(FlowLayout.LEFT));
		l1.add(new JLabel("Choice : "));
		tf1 = new JTextField(6);
		tf1.addActionListener(this);
		l1.add(tf1);
		pip.add(l1,BorderLayout.NORTH);
		listi = new JList();
		// The entry at index i is labelled "[i+1]", and valueChanged relies on that order to write
		// the number.
		listi.setListData(inputFiles());
		listi.addListSelectionListener(this);
		pip.add(new JScrollPane(listi),BorderLayout.CENTER);
		add(pip,BorderLayout.WEST);

		JPanel pop = new JPanel();
		pop.setLayout(new BorderLayout());
		TitledBorder bop = new TitledBorder("Output File Type");
		bop.setTitlePosition(TitledBorder.TOP);
		bop.setTitleJustification(TitledBorder.LEFT);
		pop.setBorder(bop);
		JPanel l2 = new JPanel();
		l2.setLayout(new FlowLayout(FlowLayout.LEFT));
		l2.add(new JLabel("Choice : "));
		tf2 = new JTextField(6);
		tf2.addActionListener(this);
		l2.add(tf2);
		pop.add(l2,BorderLayout.NORTH);
		listo = new JList();
		listo.setListData(outputFiles());
		listo.addListSelectionListener(this);
		pop.add(new JScrollPane(listo),BorderLayout.CENTER);
		add(pop,BorderLayout.EAST);

		JPanel param = new JPanel();
		// Two rows: file names above, keywords below.
		param.setLayout(new GridLayout(2,1));

		JPanel names = new JPanel();
		names.setLayout(new GridLayout(2,1));
		TitledBorder bn = new TitledBorder("Input/Output File name");
		bn.setTitlePosition(TitledBorder.TOP);
		bn.setTitleJustification(TitledBorder.LEFT);
		names.setBorder(bn);
		JPanel l3 = new JPanel();
		l3.setLayout(new FlowLayout(FlowLayout.LEFT));
		l3.add(new JLabel("Input Name    : "));
		tf3 = new JTextField(20);
		tf3.addActionListener(this);
		l3.add(tf3);
		bt1 = new JButton("Browse");
		bt1.addActionListener(this);
		l3.add(bt1);
		names.add(l3);
		JPanel l4 = new JPanel();
		l4.setLayout(new FlowLayout(FlowLayout.LEFT));
		l4.add(new JLabel("Output Name : "));
		tf4 = new JTextField(20);
		tf4.addActionListener(this);
		l4.add(tf4);
		names.add(l4);
		param.add(names);


		JPanel keyword = new JPanel();
		keyword.setLayout(new GridLayout(2,1));
		TitledBorder bk = new TitledBorder("KeyWords");
		bk.setTitlePosition(TitledBorder.TOP);
		bk.setTitleJustification(TitledBorder.LEFT);
		keyword.setBorder(bk);
		JPanel l5 = new JPanel();
		l5.setLayout(new FlowLayout(FlowLayout.LEFT));
		l5.add(new JLabel("Input Keywords    : "));
		tf5 = new JTextField(35);
		tf5.addActionListener(this);
		l5.add(tf5);
		keyword.add(l5);
		JPanel l6 = new JPanel();
		l6.setLayout(new FlowLayout(FlowLayout.LEFT));
		l6.add(new JLabel("Output Keywords : "));
		tf6 = new JTextField(35);
		tf6.addActionListener(this);
		l6.add(tf6);
		keyword.add(l6);
		param.add(keyword);

		JPanel temp = new JPanel();
		temp.setLayout(new BorderLayout());
		temp.add(param,BorderLayout.NORTH);

		JPanel square = new JPanel();
		square.setLayout(new FlowLayout(FlowLayout.LEFT));
		TitledBorder check = new TitledBorder("Optional Flags");
		check.setTitlePosition(TitledBorder.TOP);
		check.setTitleJustification(TitledBorder.LEFT);
		square.setBorder(check);
		chk1 = new JCheckBox("Re-number :");
		chk1.addActionListener(this);
		square.add(chk1);
		tf7 = new JTextField(5);
		tf7.addActionListener(this);
		square.add(tf7);
		square.add(new JLabel("                    "));
		rb1 = new JCheckBox("Add H");
		rb1.addActionListener(this);
		square.add(rb1);
		rb2 = new JCheckBox("Del H");
		rb2.addActionListener(this);
		square.add(rb2);

		temp.add(square,BorderLayout.CENTER);

		JPanel bottom = new JPanel();
		// Centred, with 40-pixel horizontal gaps around the OK and Clear buttons.
		bottom.setLayout(new FlowLayout(FlowLayout.CENTER,40,5));
		bt2 = new JButton("  OK  ");
		bt2.addActionListener(this);
		bottom.add(bt2);
		bt3 = new JButton("Clear ");
		bt3.addActionListener(this);
		bottom.add(bt3);

		temp.add(bottom,BorderLayout.SOUTH);

		add(temp,BorderLayout.SOUTH);


		// ReadCfg must come first, because in network mode it builds the server list that upDate
		// hands to the server panel.
		ReadCfg();
		upDate();

	}


	/*******************************************************************
	 * Read config file
	 ******************************************************************/
	private void ReadCfg() {

		if (cfile.isFile()) {
			TextInputFile tinput = new TextInputFile(cfile);
			// The first line is taken as the command in either mode; in local mode the remaining
			// lines are ignored.
			command  = tinput.readString();
			if (Mode.equals("network")) {
				ServerList = new Vector();
				// Each remaining line becomes one server entry, in file order.
				while(!tinput.eof()) {
					ServerList.addElement(tinput.readString());
				}
			}
			tinput.close();
		}
		else {
			String[] err = new String[3];
			err[0] = "The Config file \"babel.cfg\" was not found.";
			err[1] = "Please Run the Config Utility.";
			err[2] = "Using Defaults.";
			// After the message the panel carries on with the default command "babel".
			m.errPrint(err,"File Error");
		}

	}


	private void upDate() {
		// np exists only in network mode, so the mode check guards this call.
		if (Mode.equals("network")) np.setBoxData(ServerList);
	}



	/***************************************************************************
	 * Fill Vector with elements to be put in jList 1 for input and in jList2 for
	 * output file type :
	 ***************************************************************************/
	private Vector inputFiles() {

		// Entry order is the numbering. Index 0 is "[1]", so the list index plus one is the number
		// written to the choice field.
		Vector v = new Vector();

		v.addElement("[1]  Alchemy");
		v.addElement("[2]  AMBER PREP");
		v.addElement("[3]  Ball and Stick");
		v.addElement("[4]  MSI BGF");
		v.addElement("[5]  Biosym .CAR");
		v.addElement("[6]  Boogie");
		v.addElement("[7]  Cacao Cartesian");
		v.addElement("[8]  Cambridge CADPAC");
		v.addElement("[9]  CHARMm");
		v.addElement("[10]  Chem3D Cartesian 1");
		v.addElement("[11] Chem3D Cartesian 2");
		v.addElement("[12] CSD CSSR");
		v.addElement("[13] CSD FDAT");
		v.addElement("[14] CSD GSTAT");
		v.addElement("[15] Dock Database");
		v.addElement("[16] Dock PDB");
		v.addElement("[17] Feature");
		v.addElement("[18] Free Form Fractional");
		v.addElement("[19] GAMESS Output");
		v.addElement("[20] Gaussain Z-Matrix");
		v.addElement("[21] Gaussian 92 Output");
		v.addElement("[22] Gaussian 94 Output");
		v.addElement("[23] GROMOS96 (A)");
		v.addElement("[24] GROMOS96 (nm)");
		v.addElement("[25] Hyperchem HIN");
		v.addElement("[26] MDL Isis SDF");
		v.addElement("[27] M3D");
		v.addElement("[28] Mac Molecule");
		v.addElement("[29] Macromodel");
		v.addElement("[30] Micro World");
		v.addElement("[31] MM2 Input");
		v.addElement("[32] MM2 Output");
		v.addElement("[33] MM3");
		v.addElement("[34] MMADS");
		v.addElement("[35] MDL MOLfile");
		v.addElement("[36] MOLIN");
		v.addElement("[37] Mopac Cartesian");
		v.addElement("[38] Mopac Internal");
		v.addElement("[39] Mopac Output");
		v.addElement("[40] PC Model");
		v.addElement("[41] PDB");
		v.addElement("[42] PS-GVB Input");
		v.addElement("[43] PS-GVB Output");
		v.addElement("[44] Quanta MSF");
		v.addElement("[45] Schakal");
		v.addElement("[46] ShelX");
		v.addElement("[47] SMILES");
		v.addElement("[48] Spartan");
		v.addElement("[49] Spartan Semi-Empirical");
		v.addElement("[50] Spartan Mol. Mechanics");
		v.addElement("[51] Sybyl Mol");
		v.addElement("[52] Sybyl Mol2");
		v.addElement("[53] Conjure");
		v.addElement("[54] UniChem XYZ");
		v.addElement("[55] XYZ");
		v.addElement("[56] XED");

		return v;

	}



	private Vector outputFiles() {

		Vector v = new Vector();

		// Output numbering is separate from input numbering, so one number picks different formats
		// in the two lists. For example, 2 is "AMBER PREP" for input but "Alchemy" for output.
		v.addElement("[1]  DIAGNOTICS");
		v.addElement("[2]  Alchemy");
		v.addElement("[3]  Ball and Stick");
		v.addElement("[4]  BGF");
		v.addElement("[5]  Batchmin Command");
		v.addElement("[6]  Dock 3.5 box");
		v.addElement("[7]  Cacoa Cartesian");
		v.addElement("[8]  Cacoa Internal");
		v.addElement("[9]  CAChe MolStruct");
		v.addElement("[10] Chem3D Cartesian 1");
		v.addElement("[11] Chem3D Cartesian 2");
		v.addElement("[12] ChemDraw Conn. Table");
		v.addElement("[13] Dock Database");
		v.addElement("[14] Wizard");
		v.addElement("[15] Conjure Template");
		v.addElement("[16] CSD CSSR");
		v.addElement("[17] Dock PDB");
		v.addElement("[18] Feature");
		v.addElement("[19] Fenske-Hall ZMatrix");
		v.addElement("[20] Gamess Input");
		v.addElement("[21] Gaussian Cartesian");
		v.addElement("[22] Gaussian Z-matrix");
		v.addElement("[23] Gaussian Z-matrix tmplt");
		v.addElement("[24] GROMOS96 (A)");
		v.addElement("[25] GROMOS96 (nm)");
		v.addElement("[26] Hyperchem HIN");
		v.addElement("[27] Icon 8");
		v.addElement("[28] IDATM");
		v.addElement("[29] MDL Isis SDF");
		v.addElement("[30] M3D");
		v.addElement("[31] Mac Molecule");
		v.addElement("[32] Macromodel");
		v.addElement("[33] Micro World");
		v.addElement("[34] MM2 Input");
		v.addElement("[35] MM2 Output");
		v.addElement("[36] MM3");
		v.addElement("[37] MMADS");
		v.addElement("[38] MDL Molfile");
		v.addElement("[39] MolInventor");
		v.addElement("[40] Mopac Cartesian");
		v.addElement("[41] Mopac Internal");
		v.addElement("[42] MSI Quanta CSR");
		v.addElement("[43] PC Model");
		v.addElement("[44] PDB");
		v.addElement("[45] PS-GVB Z-Matrix");
		v.addElement("[46] PS-GVB Cartesian");
		v.addElement("[47] Report");
		v.addElement("[48] SMILES");
		v.addElement("[49] Spartan");
		v.addElement("[50] Sybyl Mol");
		v.addElement("[51] Sybyl Mol2");
		v.addElement("[52] MDL Maccs");
		v.addElement("[53] Torsion List");
		v.addElement("[54] Tinker XYZ");
		v.addElement("[55] UniChem XYZ");
		v.addElement("[56] XYZ");
		v.addElement("[57] XED");

		return v;
	}


	/***************************************************************************
	 *  Dispatches the button and check box events
	 ***************************************************************************/
	public void actionPerformed(ActionEvent e) {

		// The text fields send events here too, but pressing Enter in one matches no branch and
		// does nothing.
		if (e.getSource() == bt1)
			Button1();
		else if (e.getSource() == bt2) {
			Button2();
		}
		else if (e.getSource() == bt3) {
			Button3();
		}
		else if (e.getSource() == chk1) {
			// Ticking or unticking the box updates rn at once from the current tf7 text.
			rNum();
		}
		else if (e.getSource() == rb1) {
			addHydrogen();
		}
		else if (e.getSource() == rb2) {
			delHydrogen();
		}

	}


	/***************************************************************************
	 * Method to check for which list saw the event and handle it accordingly :
	 * 1st->Check for the source to know what was selected, 2nd->nb of element
	 * that was selected. Then put that number in the matching Choice field
	 ***************************************************************************/
	public void valueChanged(ListSelectionEvent e) {

		if (e.getSource() == listi) {
			// getSelectedIndex returns -1 when the selection is cleared, which writes "0".
			// Selecting "[5]  Biosym .CAR", at index 4, writes "5".
			listInput(listi.getSelectedIndex()+1);
		}
		else if (e.getSource() == listo) {
			// The same mapping applies to the output list: index 0 writes "1".
			listOutput(listo.getSelectedIndex()+1);
		}

	}


	/***************************************************************************
	 * This button is for the input file name, this method will let the
	 * user choose a file name using java's file dialogs
	 ***************************************************************************/
	private void Button1() {

		fDialog f = new fDialog(this,"Input File name");
		f.setBackground(getPanelColor());
		f.show();

		String name = f.getFile();
		// fdir is kept, and getInfile prefixes it while the input name field still holds the
		// chosen name; a name typed by hand afterwards is taken as typed.
		fdir = f.getDirectory();
		fname = name;

		tf3.setText(name);

	}


	/***************************************************************************
	 * Reads the entered values and starts the Babel application thread, or
	 * reports the missing required values.
	 ***************************************************************************/
	private void Button2() {

		// Snapshot of every field at this moment. The getters return these copies, so later edits
		// count only after another OK.
		intype    = tf1.getText();
		infile    = tf3.getText();
		keyw1     = tf5.getText();
		outtype   = tf2.getText();
		outfile   = tf4.getText();
		keyw2     = tf6.getText();
		rNum();

		// Only the two types and the two file names are required; keywords and flags may be empty
		// or null. A field holding only spaces has a length above zero and passes. When all four
		// are present, a new BabelApp thread is started with this panel, so each OK press starts
		// another run.
		if ((intype.length() == 0) ||
				(infile.length() == 0) ||
				(outtype.length() == 0) ||
				(outfile.length() == 0))  {
			String[] err = new String[4];
			err[0] = "An Error Occured while reading values from program. ";
			err[1] = "Please check the  values that you entered.";
			err[2] = "and make sure that none of the required values";
			err[3] = "are missing.";
			m.errPrint(err,"Input Error");
		}
		else new BabelApp(this).start();

	}


	private void Button3() {

		// setText(null) empties each field, because JTextComponent treats null as empty text.
		tf1.setText(null);
		tf2.setText(null);
		tf3.setText(null);
		tf4.setText(null);
		tf5.setText(null);
		tf6.setText(null);
		tf7.setText(null);

		// setSelected fires no action event, so rn and adh are reset here by hand. fdir and fname
		// are kept, so retyping the same browsed name still gets its directory.
		if (chk1.isSelected()) {
			chk1.setSelected(false);
			rn = null;
		}
		if (rb1.isSelected()) {
			rb1.setSelected(false);
			adh = null;
		}
		if (rb2.isSelected()) {
			rb2.setSelected(false);
			adh = null;
		}

	}



	/***************************************************************************
	 * Method to implement renumbering optional parameter
	 ***************************************************************************/
	private void rNum() {
		// Runs when the box is ticked and again at OK, so rn holds the tf7 text as it stands then.
		// For example, "12" gives "-renum 12", and an empty field gives "-renum ".
		if (chk1.isSelected()) {
			String atmNum = tf7.getText();
			rn = "-renum "+atmNum;
		}
		else rn = null;
	}


	private void addHydrogen() {
		// Ticking Add H unticks Del H. setSelected fires no action event, so delHydrogen does not
		// run and adh is set only here.
		if (rb1.isSelected()) {
			if (rb2.isSelected())
				rb2.setSelected(false);
			adh = "-h ";
		}
		else adh = null;
	}


	private void delHydrogen() {
		// Mirrors addHydrogen: after a click the two boxes cannot both stay ticked, and adh
		// follows the one ticked last.
		if (rb2.isSelected()) {
			if (rb1.isSelected())
				rb1.setSelected(false);
			adh = "-d ";
		}
		else adh = null;
	}


	private void listInput(int i)  {
		// For example, i = 12 writes "12"; the number is not checked against the list size.
		tf1.setText(String.valueOf(i));
	}


	private void listOutput(int i) {
		tf2.setText(String.valueOf(i));
	}



	/**************************************************************
	 * Returns the background Color of this Panel, used to give the
	 * File Dialog a matching background
	 **************************************************************/
	private Color getPanelColor() {
		return getBackground();
	}



	public String getMode() {
		return Mode;
	}

	public String getIntype() {
		return intype;
	}

	/**
	 * For example, fdir "/data/" and name "a.pdb" give "/data/a.pdb". With no Browse, or another
	 * name typed after it, the name is returned as typed.
	 */
	public String getInfile() {
		// fdir is null until Browse is used, so a typed name alone is returned unchanged; infile
		// itself is set only by OK.
		if (fdir != null && infile.equals(fname))
			return fdir+infile;
		else return infile;
	}

	public String getKeyw1() {
		return keyw1;
	}

	public String getOuttype() {
		return outtype;
	}

	public String getOutfile() {
		return outfile;
	}

	public String getKeyw2() {
		return keyw2;
	}

	public String getRn() {
		return rn;
	}

	public String getAdh() {
		return adh;
	}

	public String getCommand() {
		// The first line of the settings file, or "babel" when the file was missing.
		return command;
	}

	public String getServer() {
		// np is null in local mode, so this getter and isRetrieve serve network mode only.
		return np.getServer();
	}

	public boolean isRetrieve() {
		// Delegates to the server panel chosen in network mode.
		return np.isRetrieve();
	}


} //END OF CLASS
