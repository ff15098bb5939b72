/*
 * Builds the Mopac job pool panel: a list of job names with buttons to add, remove, select, start,
 * stop, edit, load and save jobs, plus a server chooser in network mode. The constructor lays out
 * the controls. ReadCfg then reads the command, the extension flag and, in network mode, the
 * server names from Config/mopac.cfg, and upDate fills the chooser and creates the pool directory.
 * listdata backs the JList, and every change to it is shown through addData(). Selection events
 * keep selValues and last current for remJob, editFile, getJobs and the Start and Edit checks.
 */
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

   /*
     ******************************************
     * The swing GUI for Mopac.               *
     ******************************************
   */

public class MopacPanel extends JPanel implements ActionListener,Serializable,ListSelectionListener
{

   /**
    * Job names as Strings, in list order; the JList shows this Vector after each addData() call,
    * and Load Job Pool replaces it with the deserialized Vector.
    */
   private Vector listdata;
   private JList list;
   private JButton addb,remb,remab,startb,stopb,statb,stopab;
   private JButton edit,loadj,savej,selb;
   private fDialog fd;
   /**
    * Selected values as of the last selection event; null until the first one, which is why Start
    * and Edit clicks are ignored before any selection.
    */
   private Object[] selValues;
   /**
    * Scratch array rebuilt by each getJobs() call.
    */
   private String jobs[];
   /**
    * Number of entries in selValues; bounds the loops in remJob, editFile and getJobs.
    */
   private int last;

   public MopacPanel() {
     // Without an argument the panel runs in "local" mode, so no NetworkPanel is built.
     this("local");
  }
  public MopacPanel(String mode) {
     listdata=new Vector();
     Mode=mode;
     //Create the Job Pool
     setLayout(new BorderLayout());
     setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
     // Only the exact string "network" adds the server chooser; any other mode string gets none.
     if (Mode.equals("network"))
     {
        networkPanel=new NetworkPanel();
        add(networkPanel,BorderLayout.SOUTH);
     }
     Font jf=new Font("Times-Roman",Font.ITALIC,14);
     JLabel jl=new JLabel("Mopac",SwingConstants.CENTER);
     jl.setFont(jf);
     add(jl,BorderLayout.NORTH);
     JPanel pool=new JPanel();
     pool.setLayout(new BorderLayout());
     TitledBorder pool_title=new TitledBorder("Mopac Job Pool");
     pool_title.setTitlePosition(TitledBorder.TOP);
     pool_title.setTitleJustification(TitledBorder.CENTER);
     pool.setBorder(pool_title);
     DefaultListModel listModel=new DefaultListModel();
     list=new JList(listModel);
     // The panel itself listens, so each selection change refreshes selValues and last.
     list.addListSelectionListener(this);
     pool.add(new JScrollPane(list),BorderLayout.CENTER);
     //Add the SelectAll button to the south of the pool
     JPanel temp=new JPanel();
     temp.setLayout(new FlowLayout(FlowLayout.CENTER,5,10));
     selb=new JButton("Select All");
     selb.addActionListener(this);
     temp.add(selb);
     statb=new JButton("  Status  ");
     statb.addActionListener(this);
     temp.add(statb);
     pool.add(temp, BorderLayout.SOUTH);
     add(pool, BorderLayout.CENTER);
     //add a job panel
     JPanel controls=new JPanel();
     // Five rows: add/remove buttons, start/stop buttons, Edit, Load and Save.
     controls.setLayout(new GridLayout(5,1));
     TitledBorder job=new TitledBorder("Job Control");
     job.setTitlePosition(TitledBorder.TOP);
     job.setTitleJustification(TitledBorder.CENTER);
     controls.setBorder(job);
     JPanel add=new JPanel();
     add.setLayout(new FlowLayout(FlowLayout.CENTER,5,0));
     addb=new JButton("   Add    ");
     addb.addActionListener(this);
     add.add(addb);
     remb=new JButton("  Remove  ");
     remb.addActionListener(this);
     add.add(remb);
     remab=new JButton("Remove All");
     remab.addActionListener(this);
     add.add(remab);
     controls.add(add);
     JPanel start=new JPanel();
     start.setLayout(new FlowLayout(FlowLayout.CENTER,5,0));
     startb=new JButton(" Start  ");
     startb.addActionListener(this);
     start.add(startb);
     stopb=new JButton("  Stop  ");
     stopb.addActionListener(this);
     start.add(stopb);
     stopab=new JButton("Stop All");
     stopab.addActionListener(this);
     start.add(stopab);
     controls.add(start);
     edit=new JButton("Edit");
     edit.addActionListener(this);
     controls.add(edit);
     loadj=new JButton("Load Job Pool");
     loadj.addActionListener(this);
     controls.add(loadj);
     savej=new JButton("Save Job Pool");
     savej.addActionListener(this);
     controls.add(savej);
     add(controls, BorderLayout.EAST);
     // ReadCfg must run before upDate, since upDate passes the ServerList read here to the network
     // panel. The field initializers at the end of the class have already run by this point, so
     // the default command, REM_EXT, chemMessage and cfile are in place.
     ReadCfg();
     upDate();
  }

