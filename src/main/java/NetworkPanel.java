/*
 * Offers a server chooser and a retrieve checkbox that record the user's choices. setBoxData
 * appends names to the combo box. Item events copy the current selection into ChoiceOfServer, and
 * checkbox clicks copy its state into doRetrieve. getServer and isRetrieve just return those two
 * fields.
 */
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

public class NetworkPanel extends JPanel implements ActionListener,ItemListener {


   public NetworkPanel() {
      setLayout(new BorderLayout());
      border=new TitledBorder("Server Choice");
      border.setTitlePosition(TitledBorder.TOP);
      border.setTitleJustification(TitledBorder.LEFT);
      setBorder(border);
      JPanel exec=new JPanel();
      exec.setLayout(new FlowLayout(FlowLayout.LEFT));
      sBox=new JComboBox();
      sBox.addItemListener(this);
      exec.add(sBox);
      add(exec,BorderLayout.NORTH);
      JPanel retr=new JPanel();
      retr.setLayout(new FlowLayout(FlowLayout.LEFT));
      retrieveBox=new JCheckBox("Get Result(s)");
      retrieveBox.addActionListener(this);
      retr.add(retrieveBox);
      add(retr,BorderLayout.CENTER);
   }

   /**
    * Appends each element of the Vector; existing entries stay, so a second call adds the names
    * again.
    */
   public void setBoxData(Vector v){
      Enumeration ve=v.elements();
      while (ve.hasMoreElements())
      {
         sBox.addItem(ve.nextElement());
      }
   }

   public void setBoxData(String[] s) {
      for (int i=0;i<s.length;i++)
      {
           sBox.addItem(s[i]);
      }
   }

   public String getServer() {
     return ChoiceOfServer;
   }
   public boolean isRetrieve() {
     return doRetrieve;
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource()==retrieveBox) {
        doRetrieve=retrieveBox.isSelected();
      }
   }

   /**
    * Reads the combo box's current selection rather than the event's item, so the field ends on
    * the selected item after both the deselect and select events.
    */
   public void itemStateChanged(ItemEvent e)
   {
      if (e.getSource()==sBox)
      {
          ChoiceOfServer=sBox.getSelectedItem().toString();
      }
   }

   private JComboBox sBox;
   /**
    * Null until the combo box first fires an item event.
    */
   private String ChoiceOfServer;
   private AbstractButton retrieveBox;
   private boolean doRetrieve=false;
   private TitledBorder border;
}
