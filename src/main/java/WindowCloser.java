import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the main window ends the program, like File > Exit.
 */
public class WindowCloser extends WindowAdapter {

	public void windowClosing(WindowEvent e) {
		e.getWindow().dispose();
		System.exit(0);
	}

}
