/*
 * Wraps native tape-device calls behind one descriptor. A backup runs beginBackupTape, then
 * writeToTape for each file, then endBackupTape. A restore runs beginRestoreTape, reads the tape's
 * file list with getFileCount, getFiles or getNextFile, copies files with readFromTape, and ends
 * with endRestoreTape. Strings come back in fixed-size byte buffers and are trimmed.
 */
package zenvedex;

import java.util.Vector;

public class JdmTape 
{
	static private final int LEN_FNAME = 256;	// filename length const

	/**
	 * Filled by the begin calls and set to null by the end calls; the other methods pass it to
	 * native code without checking it.
	 */
	private 	int[] desc = null;			// device descriptor
	private	String devname;			// device name
	private	String dbname;
	private int lastrip = -1;

    private	svrmgrlib cfun = new svrmgrlib(); 	// java calls native mapper

	public JdmTape()	
	{
	}

	public int beginBackupTape(String devname, String dbname, int type)
	{
		this.devname = devname;
		this.dbname = dbname;
		desc = new int[1];
		int rc = cfun.utBeginBackupTape(desc, devname.getBytes(), dbname.getBytes(), type);
		return rc;
	}

	public int writeToTape(String logfile, String phyfile)
	{
		int rc = cfun.utWriteToTape(desc, logfile.getBytes(), phyfile.getBytes());
		return rc;
	}

	public int endBackupTape()
	{
		int rc = cfun.utEndBackupTape(desc);
		desc = null;
		return rc;
	}

    public int beginRestoreTape(String devname, int type)
	{
		this.devname = devname;
		desc = new int[1];
		int rc = cfun.utBeginRestoreTape(desc, devname.getBytes(), type);
		return rc;
	}

	public int endRestoreTape()
	{
		int rc = cfun.utEndRestoreTape(desc);
		desc = null;
		return rc;
	}

    public Object[] getNextFile()
	{
		byte[] logbuf = new byte[LEN_FNAME];
		byte[] phybuf = new byte[LEN_FNAME];
		int[] size = new int[1];

		// The return code is ignored, so a failed read still yields a three-entry array.
		cfun.utGetNextFile(desc, logbuf, phybuf, size);

		Object[] obj = new Object[3];
		// trim also strips the NUL bytes left in the unused part of the buffer, because it removes
		// every character up to a space.
		obj[0] = new String(logbuf).trim();
		obj[1] = new String(phybuf).trim();
		obj[2] = new Integer(size[0]);
		return obj;
	}

	public Vector getFiles()
	{
		Vector v = new Vector();
		// getFiles returns a vector of the same three-entry arrays as getNextFile: logical name,
		// physical name, Integer size.
		int count = getFileCount();

		for(int i=0;i<count;i++)
		{
			byte[] logbuf = new byte[LEN_FNAME];
			byte[] phybuf = new byte[LEN_FNAME];
			int[] size = new int[1];

			int rc = cfun.utGetNextFile(desc, logbuf, phybuf, size);
			// Stops at the first nonzero code, so the vector can hold fewer than count entries.
			if(rc != 0)
			{
				break;
			}

			Object[] obj = new Object[3];
			obj[0] = new String(logbuf).trim();
			obj[1] = new String(phybuf).trim();
			obj[2] = new Integer(size[0]);
			v.addElement(obj);
		}
		return v;
	}

	public int readFromTape(String logfile, String phyfile)
	{
		int rc = cfun.utReadFromTape(desc, logfile.getBytes(), phyfile.getBytes());
		return rc;
	}

	public int getFileCount()
	{
		int[] count = new int[1];
		// The return code is ignored; if the call does not fill count, the result is 0.
		cfun.utGetFileCount(desc, count);
		return count[0];
	}

	public String getTimeStamp()
	{
		byte[] timestamp = new byte[LEN_FNAME];
		int rc = cfun.utGetTimeStamp(desc, timestamp);
		// A failure gives an empty string rather than null.
		if(rc != 0)
			return new String("");
		return new String(timestamp).trim();
	}

	public String getDBName()
	{
		byte[] dbname = new byte[LEN_FNAME];
		int rc = cfun.utGetDBName(desc,dbname);
		if(rc != 0)
			return new String("");
		return new String(dbname).trim();
	}

	public String getError(int error)
	{
		byte[] buffer = new byte[1024];
		// Needs no descriptor: it turns an error code into message text.
		cfun.utGetTapeError(error, buffer);
		String s = new String(buffer);
		return s.trim();
	}

	public int getBackupType()
	{
		int[] type = new int[1];
		cfun.utGetBackupType(desc, type);
		return type[0];
	}
}