   private void ReadCfg() 
   {
     /****************************************
      * Read in the config file and update   *
      * the Server  list.                    *
      ***************************************/
     if (cfile.isFile()) {
        // Values are read in a fixed order: the command string, then the extension-stripping flag,
        // then, in network mode only, one server name per read until end of file.
        TextInputFile parse_cfile = new TextInputFile(cfile);
        command=parse_cfile.readString();
        REM_EXT=parse_cfile.readBoolean();
        if(Mode.equals("network"))
        {
           ServerList=new Vector();
           while(!parse_cfile.eof())
           {
              ServerList.addElement(parse_cfile.readString());
           }
        }
        parse_cfile.close();
     }
     else{
        // Without the file the field defaults stay in effect.
        String messages[]={"The Config file \"mopac.cfg\" was not found.","Please Run the Config Utility.","Using Defaults."};
        chemMessage.errPrint(messages,"File Error");
     }//if
   }

   private void upDate() {
     if(Mode.equals("network"))
     {
        networkPanel.setBoxData(ServerList);
     }   
     mJobPool();
   }

   /**
    * Creates JobPool/mpool, including missing parents, when it does not exist yet; save and load
    * resolve pool file names against this directory. Any exception is shown in an error dialog
    * rather than ending construction.
    */
   private void mJobPool()
   {
        /*Create a new Pool directory for the mopac Jobs.*/
        try {
           if(Pool.exists())
           {
              return;
           }
           else {
              Pool.mkdirs();
              return;
           }//if
        }//try
        catch(Exception e)
        {
              chemMessage.errPrint("Exeception thrown: "+e, "Excetion");
        }//catch
   }


   /**
    * Dispatches on the button that fired. Start and Edit need a selection to have been made
    * (selValues not null), and Stop and Stop All need a MopacApp from an earlier start; otherwise
    * the click is ignored.
    */
   public void actionPerformed(ActionEvent e)
   {
     if (e.getSource()==addb)
     {
        addJob();
        return;
     }
     else if (e.getSource()==remb) {
       remJob();
       return;
     }
     else if (e.getSource()==remab) {
       remAllJob();
       return;
     }
     else if (e.getSource()==startb && selValues!=null) {
       startJob();
       return;
     }
     else if (e.getSource()==stopb && mopacApp!=null) {
       stopJob();
       return;
     }
     else if (e.getSource()==stopab && mopacApp!=null){
       stopAllJobs();
       return;
     }
     else if (e.getSource()==edit && selValues!=null){
       editFile();
       return;
     }
     else if (e.getSource()==loadj){
       loadJobPool();
       return;
     }
     else if (e.getSource()==savej){
       saveJobPool();
       return;
     }
     else if (e.getSource()==selb){
       selectAll();
       return;
     }
     else if (e.getSource()==statb)
     {
       getStatus();
       return;
     }
   }

