/*
 * Drives one database recovery session through native calls. start writes DB_SMODE into the
 * database's dmconfig.ini, then opens the session with cistart and keeps its handle in h_rb.
 * rollover passes journal or backup file names to that session in batches, and shutdown closes it.
 * The backup id returned by cistart and by each successful rollover batch is kept in backup_id,
 * which getIncBackupInfo uses to query the history file. rollover and shutdown return -1 until
 * start has produced a handle.
 */
package zenvedex;

import java.util.Vector;

public class JRestore	
{
	/**
	 * One-element array that cistart fills with the session handle; null means there is no open
	 * session.
	 */
	private int[] h_rb = null;
	private String dbname;	// database name
	private String usrname;
	private String histfile;
	private int backup_id;	// to record the full backup id of the database
	/**
	 * Set on every rollover call, even one that then returns -1.
	 */
	public int lastrip = -1;

	/**
	 * Static, so every instance shares the last error text; start and rollover clear it on entry,
	 * shutdown does not.
	 */
	private static String errstr = null;

	static private final int LEN_FNAME = 256;	// filename length const
	
	private svrmgrlib cfun = new svrmgrlib();		// java calls native mapper

    public String geterrstr()
    {
	    if(errstr == null)
            return new String("");

        return errstr.trim();
    }

	public int start(String dbname, String usrname, String histfile)
	{
		errstr = null;
		this.dbname = dbname;
		this.usrname = usrname;
		this.histfile = histfile;
		
		// set the start mode in the config file before starting the recovery
		int rc;
		JdmConfig config = new JdmConfig();
		
		// A failure here returns before any native call, leaving h_rb as it was.
		rc = config.fileOpen("dmconfig.ini", dbname, "r+");
		if(rc != ZenveDexDef.RTN_OK)
		{
			System.out.println("Error open config file");
			return rc;
		}

		rc = config.insertPara ( "DB_SMODE",	
					new Integer(ZenveDexDef.ENG_JNLOVER), 
					ZenveDexDef.INT_TYP);
		
		// The file is closed before the insert result is checked, so it is closed on both paths.
		config.fileClose();
		if(rc != ZenveDexDef.RTN_OK)
		{
			System.out.println("Error insert DB_SMODE into config file");
			return rc;
		}
		
		h_rb = new int[1];
		int[] secid = new int[1];
		int[] bkid = new int[1];
		byte[] errmsg = new byte[1024];
		
		rc = cfun.cistart(	h_rb, 
                            dbname.getBytes(),
						    usrname.getBytes(),
			  			    secid,
		  			        ZenveDexDef.ENG_BEG_ROV,
			  			    bkid,
			  			    errmsg);
		
		// ERR_ROV_NEED_MORE counts as success: the handle is kept and the backup id recorded.
		if(rc != ZenveDexDef.RTN_OK && rc != ZenveDexDef.ERR_ROV_NEED_MORE)
		{
			System.out.println("cistart error : " + rc);
            // Built from the whole 1024-byte buffer; geterrstr trims it.
            errstr = new String(errmsg);
			h_rb = null;
		}
		else
		{	// record the latest backup id
			backup_id = bkid[0];
		}
		System.out.println("cistart rc="+rc);
		return rc;
	}

	public int rollover(int rip, Vector v)
	{ 
		errstr = null;
		System.out.println("rollover rip="+rip+" v is " + (v==null ? "null" : "not null and size=" + v.size()));
		lastrip = rip;

		if(h_rb == null)
			return -1;
		// A null vector is accepted only for ENG_END_ROV.
		if(v==null && (rip != ZenveDexDef.ENG_END_ROV)) 
			return -1;
		
		int rc = 0;
		int size = 0;
		int[] bkid = new int[1];
		byte[] errmsg = new byte[1024];

		// With no names to pass and ENG_END_ROV, a single call with size 0 and an empty buffer
		// ends the recovery.
		if((v==null || v.size()==0) && rip == ZenveDexDef.ENG_END_ROV)
		{	// do not need to rollover any log
			size = 0;
			byte[] jnlnames = new byte[8*LEN_FNAME];

			rc = cfun.cirollover (	h_rb, dbname.getBytes(), rip, jnlnames, size, bkid, errmsg);
			if(rc != ZenveDexDef.RTN_OK && rc != ZenveDexDef.ERR_ROV_NEED_MORE)
			{
				System.out.println("cirollover error : " + rc);
                errstr = new String(errmsg);
				System.out.println("errstr = "+errstr);
			}
			return rc;
		}
		// pass the log names to the engine in batches of at most 8
		while(v.size() > 0)
		{
			// Each batch takes up to 8 names, so 19 names are sent as 8, 8 and 3. Name i starts at
			// byte i*LEN_FNAME, so each slot holds 256 bytes.
			size = (v.size()>8)?8:v.size();
			byte[] jnlnames = new byte[8*LEN_FNAME];
			for(int i=0; i<size; i++)
			{
				String str;
				Object obj = v.elementAt(0);
				if(obj instanceof IncBackupFile)
				{
					str = ((IncBackupFile)v.elementAt(0)).filename;
				}
				else
				{
					str = obj.toString();
				}

				// Names are removed from the caller's vector as they are packed, so on success the
				// vector ends up empty.
				v.removeElementAt(0);
				byte[] bytes = str.getBytes();
				
				System.arraycopy(bytes, 0, jnlnames, i*LEN_FNAME, bytes.length);
				System.out.println("jnlnames = "+jnlnames.toString());
			}
			rc = cfun.cirollover (	h_rb, dbname.getBytes(), rip,jnlnames, size, bkid, errmsg);
			// On error the loop stops, unsent names stay in v, and backup_id keeps its previous
			// value.
			if(rc != ZenveDexDef.RTN_OK && rc != ZenveDexDef.ERR_ROV_NEED_MORE)
			{
                errstr = new String(errmsg);
				System.out.println("cirollover error : " + rc);
				break;
			}
			
			// record the latest backup id
			backup_id = bkid[0];
		}

		return rc;
	}

	// Get the incremental backup file information according to backup time and last backup id
	public Vector getIncBackupInfo(String btime)
	{
		Vector v = new Vector();
		int rc;
		
		// dbname is null until start runs, so this returns null before start.
		if(dbname == null)
			return null;
		
		JBackupHistory backup = new JBackupHistory();
		rc = backup.FileOpen(dbname, histfile, ZenveDexDef.READ_ONLY);
		if(rc != ZenveDexDef.RTN_OK)
			return null;
		
		v = backup.getIncBackupInfo(backup_id, btime);
		
		backup.FileClose();
		
		return v;
	}

	public int shutdown(int flag)
	{
		if(h_rb == null)
			return -1;

		byte[] errmsg = new byte[1024];

		int rc = cfun.cishut (	h_rb, flag, errmsg);
		if(rc != ZenveDexDef.RTN_OK)
		{
			System.out.println("cishut error : " + rc);
            errstr = new String(errmsg);
		}
		// Cleared even when cishut fails, so a second shutdown returns -1.
		h_rb = null;
		return rc;
	}
}
