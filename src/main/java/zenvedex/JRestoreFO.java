/*
 * Reads a restore map file through native calls. utOpenFoMap sets a one-element handle, and
 * getFoBkInfo then reads the database name, directory, backup time and item count and appends one
 * FOBackupObject per entry to fo. utCloseFoMap resets the handle, and a handle value of 0 means no
 * map is open.
 */
package zenvedex;

import java.util.Vector;

public class JRestoreFO
{
	static private final int LEN_FNAME = 256;	// filename length const

	private svrmgrlib lib = new svrmgrlib(); 	// java calls native mapper

	private int[] handle;
	private String dbname;
	private String dbfodir;
	private String bktime;
	private int nitem;

	public Vector fo;
	
	public JRestoreFO()
	{
		handle = new int[1];
		dbname = null;
		dbfodir = null;
		bktime = null;
		nitem = 0;
		fo = new Vector();
	}
	
	public int utOpenFoMap(String filename)
	{
		// Reset first, so a null filename leaves the map closed.
		handle[0] = 0;
		if(filename == null)
			return -1;
		
		int rc = lib.utOpenFoMap(handle, filename.getBytes());
		return rc;
	}

	public void utCloseFoMap()
	{
		lib.utCloseFoMap(handle);
		handle[0] = 0;
	}

	public int getFoBkInfo()
	{
		int rc = 0;
		if(handle[0] == 0)
		{
			System.out.println("fo map file is not opened yet");
			rc = -1;
			return rc;
		}

		byte[] db = new byte[128];
		byte[] dir = new byte[LEN_FNAME];
		byte[] time = new byte[128];
		int[] num = new int[1];
		
		lib.utGetFoBkInfo(handle, db, dir, time, num);
		
		dbname = new String(db);
		dbfodir = new String(dir);
		bktime = new String(time);
		nitem = num[0];
		
		int[] type = new int[1];
		byte[] origfname = new byte[LEN_FNAME];
		byte[] bkfname = new byte[LEN_FNAME];

		while(true)
		{
			// The native call fills the backup name before the original name, while the
			// constructor takes them in the opposite order. fo is not cleared, so a second call
			// appends again.
			rc = lib.utGetNextFo(handle, type, bkfname, origfname);
			if(rc != 0)
				break;
			
			fo.addElement(new FOBackupObject(new String(origfname), new String(bkfname), type[0]));
		}
		
		return 0;
	}
	
	public void print()
	{
		System.out.println("database name=" + dbname
				+ " fodir=" + dbfodir
				+ " time=" + bktime);
		
		int size = fo.size();
		for(int i=0; i<size; i++)
		{
			((FOBackupObject)fo.elementAt(i)).print();
		}
	}
}
