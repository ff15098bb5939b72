import java.awt.BorderLayout;
import java.io.File;


public class ChemConsole {

	static ChemConsoleFrame window;

	static String dirname  = "Config";
	static String filename = "main.cfg";

	public static void main(String[] args) {

		window = new ChemConsoleFrame("Chemistry Console");
		window.getContentPane().setLayout(new BorderLayout());

		// Runs before setVisible so the window is already packed around the chosen panel when it
		// appears.
		setTool();

		window.addWindowListener(new WindowCloser());
		window.setVisible(true);

	}



	/****************************************************************
	 * Reads the tool and mode from the main config file, found in
	 * the config dir and named main.cfg, and adds the matching
	 * panel to the window.
	 ***************************************************************/
	public static void setTool() {

		File dir = new File(dirname);
		File mainconfig = new File(dir,filename);

		// main.cfg holds the tool name on its first line and the mode on its second; the mode goes
		// to the panel constructor.
		if (mainconfig.isFile()) {
			TextInputFile tinput = new TextInputFile(mainconfig);
			String tool = tinput.readString();
			String mode = tinput.readString();
			tinput.close();
			// For "gaussian" no panel is added; the window is packed around its menu bar alone.
			if (tool.equals("babel")) {
				BabelPanel tmp = new BabelPanel(mode);
				window.getContentPane().add(tmp,BorderLayout.CENTER);
				window.pack();
			}
			else if (tool.equals("mopac")) {
				MopacPanel tmp = new MopacPanel(mode);
				window.getContentPane().add(tmp,BorderLayout.CENTER);
				window.pack();
			}
			else if (tool.equals("gaussian")) {
				// no panel is added for gaussian
				window.pack();
			}
			else {
				// An unknown tool name falls back to a local Babel panel and ignores the mode
				// line.
				BabelPanel tmp = new BabelPanel();
				window.getContentPane().add(tmp,BorderLayout.CENTER);
				window.pack();
			}
		}
		else {
			String[] err = new String[4];
			err[0] = "Can't find main Configuration file \"main.cfg\"";
			err[1] = "Loading the Default Tool, Babel.";
			err[2] = "Please Run the Configuration Tool if you";
			err[3] = "Don't want to see this message again.";
			ChemMessage t = new ChemMessage();
			t.errPrint(err,"Config File Error");
			BabelPanel tmp = new BabelPanel();
			window.getContentPane().add(tmp,BorderLayout.CENTER);
			window.pack();
		}

	}


}
