/*
 * Wraps native calls that read and write a backup history file for a database. FileOpen fills a
 * handle array that each later reader and writer passes to the native layer, and FileClose
 * releases it. A null handle stands for a closed file, so the list and info methods return null
 * and setBackupData returns -1 until FileOpen succeeds. FilePath only builds a path and needs no
 * open handle.
 */
package zenvedex;

import java.util.Vector;

public class JBackupHistory 
{
	/**
	 * Filled by the native open call; null whenever no history file is open.
	 */
	private	long [] handle = null;			// handle of backup history file
	private	dbalib cfun = new dbalib();		// java calls native mapper
	static private final int LEN_FNAME = 256;	// filename length const

	public JBackupHistory()	
	{
	}

	public String FilePath(String dbname, String backupfile, String backupflag)
	{
		byte[]   filepath = new byte[LEN_FNAME*4];

		cfun.BackupHistoryFilePath(  dbname.getBytes(), backupfile.getBytes(),
									backupflag.getBytes(), filepath);
									
		// trim drops the unused zero bytes left at the end of the buffer, since String.trim
		// removes every char up to the space character.
		return new String(filepath).trim();
	}

	public int FileOpen(String dbname, String backupfile, String backupflag)
	{
		handle = new long[2];
		
		int rc = cfun.OpenBackupHistory( handle, dbname.getBytes(), backupfile.getBytes(), backupflag.getBytes());
		if(rc != 0)
		{
			System.out.println("OpenBackupHistory failed :" + rc);
			// Cleared on failure so the other methods treat the file as closed.
			handle = null;
		}
		return rc;
   	}

	public int FileClose()
	{
		int rc = -1;
		
		if(handle == null)
		{
			return rc;
		}
		
		rc = cfun.CloseBackupHistory(handle);
		if(rc != 0)
		{
			System.out.println("CloseBackupHistory failed :" + rc);
		}
		handle = null;
		return rc;
	}

	// Get the full backup list in the backup history file
	public Vector getFullBackupList()
	{
		int rc;
		if(handle == null)
		{
			return null;
		}
		
		Vector v = new Vector();

		int [] totalnum = new int[1];
		rc = cfun.GetFullBackupList(handle, totalnum);
		if(rc != 0)
		{
			System.out.println("GetFullBackupList failed :" + rc);
			return null;
		}

		// Entries are numbered from 1 to totalnum inclusive; a failing entry ends the loop, and
		// the entries read so far are still returned.
		for(int i=1; i<=totalnum[0]; i++)
		{
			byte[] buff = new byte[LEN_FNAME*4];
			rc = cfun.GetFullBackupListInfo(handle, i, buff);
			if(rc != 0)
				break;
			
			// backup time
			v.addElement( (new String(buff)) );
		}
		return v;
	}

	// get the full backup file info according to backup time
	public Vector getFullBackupInfo(int index)
	{
		int rc;
		if(handle == null)
			return null;
		
		Vector v = new Vector();
		FullBackupFile file = null;
		
		while(true)
		{
			byte[] dbfile = new byte[LEN_FNAME];
			byte[] logfile = new byte[LEN_FNAME];
			byte[] phyfile = new byte[LEN_FNAME];
			// The same index goes in on every pass, so the loop ends only when the native call
			// stops returning RTN_OK.
			rc = cfun.GetFullBackupData(handle, index, dbfile, logfile, phyfile);
			if(rc != ZenveDexDef.RTN_OK)
				break;
			
			file = new FullBackupFile(new String(dbfile), new String(logfile), new String(phyfile));
			v.addElement(file);
		}
		return v;
	}

	// Get the incremental backup file information  
	public Vector getIncBackupInfo(int bkid, String btime)
	{
		if(handle == null)
			return null;

		Vector v = new Vector();
		
		byte[] buff = new byte[LEN_FNAME];
		byte[] timebuff = new byte[LEN_FNAME];

		while(true)
		{
			// Pre-increment: a bkid of 3 asks for 4, then 5, and so on until a nonzero return, and
			// each stored file carries the id it was read with.
			int rc = cfun.GetIncBackupData(handle, ++bkid, btime.getBytes(), buff, timebuff);
			if(rc != 0)
				break;
			
			IncBackupFile file = new IncBackupFile(bkid, new String(buff), new String(timebuff));
			v.addElement(file);
		}		
		return v;
	}

	// Add a new backup item to backup list file
	public int setBackupData(int backup_id, int backup_type, String db_file, String log_file, 
										 String backup_file, int flag)
	{
		int rc;
		
		if(handle == null)
			return -1;
		
		rc = cfun.SetBackupData(handle, backup_id, backup_type, db_file.getBytes(), 
														log_file.getBytes(), backup_file.getBytes(), flag);
		if(rc != 0)
  		{
  			System.out.println("SetBackupData failed :" + rc);
  		}
		return rc;
	}
}
