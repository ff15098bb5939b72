/*
 * Gaussian settings tab with no components of its own; its constructor, config reader and action
 * handler all have empty bodies.
 */
import javax.swing.JPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GaussConfigPanel extends JPanel  implements ActionListener{
 
 public GaussConfigPanel() {
  
 }
 private void ReadCfg() {
 
 }
 
 public void actionPerformed(ActionEvent e){}

}
