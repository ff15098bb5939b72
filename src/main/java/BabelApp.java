import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Runs the Babel conversion set up in a BabelPanel, on this machine or, in network mode, on the
 * chosen server through rsh, and reports it in a "Babel Status" window.
 */
public class BabelApp extends ChemAppThread {

	private BabelPanel panel;
	private StatusPanel status;

	public BabelApp(BabelPanel panel) {
		this.panel = panel;
		status = new StatusPanel("Babel Status");
	}

	/**
	 * Runs command -i<intype> <infile> [keywords] -o<outtype> <outfile> [keywords] [-renum N]
	 * [-h|-d], each value a separate argument; in network mode "rsh <server>" goes first and,
	 * with Get Result(s) ticked, rcp brings the output file back afterwards.
	 */
	public void run() {
		boolean network = panel.getMode().equals("network");
		Vector cmd = new Vector();
		if (network) {
			cmd.addElement("rsh");
			cmd.addElement(panel.getServer());
		}
		cmd.addElement(panel.getCommand());
		cmd.addElement("-i" + panel.getIntype());
		cmd.addElement(panel.getInfile());
		if (panel.getKeyw1().length() != 0) cmd.addElement(panel.getKeyw1());
		cmd.addElement("-o" + panel.getOuttype());
		cmd.addElement(panel.getOutfile());
		if (panel.getKeyw2().length() != 0) cmd.addElement(panel.getKeyw2());
		if (panel.getRn() != null) {
			String[] rn = panel.getRn().split(" ", 2);
			cmd.addElement(rn[0]);
			cmd.addElement(rn[1]);
		}
		if (panel.getAdh() != null) cmd.addElement(panel.getAdh().trim());

		exec(cmd);
		if (network && panel.isRetrieve()) {
			Vector rcp = new Vector();
			rcp.addElement("rcp");
			rcp.addElement(panel.getServer() + ":" + panel.getOutfile());
			rcp.addElement(panel.getOutfile());
			exec(rcp);
		}
	}

	/**
	 * Runs one command, printing its command line, its output and its exit status.
	 */
	private void exec(Vector cmd) {
		status.println(String.join(" ", cmd));
		try {
			ProcessBuilder pb = new ProcessBuilder(cmd);
			pb.redirectErrorStream(true);
			Process p = pb.start();
			BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = out.readLine()) != null) {
				status.println(line);
			}
			status.println("Exit status: " + p.waitFor());
		} catch (IOException | InterruptedException e) {
			status.println("An error occured " + e);
		}
	}

}
