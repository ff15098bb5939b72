/*
 * Wraps JOptionPane message dialogs. A single string is first wrapped in a one-element array, and
 * each array element is shown as its own line in a modal dialog placed relative to the stored
 * parent.
 */
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ChemMessage {
	private JPanel parent;
	
	public ChemMessage(){
		this(new JPanel());
	}
	
	public ChemMessage(JPanel p){
		parent = p;
	}
	
	public void errPrint(String err, String title){
		errPrint(new String[]{err}, title);
	}
	
	public void errPrint(String[] err, String title){
		JOptionPane.showMessageDialog(parent, err, title, JOptionPane.ERROR_MESSAGE);
	}
	
	public void msgPrint(String msg, String title){
		msgPrint(new String[]{msg}, title);
	}
	
	public void msgPrint(String[] msg, String title){
		JOptionPane.showMessageDialog(parent, msg, title, JOptionPane.PLAIN_MESSAGE);
	}
	
	
	

}
