import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing a tool window disposes that window alone, as ChemToolFrame.Close does.
 */
public class wCloser extends WindowAdapter {

	public void windowClosing(WindowEvent e) {
		e.getWindow().setVisible(false);
		e.getWindow().dispose();
	}

}
