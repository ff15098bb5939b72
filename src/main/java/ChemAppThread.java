import java.util.Vector;

/**
 * Thread holding the list of application servers; run() does nothing here.
 */

public class ChemAppThread extends Thread {

	/**
	 * Public server list; nothing in this class fills or reads it.
	 */
	public Vector AppServers;

	/**
	 * Empty, so a started thread ends at once.
	 */
	public void run() {

	}

}