   /**
    * Runs on every selection change, including those caused by setSelectedIndex and
    * setSelectedIndices inside this class.
    */
   public void valueChanged(ListSelectionEvent e)
   {
      selValues=list.getSelectedValues();
      last=selValues.length;
   }

   /**
    * Asks for a .dat data file and appends its name as a job. A null name from the dialog ends
    * without change, and a name that is not an existing file gives an error dialog.
    */
   private void addJob() {
     fd=new fDialog(this,"Data File Input");
     fd.setBackground(getPanelColor());
     FileListFilter flf=new FileListFilter(null,"dat");
     fd.setFilenameFilter(flf);
     fd.show();
     String fname=fd.getFile();
     try {
       if (fname==null)
       return;
       File dfile=new File(fname);
       if(dfile.isFile())
       {
          // With REM_EXT the last four characters are dropped, e.g. "benzene.dat" becomes the job
          // "benzene"; editFile adds ".dat" back when it opens the file.
          if (REM_EXT)
          {
             addData(fname.substring(0,fname.length()-4));
             return;
          }
          else {
             addData(fname);
             return;
          }
       }
       else {
          chemMessage.errPrint("The file "+fname+" doesn't exist","Data File Input Error");
          return;
       }
     }
     catch(Exception e)
     {
       System.out.println("An error occured "+e);
     }
   }//method

   /**
    * Removes each selected name from listdata by equals, first match each time, then redisplays.
    * The redisplay selects the first remaining job, which replaces selValues.
    */
   private void remJob() {
        for (int i=0;i<last;i++)
	{
	   listdata.removeElement(selValues[i]);
        }
        addData();
   }
   /**
    * Selects every row, empties listdata and redisplays an empty list.
    */
   private void remAllJob() {
       selectAll();
       listdata.removeAllElements();
       addData();
   }

   /**
    * A new MopacApp is made for each start and replaces the previous reference, so Stop, Stop All
    * and Status go to the latest one.
    */
   private void startJob() {
     if (selValues.length!=0)
     {
        mopacApp=new MopacApp(this);
        mopacApp.start();
     }
     else {
        chemMessage.errPrint("No Input File(s) selected","Input Error");
        return;
     }//if
   }

   private void stopJob() {
      mopacApp.stopJob();
   }

   private void stopAllJobs() {
      mopacApp.stopAllJobs();
   }

   /**
    * Opens an editor for each selected job whose data file exists, rebuilding the file name from
    * the job name; selections with no file are skipped silently. The editor field keeps only the
    * last panel created.
    */
   private void editFile() {
     for (int i=0;i<last;i++)
	    {
          if (REM_EXT) {
            datafile=new File(selValues[i]+".dat");
           }
          else {
            datafile=new File((String)selValues[i]);
          }//if
          if (datafile.isFile())
          {
          editor=new DataFileEditorPanel("Mopac Data",datafile);
          }//if
     }
   }

