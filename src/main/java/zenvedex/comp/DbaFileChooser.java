package zenvedex.comp;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/** This is class  JFileChooser for DBAutility mainpackage.
 * 
 */

public class DbaFileChooser extends JFileChooser {
    
    /**
     * @param s path string;
     */
    public DbaFileChooser(String s) {
	super(s);
    }

    /**
     * basic empty Constructor for DbaFileChooser
     */
    public DbaFileChooser() {
	super();
    }

    public void setCurrentDirectory(String s) {
	File f = new File(s);
	super.setCurrentDirectory(f);
    }

    public void setFileFilter(FileFilter f) {
	super.setFileFilter(f);
    }
}
