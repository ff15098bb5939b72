/*
 * Builds an array of help text files under the relative doc directory and passes it to a
 * TextFileViewer titled Help, with the sizes 20 and 55.
 */
import java.io.File;

public class Help {
  
	private TextFileViewer textViewer;
	private File dir = new File("doc");

	public Help() {
    
     helpFiles[1] = new File(dir, "contents.txt");
     helpFiles[2] = new File(dir, "intro.txt");
     helpFiles[3] = new File(dir, "babel.txt");
     helpFiles[4] = new File(dir, "mopac.txt");
     helpFiles[5] = new File(dir, "gaussian.txt");
     helpFiles[6] = new File(dir, "rtool.txt");
     helpFiles[7] = new File(dir, "devel.txt"); 
		
 	  textViewer = new TextFileViewer(helpFiles, "Help", 20, 55);        
 	    	        		
	}
	
	/**
	 * Field initialisers run before the constructor body, so this array already exists when the
	 * constructor fills slots 1 through 7.
	 */
	private File[] helpFiles = new File[8];
}
