import java.io.File;
import java.io.IOException;

/**
 * Runs the jobs selected in a MopacPanel one after another, on this machine or, in network mode,
 * on the chosen server through rsh.
 */
public class MopacApp extends ChemAppThread {

	private MopacPanel panel;
	private String[] jobs;
	private int current;
	private Process process;
	private boolean stopped = false;

	public MopacApp(MopacPanel panel) {
		this.panel = panel;
	}

	/**
	 * Locally each job runs as "command job" in the working folder; in network mode as
	 * "rsh server command /full/path/job", so MOPAC's output lands beside the .dat file.
	 */
	public void run() {
		jobs = panel.getJobs();
		panel.setActive(false);
		for (int i = 0; i < jobs.length; i++) {
			String[] cmd;
			if (panel.getMode().equals("network"))
				cmd = new String[] {"rsh", panel.getServer(), panel.getCommand(),
						new File(jobs[i]).getAbsolutePath()};
			else
				cmd = new String[] {panel.getCommand(), jobs[i]};
			try {
				synchronized (this) {
					if (stopped) break;
					current = i;
					process = new ProcessBuilder(cmd).inheritIO().start();
				}
				process.waitFor();
			} catch (IOException | InterruptedException e) {
				System.out.println("An error occured " + e);
			}
		}
		panel.setActive(true);
	}

	/**
	 * Ends the running job; the next one then starts.
	 */
	public synchronized void stopJob() {
		if (process != null) process.destroy();
	}

	/**
	 * Ends the running job and starts no more.
	 */
	public synchronized void stopAllJobs() {
		stopped = true;
		stopJob();
	}

	public synchronized String getStatus() {
		return "Running " + jobs[current] + " (" + (current + 1) + " of " + jobs.length + ")";
	}

}
