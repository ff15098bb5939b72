/*
 * Puts any panel in its own window: the constructor centres the panel, registers a wCloser window
 * listener, sizes the frame to fit and shows it at once.
 */
import javax.swing.JFrame;
import javax.swing.JPanel;

import java.awt.BorderLayout;

public class ChemToolFrame extends JFrame {

	public ChemToolFrame(String label, JPanel appPanel) {
		super(label);
		addAppPanel(appPanel);

	}

	private void addAppPanel(JPanel panel) {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		addWindowListener(new wCloser());
		pack();
		setVisible(true);
	}

	/**
	 * Hides and disposes only this window; the program keeps running.
	 */
	public void Close() {
		setVisible(false);
		dispose();

	}

}
