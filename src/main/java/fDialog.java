import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * A file dialog owned by the frame that holds the given component.
 */
public class fDialog extends FileDialog {

	public fDialog(Component c, String title) {
		super((Frame) SwingUtilities.getAncestorOfClass(Frame.class, c), title);
	}

}
