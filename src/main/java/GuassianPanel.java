/*
 * Panel whose constructor and action handler are empty; it adds no components and registers no
 * listeners.
 */
import javax.swing.JPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GuassianPanel extends JPanel implements ActionListener {
	
public GuassianPanel() {
		
		
		
	}
	
	public void actionPerformed(ActionEvent e) {
		
		
		
	}

}
