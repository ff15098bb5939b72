/*
 * Lets the user edit a list of server names: typing a name and pressing Enter adds it, and two
 * buttons remove the selected names or all of them. setServer hands in the Vector to edit, and the
 * panel keeps that same object, so every change is visible to the caller and getServer returns it.
 * Each edit ends in addServer(), which redisplays the Vector, selects the first row and clears the
 * text field. Selection events keep selValues and last current.
 */
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ServerConfigPanel extends JPanel implements ActionListener,ListSelectionListener {


   public ServerConfigPanel() {
      setLayout(new BorderLayout());
      chemMessage=new ChemMessage();
      JPanel control= new JPanel();
      control.setLayout(new GridLayout(3,1));
      JPanel add=new JPanel();
      add.setLayout(new FlowLayout(FlowLayout.LEFT));
      add.add(new JLabel("Add Server :"));
      addField=new JTextField(20);
      addField.addActionListener(this);
      add.add(addField);
      control.add(add);
      JPanel rem=new JPanel();
      rem.setLayout(new FlowLayout(FlowLayout.LEFT));
      removeButton=new JButton("Remove     ");
      removeButton.addActionListener(this);
      rem.add(removeButton);
      control.add(rem);
      JPanel remA=new JPanel();
      remA.setLayout(new FlowLayout(FlowLayout.LEFT));
      removeAllButton=new JButton("Remove All");
      removeAllButton.addActionListener(this);
      remA.add(removeAllButton);
      control.add(remA);
      add(control,BorderLayout.WEST);
      DefaultListModel lm=new DefaultListModel();
      list=new JList(lm);
      list.addListSelectionListener(this);
      add(new JScrollPane(list),BorderLayout.CENTER);
   }

   /**
    * Must be called before any add or remove, since those act on Server directly.
    */
   public void setServer(Vector v) {
     Server=v;
     addServer();
   }

   public Vector getServer() {
      return Server;
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource()==addField){
         // Any non-empty text is added as typed, with no trimming and no duplicate check; empty
         // text gives an error dialog.
         if (addField.getText().length()!=0) {
           addServer(addField.getText());
         }
         else {
            chemMessage.errPrint("Not a valid Server name!","Error");
            return;
         }
         return;
      }
      else if (e.getSource()==removeButton) {
         remServer();
         return;
      }
      else if (e.getSource()==removeAllButton){
         remAllServer();
         return;
      }
   }

   public void valueChanged(ListSelectionEvent e) {
       selValues=list.getSelectedValues();
       last=selValues.length;
   }

   private JList list;
   private JButton removeButton,removeAllButton;
   private JTextField addField;
   private Object[] selValues;
   private Vector Server;
   private int last;
   private ChemMessage chemMessage;

   private void addServer(String s) {
      Server.addElement(s);
      addServer();
   }

   private void addServer() {
      list.setListData(Server);
      list.revalidate();
      revalidate();
      if (Server.size()!=0) {
         list.setSelectedIndex(0);
      }
      addField.setText("");
   }

   /**
    * Removes each selected name by equals and redisplays, which also moves the selection to the
    * first remaining row.
    */
   private void remServer() {
      for (int i=0;i<last;i++)
	{
	   Server.removeElement(selValues[i]);
        }
        addServer();
   }

   private void remAllServer() {
      selectAll();
      Server.removeAllElements();
      addServer();

   }

        
   /**
    * Guarded so that an empty list skips setSelectedIndices; otherwise selects rows 0 to size-1.
    */
   private void selectAll(){
     if (Server.size()!=0)
     {
        int f[]=new int[Server.size()];
        int g=Server.size();
        for (int i=0;i<g;i++)
        {
            f[i]=i;
        }
       list.setSelectedIndices(f);
     }
   }
}
