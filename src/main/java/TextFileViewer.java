/*
 * Shows one text file at a time from an array and lets the user page through it with arrow buttons
 * or by typing a page number. Pages run from 1 to files.length-1, so element 0 is never shown.
 * getPage loads a file into the text area and records it as cPage, which the buttons and the
 * number field use for bounds. Print has no effect and Close closes the frame.
 */
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

public class TextFileViewer extends JPanel implements ActionListener {

   public TextFileViewer(File[] files) {
      this(files,"Text File Viewer",20,80);
   }
   public TextFileViewer(File[] files,String title,int rows,int cols)
   {
      this.files=files;
      setLayout(new BorderLayout());
      setLocation(50,70);
      N_Rows=rows;
      N_Cols=cols;
      textArea=new JTextArea("",N_Rows,N_Cols);
      textArea.setEditable(false);
      textArea.setLineWrap(true);
      textArea.setWrapStyleWord(true);
      JScrollPane sp=new JScrollPane(textArea);
      sp.setBorder(new BevelBorder(BevelBorder.LOWERED));
      add(sp,BorderLayout.CENTER);
      JPanel temp=new JPanel();
      temp.setLayout(new FlowLayout(FlowLayout.CENTER,2,5));
      JButton down=new JButton("  <  ");
      down.addActionListener(this);
      down.setActionCommand("down");
      temp.add(down);
      JButton up=new JButton("  >  ");
      up.addActionListener(this);
      up.setActionCommand("up");
      temp.add(up);
      temp.add(new JLabel(" Go to: "));
      tf=new JTextField(4);
      tf.addActionListener(this);
      temp.add(tf);
      // Shows the last page number, e.g. four files give "of 3".
      temp.add(new JLabel(" of "+(files.length-1)+" "));
      JButton print=new JButton("Print ");
      print.addActionListener(this);
      print.setActionCommand("print");
      temp.add(print);
      JButton close=new JButton("Close ");
      close.addActionListener(this);
      close.setActionCommand("close");
      temp.add(close);
      add(temp,BorderLayout.SOUTH);
      frame=new ChemToolFrame(title,this);
      // Page 1 is loaded at once, so files needs at least two entries.
      getPage(1);
   }

   /**
    * Reads the file line by line, adding a newline after each, and replaces the whole text area.
    */
   private void getPage(int page) {
      text="";
      cPage=page;
      tf.setText(String.valueOf(cPage));
      TextInputFile text_file=new TextInputFile(files[cPage]);
      while(!text_file.eof()) {
	text+=text_file.readLine()+"\n";
      }
      text_file.close();
      textArea.setText(text);
   }

   /**
    * Input that is not a number or lies out of range, such as 0 or files.length, puts the current
    * page number back into the field.
    */
   private void ReadField() {
      String inString=tf.getText();
      try {
	 val=Integer.parseInt(inString);
      }
      catch(NumberFormatException e){
	 System.out.println("Number format exception thrown");
	 System.out.println(e);
         tf.setText(String.valueOf(cPage));
         return;
      }
      if (val>0 && val<files.length) {
         getPage(val);
      }
      else {
         tf.setText(String.valueOf(cPage));
      }
   }

   public void actionPerformed(ActionEvent e) {
      String com=e.getActionCommand();
      // Arrow clicks at either end fall through to the empty branch below.
      if (com.equals("down") && cPage>1)
      {
         getPage(cPage-1);
      }
      else if (com.equals("up") && cPage<files.length-1)
      {
         getPage(cPage+1);
      }
      else if (com.equals("down") || com.equals("up"))
      {
          /* Already at the first or last page. */
      }
      else if (com.equals("print"))
      {
          /* Printing is not implemented. */
      }
      else if (com.equals("close"))
      {
          frame.Close();
      }
      else {
         // The text field sets no action command, so its event carries the typed text and lands
         // here.
         ReadField();
      }
   }
   
   private File[] files;
   private JTextArea textArea;
   private JTextField tf;
   private String text;
   private int cPage;
   private int N_Rows,N_Cols;
   private String title;
   private int val;
   private ChemToolFrame frame;
}
