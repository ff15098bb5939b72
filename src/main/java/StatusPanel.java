/*
 * Shows a read-only, word-wrapped text area with a Dismiss button, placed in its own ChemToolFrame
 * when the panel is built. Callers append text with print and println and wipe it with Clear.
 * Dismiss closes the frame.
 */
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class StatusPanel extends JPanel implements ActionListener {

   /**
    * Defaults are a "Status" title and a 10-row, 45-column area; the rows-and-columns constructor
    * also takes the static title.
    */
   public StatusPanel() {
      this(title,N_ROWS,N_COLS);
   }
   
   public StatusPanel(String title) {
      this(title,N_ROWS,N_COLS);
   }
   
   public StatusPanel(int rows,int cols) {
      this(title,rows,cols);
   }

   public StatusPanel(String title,int rows, int columns)
   {
      setLayout(new BorderLayout());
      //Set up the text display area
      textArea = new JTextArea(rows,columns);
      textArea.setLineWrap(true);
      textArea.setWrapStyleWord(true);
      textArea.setEditable(false);
      JScrollPane display= new JScrollPane(textArea);
      display.setBorder(new BevelBorder(BevelBorder.LOWERED));
      add(display,BorderLayout.CENTER);
      //Create the buttons
      JPanel bpane= new JPanel();
      bpane.setLayout(new FlowLayout(FlowLayout.RIGHT,5,5));
      JButton db=new JButton("Dismiss");
      db.addActionListener(this);
      db.setActionCommand("dismiss");
      bpane.add(db);
      add(bpane,BorderLayout.SOUTH);
      // The frame is made last, once the panel's contents exist.
      frame =new ChemToolFrame(title,this);
   }

   public void print(String text)
   {
      textArea.append(text);
   }
   /**
    * Adds a newline after the text; print adds none, so several print calls build one line.
    */
   public void println(String text)
   {
      textArea.append(text+"\n");
   }

   public void println(String[] text)
   {
      for (int i=0;i<text.length;i++)
      {
          textArea.append(text[i]+"\n");
      }
   }

   public void Clear()
   {
      textArea.setText("");
   }

   public void actionPerformed(ActionEvent ae)
   {
      if (ae.getActionCommand().equals("dismiss")) {
         frame.Close();
         return;
      }
   }

   private ChemToolFrame frame;
   private final static int N_ROWS=10;
   private final static int N_COLS=45;
   private JTextArea textArea;
   private final static String title="Status";

}
