/*
 * Copies database files for backups. The instance copyFile shows localized error dialogs for empty
 * paths, refuses full backups onto an existing destination, and records I/O failure text in
 * copyFileErrorMessage. The static copy reports problems on standard output and replaces any
 * existing destination. Both create the destination's parent directories first.
 */
package zenvedex.system;

import zenvedex.DbaObject;
import zenvedex.GuiUt;
import zenvedex.ZenveDexDef;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BackupFile {
	private DBAResourceBundle res = null;
	private short backup_type;
	private String backup_path;
	private String dbname;
	private String histfile;
	static String fileseparator = System.getProperty("file.separator");
	public String  copyFileErrorMessage = "";
	public BackupFile(String path, short type) {
		res = new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res", LocaleManager.getLocale());
		backup_path = path;
		backup_type = type;
	}
		
	/**
	 * Cuts the name at the last separator and creates that directory chain: "/b/db/f.dat" creates
	 * "/b/db". A name without a separator does nothing.
	 */
	public static void makeDir(String name) {
		int index = name.lastIndexOf(fileseparator);
		if(index < 0)
			return;
		String path = name.substring(0, index);
		
		File file = new File(path);
		if(!file.exists()) {
			file.mkdirs();
		}
	}
	

	
	/**
	 * Returns true on success and false after showing a dialog or recording an error. A null
	 * logical_name skips the existing-destination check.
	 */
	public boolean copyFile(String logical_name, String source, String dest, Component frame){
		if(source.length() <= 0){
		        String s = res.getString("source_file_is_required");
        		String [] sa = {source};
        		s = GuiUt.mapStringForProperty(s, sa);
			GuiUt.showErrorDlg(frame, s, null);
			return false;
		}
		if(dest.length() <= 0) {
		        String s = res.getString("dest_file_is_required");
        		String [] sa = {dest};
        		s = GuiUt.mapStringForProperty(s, sa);
			GuiUt.showErrorDlg(frame, s, null);
			return false;
		}
		if(logical_name != null ) {
			// a full backup must not overwrite an existing file
			if(backup_type == ZenveDexDef.OFFLINE_FULL_BACKUP || backup_type == ZenveDexDef.ONLINE_FULL_BACKUP) {
				File f = new File(dest);
				if(f.exists()) {
					GuiUt.showErrorDlg(frame, "Destination file is existing.", null);
					return false;
				}
				
			}
		}
		makeDir(dest);
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(dest);
			// Copies in 1 KB chunks until read returns -1 at end of stream.
			byte[] buff = new byte[1024];
			int read = in.read(buff);	
			while(read >= 0) {
				out.write(buff, 0, read);
				read = in.read(buff);
			}
			in.close();
			out.close();
			if(logical_name != null ) {
				return true;
			}
			return true;
		}catch(IOException e) {
			DbaObject.close(in);
			DbaObject.close(out);
			copyFileErrorMessage = e.getMessage();
			return false;
		}
	}
	
	/**
	 * Same copy without a parent component for the error dialogs.
	 */
	public boolean copyFile(String logical_name, String source, String dest){
		return  copyFile(logical_name, source, dest, null);
	}
	
	/**
	 * Needs no resource bundle or dialogs. The destination is deleted first, so the copy replaces
	 * it.
	 */
	public static boolean copy(String source, String dest) {
		if(source.length() <= 0) {
			System.out.println("source file is required.");
			return false;
		}
		if(dest.length() <= 0) {
			System.out.println("destination file is required.");
			return false;
		}
		File f = new File(dest);
		if(f.exists())
			f.delete();
		f = null;
		makeDir(dest);
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(dest);
			byte[] buff = new byte[1024];
			int read = in.read(buff);	
			while(read >= 0) {
				out.write(buff, 0, read);
				read = in.read(buff);
			}
			in.close();
			out.close();
			return true;
		}catch(IOException e) {
			DbaObject.close(in);
			DbaObject.close(out);
			System.out.println(e.getMessage());
			return false;
		}
	}
}