   /**
    * Reads a serialized Vector of job names from the chosen file inside the pool directory and
    * makes it the new listdata.
    */
   private void loadJobPool() {
     fd=new fDialog(this,"Load Job Pool");
     fd.setBackground(getPanelColor());
     fd.show();
     String fname=fd.getFile();
     try {
        if (fname==null) {
           return;
        }
        File file=new File(Pool,fname);
        if (file.exists())
        {
           try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file))) {
              // Only Vector, String and Object array classes are resolved. Any other class named
              // in the stream raises InvalidClassException, which the IOException handler below
              // reports, and listdata keeps its old contents because the assignment never runs.
              protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                 String name=desc.getName();
                 if (!name.equals("java.util.Vector") && !name.equals("java.lang.String") && !name.equals("[Ljava.lang.Object;"))
                 {
                    throw new InvalidClassException(name,"Unexpected class in job pool file");
                 }
                 return super.resolveClass(desc);
              }
           }) {
              listdata=(Vector)in.readObject();
           }
           addData();
           return;
        }
        else {
            chemMessage.errPrint("The file you specified doesn't exist","Pool File Error");
            return;
        }
     }
     catch(IOException e)
     {
        chemMessage.errPrint("The following error ocurred "+e,"IO Error");
        return;
     }
     catch(ClassNotFoundException e)
     {
        chemMessage.errPrint("The following error occured "+e,"ClassNotFound Error");
        return;
     }
   }

   /**
    * Writes the whole listdata Vector, not just the selection, with Java serialization. The file
    * takes the chosen name plus ".mjp", sits in the pool directory and overwrites any existing
    * file of that name.
    */
   private void saveJobPool() {
     fd=new fDialog(this,"Save Job Pool");
     fd.setBackground(getPanelColor());
     fd.show();
     String fname=fd.getFile();
     try {
        if (fname==null)
        return;
        File file=new File(Pool,fname+".mjp");
        ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        out.writeObject(listdata);
        out.close();
     }
     catch(IOException e)
     {
       chemMessage.errPrint("IO exception "+e,"IO Exception");
     }
   }

   /**
    * Selects indices 0 to size-1, e.g. three jobs give {0,1,2}; the resulting selection event sets
    * selValues to every job.
    */
   private void selectAll()
   {
        int f[]=new int[listdata.size()];
        int g=listdata.size();
        for (int i=0;i<g;i++)
        {
            f[i]=i;
        }
        list.setSelectedIndices(f);
   }

   private void getStatus() {
     if(Mode.equals("local"))
     {
        // idle is true while no job runs (see setActive). Only otherwise is mopacApp asked for its
        // status. In network mode Status does nothing.
        if (!idle)
        {
           String status=mopacApp.getStatus();
           chemMessage.msgPrint(status,"Status");
           return;
        }
        else {
           chemMessage.msgPrint("There are no Jobs Runing!","Status");
           return;
        }
     }
   }

   /**
    * Appends one job name and redisplays.
    */
   private void addData(String s){
     listdata.addElement(s);
     addData();
   }

   /**
    * Pushes listdata into the JList and lays it out again. Selecting row 0 afterwards means that
    * after any add, remove or load only the first job is selected, not the one just added.
    */
   private void addData() {
     list.setListData(listdata);
     list.revalidate();
     revalidate();
     if (listdata.size()!=0)
     {
       list.setSelectedIndex(0);  
     }
        
   }

   private java.awt.Color getPanelColor() {
     return this.getBackground();
   }

   public String getMode() {
     return Mode;
   }

   public String getCommand() {
     return command;
   }

 /********************************************
  * get the array of current jobs selected   *
  ********************************************/
   public String[] getJobs(){
       // Returns the selected job names in index order as a new array of length last, casting each
       // to String; the array is empty when last is 0.
       jobs=new String[last];
        for(int i=0;i<last;i++)
        {
            jobs[i]=(String)selValues[i];
        }
        return jobs;
    }

    /**
     * Returns whatever the network panel's combo box last reported.
     */
    public String getServer(){
       return networkPanel.getServer();
    }

    //Enable the start button when there is no job running.
    public void setActive(boolean value) {
       startb.setEnabled(value);
       idle=value;
    }



    /**
     * Without a config file, the command is "mopac", extensions are stripped by default and no
     * job counts as running.
     */
    private boolean REM_EXT=true,idle=true;
    /**
     * Compared by exact string match in the constructor, ReadCfg, upDate and getStatus.
     */
    private String Mode;
    private String command="mopac";
    /**
     * Most recently started job runner; null until the first Start.
     */
    private MopacApp mopacApp;
    private NetworkPanel networkPanel;
    private DataFileEditorPanel editor;
    private ChemMessage chemMessage = new ChemMessage(this);
    /**
     * Parent directory for saved and loaded job pool files, created by mJobPool.
     */
    private File Pool=new File("JobPool/mpool");
    /**
     * Server names from the config file, filled only in network mode.
     */
    private Vector ServerList;
    private File datafile;
    /**
     * Shared by all instances and read by ReadCfg during each construction.
     */
    private static File cfile = new File("Config/mopac.cfg");


}
