package zenvedex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DbaFileFilter extends FileFilter {
	
	private String ext = null;
	private String desc = null;
	
	public DbaFileFilter(String ext) {
		this.ext = ext;
	}
	
	public DbaFileFilter(String ext, String desc) {
		this.ext = ext;
		this.desc = desc;
	}
	
   /**
	 * Whether the given file is accepted by this filter.
	 */
  public boolean accept(File f) {
    	if (f.isDirectory()) {
      	return true;
    	}
		String s = f.getName();
    	int i = s.lastIndexOf('.');
		int size = s.length();
    	if (i > 0 && i < size - 1) {
      		String extension = s.substring(i+1).toLowerCase();
      		if (ext.equals(extension))
        		return true;
      		else
        		return false;
    	}
    	return false;
    }

   /**
	 * The description of this filter. For example: "Jpeg & Gif Images"
    */
  public String getDescription() {
    	if (desc == null) {
      		return "*." + ext;
    	}
    	return desc;
    }
}
