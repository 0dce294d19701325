package zenvedex;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import queryAnalyzer.DatabaseConnection;

/**
 * Wrapper class of file functions for reading and manipulating configuration
 * file of DISQL.
 * <p>For the section of the configuration file and local hosts information, the fields are static;
 * for others, they are dynamic. Even if the section is different, other fields are static. Because of 
 * the reason of file locker, in the same time, only one client is able to modify the parameters.
 * By the implementation of the functions, when the class was built, it should be explicitly checked 
 * the connection failure as follows:</p>
 * <pre>
 * JdmConfig config = new JdmConfig();  
 * int rc = config.fileOpen("dmconfig.ini", dbname, "r");
 * if( rc != 0 ) {
 *  System.out.println("Open dmconfig.ini error " + rc);
 * }
 * </pre> 
 */
public class JdmConfig {
    
    /** The config file (dmconfig.ini). */
    public final static String CONFIG_FILE = "dmconfig.ini";
    
    /** The default relative path of backup directory. */
    public final static String DEFAULT_BACKUP_DIR = "backup";
    
    /** The user dir. */
    public static final String USER_DIR = System.getProperty("user.dir");
    
    /** The file separator. */
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    
    /** The file separator len. */
    public static final int FILE_SEPARATOR_LEN = FILE_SEPARATOR.length();
    
    /** The default offline backup dir under backup */
    public final static String OFFLINE_DIR = "offline"; 
    
    /** The cfun. */
    private dbalib cfun = new dbalib();
    
    /** The handle. */
    private long handle[] = null;
    
    /** The Constant LEN_FNAME. */
    private final static int LEN_FNAME = 256;
    
    /** The Constant DB_MAX_NMSTR. */
    private final static int DB_MAX_NMSTR = 8;

    /** The local host name. */
    public static String localHostName = null;

    /** The local ip address. */
    public static List<String> localIpAddress= new ArrayList<String>();
    
    /** The is local file lock. */
    public static boolean isFileLock = false;

    /** True while this instance holds the file lock. */
    private boolean holdsFileLock = false;
    
    /**
     * Default constructor.
     */
    public JdmConfig()
    {
        // Host name and addresses are static and looked up once; the lookup runs again only while
        // both are still unset, for example after it failed.
        if (localHostName == null && localIpAddress.isEmpty()) {
            initialLocalHostInfo();
        }
    }

	/**
	 * CopySection:Copy a section from srcConfigFile file to desConfigFile file
	 * 
	 * @param srcConfigFile
	 *            - Full path of the specified srcConfigFile
	 * @param desConfigFile
	 *            - Full path of the specified desConfigFile, if not exist,
	 *            automatically create
	 * @param dbName
	 *            - section name to be copy
	 * @return integer -- result code
	 */    
	public static synchronized int copyDBSection(String srcConfigFile,
			String desConfigFile, String dbName) {
		// Static, so it needs no open handle and uses its own native wrapper.
		dbalib cfun = new dbalib();
		int rc = cfun.procCopySection(srcConfigFile.getBytes(), desConfigFile
				.getBytes(), dbName.getBytes());
		if (rc != 0) {
			System.out.println("Copy database section failed! rc=" + rc);
		}
		return rc;
	}

    /**
     * Gets the DB_DBDIR for database.
     *
     * @param dbName the db name
     * @return the string, else empty string
     */
    public static synchronized String getDBDir(String dbName) {
        // A null name gives an empty string, as does a section that fails to open or has no
        // DB_DBDIR.
        if(dbName == null)
        {
            return "";
        }
		JdmConfig config = new JdmConfig();
		int rc = config.fileOpen(CONFIG_FILE, dbName, "r");
		if (rc != 0) {
			return "";
		}
		String dbdir = (String) config.getPara("DB_DBDIR", ZenveDexDef.CHAR_TYP);
		config.fileClose();
		return (dbdir == null || dbdir.length() <= 0) ? "" : dbdir.trim();
    }

    /**
     * Gets the offline backup directory for database.
     *
     * @param dbName the db name
     * @return the string, else null
     */
    public static synchronized String getOfflineBackupDir(String dbName) {
    	String bkdir = null;
    	JdmConfig config = new JdmConfig();
		int rc = config.fileOpen(CONFIG_FILE, dbName, "r");
		if (rc != ZenveDexDef.RTN_OK) {
			System.out.println("Open dmconfig.ini error " + rc);
			return null;
		}
		String_array bkdir_sa = (String_array) config.getPara("DB_BKDIR", ZenveDexDef.MSTR_TYP);		
		// Without DB_BKDIR, the backup root is "backup" under DB_DBDIR, or under the working
		// directory when DB_DBDIR is empty.
		if(bkdir_sa == null || bkdir_sa.content.length <= 0)
		{
			String dbdir = (String) config.getPara("DB_DBDIR", ZenveDexDef.CHAR_TYP);
			if(dbdir == null || dbdir.length() == 0)
			{
				dbdir = USER_DIR;
			}
			// The separator is added only when missing, so "/db/" and "/db" both give
			// "/db/backup".
			if(dbdir.endsWith(FILE_SEPARATOR))
			{
				bkdir = dbdir + DEFAULT_BACKUP_DIR;	
			}
			else
			{
				bkdir = dbdir + FILE_SEPARATOR + DEFAULT_BACKUP_DIR;
			}
		}
		else
		{
			bkdir = bkdir_sa.content[0].toString().trim();
			// Any colon after the first character counts as absolute here, unlike the
			// connection-based lookup, which only accepts a colon at index 1.
			if(bkdir.startsWith("/") || bkdir.startsWith("\\\\") || bkdir.indexOf(":") > 0)
			{
				// absolute path is kept as is
			}
			else
			{
				String dbdir = (String) config.getPara("DB_DBDIR", ZenveDexDef.CHAR_TYP);
				if(dbdir == null || dbdir.length() == 0)
				{
					dbdir = USER_DIR;
				}				
				if(dbdir.endsWith(FILE_SEPARATOR))
				{
					bkdir = dbdir + bkdir;	
				}
				else
				{
					bkdir = dbdir + FILE_SEPARATOR + bkdir;
				}
			}
		}
		config.fileClose();
		// The offline directory is always "offline" below the resolved backup root, for example
		// "/db/backup/offline".
		if(bkdir.endsWith(FILE_SEPARATOR))
		{
			bkdir = bkdir + OFFLINE_DIR;
		}
		else
		{
			bkdir = bkdir + FILE_SEPARATOR + OFFLINE_DIR;
		}
		return bkdir;
    }
    
    
    /**
     * Gets the first DB_BKDIR for database.
     *
     * @param dbName the db name
     * @return the string, else null
     */
    public static synchronized String getOnlineBackupDir(String dbName) {
    	String bkdir = null;
    	JdmConfig config = new JdmConfig();
		int rc = config.fileOpen(CONFIG_FILE, dbName, "r");
		if (rc != ZenveDexDef.RTN_OK) {
			System.out.println("Open dmconfig.ini error " + rc);
			return null;
		}
		/* get the first bkdir */
		String_array bkdir_sa = (String_array) config.getPara("DB_BKDIR", ZenveDexDef.MSTR_TYP);		
		if(bkdir_sa == null || bkdir_sa.content.length <= 0)
		{
			String dbdir = (String) config.getPara("DB_DBDIR", ZenveDexDef.CHAR_TYP);
			if(dbdir == null || dbdir.length() == 0)
			{
				dbdir = USER_DIR;
			}
			if(dbdir.endsWith(FILE_SEPARATOR))
			{
				bkdir = dbdir + DEFAULT_BACKUP_DIR;	
			}
			else
			{
				bkdir = dbdir + FILE_SEPARATOR + DEFAULT_BACKUP_DIR;
			}			
		}
		else
		{
			bkdir = bkdir_sa.content[0].toString().trim();
			if(bkdir.startsWith("/") || bkdir.startsWith("\\\\") || bkdir.indexOf(":") > 0)
			{
				// absolute path is kept as is
			}
			else
			{
				String dbdir = (String) config.getPara("DB_DBDIR", ZenveDexDef.CHAR_TYP);
				if(dbdir == null || dbdir.length() == 0)
				{
					dbdir = USER_DIR;
				}
				
				if(dbdir.endsWith(FILE_SEPARATOR))
				{
					bkdir = dbdir + bkdir;	
				}
				else
				{
					bkdir = dbdir + FILE_SEPARATOR + bkdir;
				}
			}
		}
		config.fileClose();
		return bkdir;
    }
    
    /**
     * Gets the first DB_BKDIR for database.
     * @param configFileFullPath the configuration file
     * @param dbName the db name
     * @return the string, else null
     */
    public static synchronized String getOnlineBackupDir(String configFileFullPath, String dbName) {
       	String bkdir = null;
       	JdmConfig config = new JdmConfig();
   		int rc = config.fileOpen(configFileFullPath, dbName, "r");
   		if (rc != ZenveDexDef.RTN_OK) {
   			System.out.println("Open " + configFileFullPath + " error " + rc);
   			return null;
   		}
   		/* get the first bkdir */
   		String_array bkdir_sa = (String_array) config.getPara("DB_BKDIR", ZenveDexDef.MSTR_TYP);		
   		if(bkdir_sa == null || bkdir_sa.content.length <= 0)
   		{
   			String dbdir = (String) config.getPara("DB_DBDIR", ZenveDexDef.CHAR_TYP);
			if(dbdir == null || dbdir.length() == 0)
			{
				dbdir = USER_DIR;
			}
			if(dbdir.endsWith(FILE_SEPARATOR))
			{
				bkdir = dbdir + DEFAULT_BACKUP_DIR;	
			}
			else
			{
				bkdir = dbdir + FILE_SEPARATOR + DEFAULT_BACKUP_DIR;
			}	
   		}
   		else
   		{
   			bkdir = bkdir_sa.content[0].toString().trim();
   			if(bkdir.startsWith("/") || bkdir.startsWith("\\\\") || bkdir.indexOf(":") > 0)
   			{
   				// absolute path is kept as is
   			}
   			else
   			{
   				String dbdir = (String) config.getPara("DB_DBDIR", ZenveDexDef.CHAR_TYP);
   				if(dbdir == null || dbdir.length() == 0)
   				{
   					dbdir = USER_DIR;
   				}				
   				
   				if(dbdir.endsWith(FILE_SEPARATOR))
   				{
   					bkdir = dbdir + bkdir;	
   				}
   				else
   				{
   					bkdir = dbdir + FILE_SEPARATOR + bkdir;
   				}
   			}
   		}
   		config.fileClose();
   		return bkdir;
    }
    
	/**
	 * Gets the first DB_BKDIR for database.
	 * 
	 * @param dbName
	 *            the db name
	 * @return the string, else null
	 * @throws SQLException
	 */
	public static synchronized String getOnlineBackupDir(String dbName,
			DatabaseConnection connection) throws SQLException {
		String bkdir = null;
		// get the first bkdir
		CallableStatement cstmt = connection.getDbConnection().prepareCall(
				"{call GETSYSTEMOPTION('BKDIR', ?)}");
		try {
			// The system option comes back in the single VARCHAR out parameter.
			cstmt.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmt.executeQuery();
			bkdir = cstmt.getString(1);
		} finally {
			cstmt.close();
		}
		if (bkdir == null) {
			return null;
		}
		bkdir = bkdir.trim();
		if (bkdir.length() == 0) {
			return null;
		}
		// A value in quotes may hold blanks, so the path ends at the closing quote; otherwise it
		// ends at the first blank, which drops any size that follows the path.
		char firstChar = bkdir.charAt(0);
		if (firstChar == '"') {
			String str1 = bkdir.substring(1);
			// A path is absolute if it starts with "/", starts with "\\", or has a drive colon at
			// index 1; any other path is joined to DB_DBDIR.
			if (str1.startsWith("/") || str1.startsWith("\\\\")
					|| str1.indexOf(":") == 1) {
				int position = str1.indexOf("\"");
				if (position != -1) {
					// The position is counted in str1, one character behind bkdir, so this keeps
					// the text between the quotes: for "\"C:\bk\" 100", position is 5 and the
					// result is C:\bk.
					bkdir = bkdir.substring(1, position + 1);
				}

			} else {
				int position = str1.indexOf("\"");
				if (position != -1) {
					bkdir = bkdir.substring(1, position + 1);
				}
				// The file is opened only for relative paths, which need DB_DBDIR as their base.
				JdmConfig config = new JdmConfig();
				int rc = config.fileOpen(CONFIG_FILE, dbName, "r");
				if (rc != ZenveDexDef.RTN_OK) {
					System.out.println("Open dmconfig.ini error " + rc);
					return null;
				}
				String dbdir = (String) config.getPara("DB_DBDIR", ZenveDexDef.CHAR_TYP);
				config.fileClose();
				if (dbdir == null || dbdir.length() == 0) {
					dbdir = USER_DIR;
				}
				if (dbdir.endsWith(FILE_SEPARATOR)) {
					bkdir = dbdir + bkdir;
				} else {
					bkdir = dbdir + FILE_SEPARATOR + bkdir;
				}
			}
		} else {
			if (bkdir.startsWith("/") || bkdir.startsWith("\\\\")
					|| bkdir.indexOf(":") == 1) {
				// For "/bk 500" the blank is at index 3 and the result is "/bk".
				int blankPosition = bkdir.indexOf(" ");
				if (blankPosition != -1) {
					bkdir = bkdir.substring(0, blankPosition);
				}

			} else {
				int blankPosition = bkdir.indexOf(" ");
				if (blankPosition != -1) {
					bkdir = bkdir.substring(0, blankPosition);
				}
				JdmConfig config = new JdmConfig();
				int rc = config.fileOpen(CONFIG_FILE, dbName, "r");
				if (rc != ZenveDexDef.RTN_OK) {
					System.out.println("Open dmconfig.ini error " + rc);
					return null;
				}
				String dbdir = (String) config.getPara("DB_DBDIR", ZenveDexDef.CHAR_TYP);
				config.fileClose();
				if (dbdir == null || dbdir.length() == 0) {
					dbdir = USER_DIR;
				}
				if (dbdir.endsWith(FILE_SEPARATOR)) {
					bkdir = dbdir + bkdir;
				} else {
					bkdir = dbdir + FILE_SEPARATOR + bkdir;
				}
			}
		}
		// Only the one trailing separator is removed, so "/bk/" becomes "/bk".
		if (bkdir != null && bkdir.endsWith(FILE_SEPARATOR)) {
			bkdir = bkdir.substring(0, bkdir.lastIndexOf(FILE_SEPARATOR));
		}
		return bkdir;
	}
    

    
    /**
     * Gets the default user id for database, if parameter not exists, return default user SYSADM.
     *
     * @param dbname the name of database
     * @return the string, else null or default user SYSADM
     */
    public static synchronized String getDefaultUser(String dbname)
    {
    	String user = getUserId(dbname);
    	if(user != null && user.length() > 0)
    	{
    		return user;
    	}
    	else
    	{
    		// Used when the section cannot be opened or has no DB_USRID.
    		return "SYSADM";
    	}
    }
    
    /**
     * Return all the databases declared in dmconfig.ini sections.
     *
     * @return the array list of databases
     */
    public static ArrayList<String> getAllDBNames() {
    	return getAllDBNames(CONFIG_FILE);
    }
    

    /**
     * Return all the databases declared in non-default configuration file dmconfig.ini sections.
     *
     * @param fileName the non-default configuration file
     * @return the array list
     */
    public static ArrayList<String> getAllDBNames(String fileName) {
    	JdmConfig config = new JdmConfig();
    	// Flag 0 asks for every section, while getLocalDBNames passes 1.
    	ArrayList<String> dbNameList = config.fileScan(fileName, 0);
    	return dbNameList;
    }    
    
    /**
     * Return the databases declared whose DB_SVADR parameters are on the
     * local IP.
     *
     * @return the local db names
     */
    public static ArrayList<String> getLocalDBNames() {
    	return getLocalDBNames(CONFIG_FILE);
    }
    
    /**
     * Return the databases declared in the non-default configuration file whose DB_SVADR parameters are on the
     * local IP.
     * @param fileName the non-default configuration file
     * @return the local db names
     */
    public static ArrayList<String> getLocalDBNames(String fileName) {
    	JdmConfig config = new JdmConfig();
    	ArrayList<String> dbNameList = config.fileScan(fileName, 1);
    	return dbNameList;
    }
    
    /**
     * Gets the database names whose DB_SVADR parameters are on the
     * local IP (onlylocalhost == true) or all databases declared.
     * @param filename the configuration file
     * @param onlyLocalHost 
     *
     * @return the all local db names
     */
    public static synchronized Vector getDatabaseNames(String filename, boolean onlyLocalHost) {
    	return getDatabaseNames(filename, onlyLocalHost, false);
    }

    public static synchronized Vector getDatabaseNames(String filename, boolean onlyLocalHost, boolean onlyClientServer) {
		JdmConfig config = new JdmConfig();
		Vector v = config.fileScan(filename);
		if (v == null) {
			return new Vector();
		}
		int i = 0;
		int j = -1;
		while (i < v.size()) {
			String current = (String) v.elementAt(i);
			if (onlyLocalHost && !config.isLocalHost(filename, current)) {
				v.removeElementAt(i);
				continue;
			}
			// A section that fails to open counts as a terminal server here, so with
			// onlyClientServer it is dropped as well.
			if (onlyClientServer && config.isTerminalServer(filename, current)) {
				v.removeElementAt(i);
				continue;
			}
			// Later copies of the current name are removed, so the first occurrence keeps its
			// place; since the search starts at i + 1, any match is above zero.
			while ((j = v.indexOf(current, i + 1)) > 0) {
				v.removeElementAt(j);
			}
			i++;
		}

		String next = null;
		String previous = null;
		int size = v.size();
		// A bubble sort that ignores case, so "db1" and "DB2" sort next to each other.
		for (int x = size; x >= 1; x--) {
			for (int y = 1; y < x; y++) {
				previous = (String) v.elementAt(y - 1);
				next = (String) v.elementAt(y);
				if (previous.compareToIgnoreCase(next) > 0) {
					v.setElementAt(next, y - 1);
					v.setElementAt(previous, y);
				}
			}
		}
		return v;
	}    
    
    /**
     * Gets the local IPv4 addresses.
     * 
     * @param isup -- not used
     * @return the local ip address list
     */
    public static List<String> getLocalIP(boolean isup) {
    	String ip = "";
    	List<String> localIpAddress= new ArrayList<String>();
    	Enumeration<?> e1;
		try {
			e1 = NetworkInterface.getNetworkInterfaces();
	    	while (e1.hasMoreElements()) {
	    		
	    		NetworkInterface ni = (NetworkInterface) e1.nextElement();
	    		Enumeration<?> e2 = ni.getInetAddresses();
	    		while (e2.hasMoreElements()) {
	    			InetAddress ineta = (InetAddress) e2.nextElement();
	    			// Addresses containing a colon are IPv6 and are skipped, so only IPv4
	    			// addresses are kept.
	    			if (ineta.getHostAddress().indexOf(":") != -1)
					{
						continue;
					}
	    			ip = ineta.getHostAddress();
	    			localIpAddress.add(ip);
	    		}
	    	}
			
		} catch (SocketException e) {
			e.printStackTrace();
		}    	
    	return localIpAddress;
    }
    
    /**
     * Initial local host information
     * 
     */
    public void initialLocalHostInfo() {
    	initialLocalHostInfo(true);
    }
    
    public void initialLocalHostInfo(boolean isup) {
    	try {
			// The addresses are stored before the host name lookup, so a failed name lookup still
			// keeps the address list.
			localIpAddress = getLocalIP(isup);
			InetAddress ia= InetAddress.getLocalHost();
			localHostName = ia.getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
    }    
    
    /**
     * Internal solution about the current database library whether installed on local client host. 
     * @param dbname
     * @return true, if the server address of the opened section is local
     */
	public boolean isLocal(String dbname) {
		String svAdr = "";
		// isLocal reads from the section this instance already has open and then closes it, so it
		// must follow a successful fileOpen.
		String svr_address = (String) getPara("DB_SVADR", ZenveDexDef.CHAR_TYP);
		fileClose();
		// A section without a server address counts as local, as do the loopback names and this
		// host's own name.
		if (svr_address == null
				|| svr_address.equalsIgnoreCase(localHostName)
				|| svr_address.equalsIgnoreCase("localhost")
				|| svr_address.equalsIgnoreCase("127.0.0.1")
				)
		{
			return true; // If it has no value, the db is local.
		}
		ListIterator<String> iter = localIpAddress.listIterator();
		while (iter.hasNext()) {
			svAdr = iter.next();
			// The address must match one of the IPv4 addresses collected at startup.
			if (svr_address.equalsIgnoreCase(svAdr))
			{
				return true;
			}			
		}

		return false;
	}    
    
    /**
     * Database is local or not.
     *
     * @param dbname the dbname
     * @return true, if is local host
     */
    public synchronized boolean isLocalHost(String dbname) {
    	return isLocalHost(CONFIG_FILE, dbname);
    }

    /**
     * Database is local or not
     *
     * @param dbname the dbname
     * @return true, if is local host
     */
    public synchronized boolean isLocalHost(String filename, String dbname) {
		int rc = fileOpen(filename, dbname, "r");
		if (rc != 0) {
			return false;
		}
		return isLocal(dbname);
	}    
    
    /**
     * If database is terminal in server or not.
     *
     * @param dbname the dbname
     * @return true, if is terminal server; false, if is a server host
     */
    public synchronized boolean isTerminalServer(String dbname) {
    	return isTerminalServer(CONFIG_FILE, dbname);
    }
    
    /**
     * If database is terminal in server or not
     *
     * @param dbname the dbname
     * @return true, if is terminal server; false, if is a server host
     */
    public synchronized boolean isTerminalServer(String filename, String dbname) {
    	int rc = fileOpen(filename, dbname, "r");
		// A section that cannot be opened is reported as a terminal server.
		if(rc != 0) {
			return true;
		}
	    String svr_address = (String) getPara("DB_SVADR", ZenveDexDef.CHAR_TYP);
	    fileClose();	  

        // An empty or missing DB_SVADR means a terminal server.
        if(svr_address == null || svr_address.length() <= 0)
        {
        	return true;
        }
        else
        {
        	return false;
        }
    }

    /**
     * get full path of config file.
     *
     * @param filename -- configure file name
     * @return the string -- real path of relative path
     */    
    public synchronized String filePath(String filename) {
    	byte[] filepath = new byte[2048];
    	cfun.procFilePath(filename.getBytes(), filepath);
    	// The path comes back in a 2048-byte buffer and is trimmed of its NUL padding.
    	return (new String(filepath)).trim();
    }
    
    /**
     * Scan all the sections of the config file.
     *
     * @param filename -- configure file name
     * @return the vector -- all section names, otherwise null
     */
    public synchronized Vector fileScan(String filename) {
		int count[] = new int[1];
	    byte b[] = null;
        int e = 100;
        int rc = 0;
        // grow the buffer until it holds all section names
        while (true) {
            count[0] = e;
            // Each section name takes a fixed 129-byte slot, and count carries the slot capacity
            // in and the number of names found out.
            b = new byte[e * 129];
            rc = cfun.procFileScan(filename.getBytes(), b, count, 0);
            if (rc != 0) {
                return null;
            }

            // A file with no sections gives null, not an empty vector, the same as a native error.
            if (count[0] == 0) {
              return null;
            }

            // A count equal to the capacity may mean the buffer filled up, so the scan is repeated
            // with ten times as many slots: 100, then 1000, then 10000.
            if (count[0] != e) {
              break;
            }

            e *= 10;
        }
    	Vector v = new Vector();
    	for (int i = 0; i < count[0]; i++) {
            String name = new String(b, i * 129, 129).trim();
            // The common option section is not a database and is left out; this overload compares
            // case-sensitively, the ArrayList overload ignores case.
            if (name.compareTo("DM_COMMON_OPTION") != 0)
                v.addElement(name.trim());
        }

        return v;
    }
    
    /**
     * Scan all the sections of the config file.
     *
     * @param filename -- configure file name
     * @param fLocal -- get all macthes sections
     * @return the sections list
     */
    public synchronized ArrayList<String> fileScan(String filename, int fLocal) {
		int[] count = new int[1];
	    byte b[] = null;
        int e = 100;
        int rc = 0;
        while (true) {
            count[0] = e;
            b = new byte[e * 129];

            rc = cfun.procFileScan(filename.getBytes(), b, count, fLocal);
            if (rc != 0) {
                return null;
            }

            if (count[0] == 0) {
              return null;
            }

            if (count[0] != e) {
              break;
            }

            e *= 10;
        }
        ArrayList<String> dbNameList = new ArrayList<String>();
        for(int i = 0; i < count[0]; i++) {
    	    String name = new String(b, i * 129, 129).trim();
			if (!name.equalsIgnoreCase("DM_COMMON_OPTION")) {
			    dbNameList.add(name.trim());
			}
        }
        // Unlike the Vector overload, the result here is sorted by SortUt.
        SortUt.sort(dbNameList);
        return dbNameList;
	}

    /**
     * Create a section in the config file.
     *
     * @param filename the file name
     * @param dbname the db name
     * @return the int -- result code
     */
    public synchronized int create(String filename, String dbname) {
		int rc = cfun.procCreate(filename.getBytes(), dbname.getBytes());
		if( rc != 0 ) {
	    	System.out.println("Error procCreate new section " + dbname + " in config file " + filename);
		}
		return rc;
    }
    
    /**
     * get username of db
     * @param dbname
     * @return username
     */
    public static synchronized String getUserId(String dbname)
    {
        JdmConfig config = new JdmConfig();
        int rc = config.fileOpen(CONFIG_FILE,dbname,"r");
        String username = null;
        
        // The file is closed only after a successful open; a failed open prints a message and
        // returns null.
        if(rc == 0) {
            username = (String)(config.getPara("DB_USRID", ZenveDexDef.CHAR_TYP));
            config.fileClose();
        }
        else
        {
            System.out.println("Error open dmconfig.ini via JdmConfig");
        }
        return username;
    }
    
    /**
     * File open.
     *
     * @param filename the filename
     * @param dbname the dbname
     * @param options --- "r" or "r+"
     * @return the int -- result code
     */
    public synchronized int fileOpen(String filename, String dbname, String options) {
		// Each open replaces the handle, so a handle from an earlier open on this instance is
		// dropped without being closed.
		handle = new long[2];
		byte[] hBuf = new byte[2048]; /* fpath */
		// The lock test and set happen under the class monitor, the same one the static
		// synchronized methods use, so two instances cannot both pass the check and both open for
		// "r+".
		synchronized(JdmConfig.class) {
			// Only one "r+" open may be active across all instances; a second one gets -1 without
			// reaching the native library, while "r" opens are never refused.
			if(options.equals("r+") && isFileLock == true)
			{
				return -1;
			}
			int rc = cfun.procFileOpen(handle, hBuf, filename.getBytes(), dbname.getBytes(), options.getBytes());
			if( rc != 0 ) {
				System.out.println("Error procFileOpen section " + dbname + " in config file " + filename);
			}
			else if(options.equals("r+"))
			{
				isFileLock = true;
				// The static flag says the lock is taken; this per-instance flag records who owns
				// it, so fileClose on any other instance leaves the lock in place.
				holdsFileLock = true;
			}
			return rc;
		}
	}

    /**
     * Gets the existing keys in opened section.
     *
     * @return keys lists
     */
    public synchronized ArrayList<String> getExistKeys() {
        ArrayList<String> keys = new ArrayList<String>();
		int LEN = 2048;
        byte keyBuf[] = null;
        if (handle == null)
        {
            return keys;
        }
        int rc =0;
        String key = "";
        while(rc == 0)
        {
            keyBuf = new byte[LEN];
            // A nonzero code ends the scan; the buffer is new each time, so text from the previous
            // key is never left behind.
            rc = cfun.procGetNextKey(handle, keyBuf, LEN);
        	key = (new String(keyBuf)).trim();
            if(key.length() > 0)
            {
                // Keys are lowercased, so lookups against this list must lowercase too.
                keys.add(key.toLowerCase());                
            }
        }
        return keys;
    }

    /**
     * Gets the existing lines in the opened section.
     *
     * @return line list
     */
    public synchronized ArrayList<String> getExistLines() {
        ArrayList<String> lines = new ArrayList<String>();
		int LEN = 2048;
        byte lineBuf[] = null;
        if (handle == null)
        {
            return lines;
        }
        int rc =0;
        String line = "";
        while(rc == 0)
        {
            lineBuf = new byte[LEN];
            // Lines are kept as read, apart from trimming, and blank lines are dropped.
            rc = cfun.procGetNextLine(handle, lineBuf, LEN);
        	line = (new String(lineBuf)).trim();
            if(line.length() > 0)
            {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Gets the value of dynamic type parameters in the shared object, 
     * please notice deref the return value and make it to automatical 
     * GC. Notices: the length of String value is set to 256.
     *
     * @param variable the variable name
     * @param type the value type
     * @return the value of variable
     */
    public synchronized Object getPara(String variable, int type) {
    	return getPara(variable, type, 0);
    }

    /**
     * Gets the value of dynamic type parameters in the shared object, 
     * please notice deref the return value and make it to automatical GC.
     *
     * @param variable the variable name
     * @param type the type of value
     * @param size the length of value
     * @return the variable value
     */
    public synchronized Object getPara(String variable, int type, int size) {
		// A section must be open first; after fileClose this also returns null.
		if (handle == null) {
	         System.out.println("handle is null, fileOpen is required.");
             return null;
		}
        Object value = null;
        int rc = 0;
        int i_number[] = null;
        long l_number[] = null;
        int range = 8;
        switch (type) {
            case ZenveDexDef.INT_TYP:
            case ZenveDexDef.BOOLEAN_TYP:
            case ZenveDexDef.INTERVL_TYP:
                i_number = new int[1];
                rc = cfun.procGetParaInt(handle, variable.getBytes(), i_number, type);
                if(rc != 0) {
                	System.out.println("procGetParaInt return rc = " + rc);
                } else {
                	if(type == ZenveDexDef.INT_TYP)
                		value = new Integer(i_number[0]);
                	else if(type == ZenveDexDef.BOOLEAN_TYP)
                		value = new Boolean(i_number[0] == 1);
                    else if(type == ZenveDexDef.INTERVL_TYP)
                        value = new Integer(i_number[0]);
                }
                break;
            case ZenveDexDef.TIME_TYP:
                l_number = new long[1];
                rc = cfun.procGetParaLong(handle, variable.getBytes(), l_number, type);
                if(rc == 0) value = new Long(l_number[0]);
                break;
            case ZenveDexDef.DBF_TYP:
            case ZenveDexDef.BBF_TYP:
            case ZenveDexDef.TMPF_TYP:
                if(size <= 0) size = 256;
                byte dbf[] = new byte[size];
                rc = cfun.procGetPara(handle, variable.getBytes(), dbf, type, size);
                // Native buffers are filled with NUL bytes, and trim removes them together with
                // spaces.
                if(rc == 0) value = (new String(dbf, 0, size)).trim();
                break;
            case ZenveDexDef.RVAL_TYP:
                if(size <= 0) size = 1024;
                byte r_buf[] = new byte[size];
                rc = cfun.procGetPara(handle, variable.getBytes(), r_buf, type, size);
                if(rc == 0) value = (new String(r_buf, 0, size)).trim();
                break;
            case ZenveDexDef.MSTR_TYP:
                // Backup directory lists get 64 slots, other multi-string parameters 8 slots, and
                // each slot is 256 bytes.
                if(variable.equalsIgnoreCase("DB_BKDIR") || variable.equalsIgnoreCase("DB_BKODR"))
                {
                    size = 64 * 256;
                    range = 64;
                }
                else
                {
                    size = 2048;
                    range = 8;
                }
                byte j_buf[] = new byte[size];
                rc = cfun.procGetPara(handle, variable.getBytes(), j_buf, type, size);
                if(rc == 0) {
                    String[] files = new String[range];
                    for(int i = 0; i < range; i++) {
                        // Each slot is trimmed, which also strips NUL padding, so unused slots
                        // come back as empty strings.
                        files[i] = (new String(j_buf, i * 256, 256)).trim();
                    }
                    value = new String_array(files);
                }
                break;
            case ZenveDexDef.ADRARRY_TYP:
		byte address[] = new byte[256 * 256];
		int portnum[] = new int[256];
		rc = cfun.procGetParaAdrArray(handle, variable.getBytes(), address, portnum);
		if (rc == 0) {
		    String addr[] = new String[256];
		    for (int i = 0; i < 256; i++)
			addr[i] = (new String(address, i * 256, 256)).trim();
		    value = new Address_array(addr, portnum);
		}
		break;
            case ZenveDexDef.FILE_TYP:
                byte fname[] = new byte[LEN_FNAME];
                byte pagenum[] = new byte[LEN_FNAME];
                int offset[] = new int[1];
                rc = cfun.procGetParaFile(handle, variable.getBytes(), fname, pagenum, offset);
                if (rc == 0) value = new Logical_file(variable, (new String(fname, 0, LEN_FNAME)).trim(), (new String(pagenum, 0, LEN_FNAME)).trim(), offset[0]);
                break;
            default:
                if(size <= 0) size = 1024;
                byte buff[] = new byte[size];
                // Types without their own case are read as plain character values.
                rc = cfun.procGetPara(handle, variable.getBytes(), buff, ZenveDexDef.CHAR_TYP, size);
                if(rc == 0) value = (new String(buff, 0, size)).trim();
                break;
        }

        // Any native failure gives null, whatever the type, so callers cannot tell an absent
        // parameter from a read error.
        if( rc != 0 ) {
            return null;
        }

    	return value;
    }

    /**
     * File close.
     *
     * @return the int -- result code
     */
    public synchronized int fileClose() {
		// The handle is cleared even when the native close fails, so later getPara and insertPara
		// calls on this instance return their no-handle results.
		int rc = cfun.procFileClose(handle);
		handle = null;
		synchronized(JdmConfig.class) {
			// Only the owning instance may clear the shared lock; without this check, closing a
			// read-only instance would release another instance's "r+" lock.
			if(holdsFileLock)
				isFileLock = false;
			holdsFileLock = false;
		}
		return rc;
    }
    
    /**
     * Insert a parameter into the opened section.
     *
     * @param variable the variable name
     * @param value the value of parameter
     * @param type the type of parameter
     * @return the int -- result code
     */
    public synchronized int insertPara(String variable, Object value, int type) {
    	if (handle == null) {
             System.out.println("handle is null, fileOpen is required.");
             return -1;
    	}
    	if(value == null) {
             System.out.println("insert parameter value is null");
             return -2;
    	}
        int rc = 0;
        switch (type) {
            case ZenveDexDef.INT_TYP:
                // The value is parsed from its string form, so a non-numeric value throws
                // NumberFormatException.
                Integer objI = new Integer(value.toString());
                int i_value = objI.intValue();
                rc = cfun.procInsertInt(handle, variable.getBytes(), i_value, type);
                break;
            case ZenveDexDef.BOOLEAN_TYP:
                // Booleans are stored as integers 1 or 0, matching the test against 1 in getPara.
                int b_value = (((Boolean)(value)).booleanValue() == true) ? 1 : 0;
                rc = cfun.procInsertInt(handle, variable.getBytes(), b_value, ZenveDexDef.INT_TYP);
                break;
	        case ZenveDexDef.MSTR_TYP:
	        	// A value that is not a String_array writes nothing, and the method returns 0.
	        	if(!(value instanceof String_array))
	        	{
	        		break;
	        	}
	        	String_array sa = ((String_array)(value));
	        	byte m_buff[] = sa.toBytes();
	        rc = cfun.procInsert(handle, variable.getBytes(), m_buff, ZenveDexDef.MSTR_TYP, sa.size());
	        	break;
            case ZenveDexDef.FILE_TYP:
        	    String fname = ((Logical_file)(value)).getFilename();
		    // A file name with a blank after its first character is quoted so the blank does not
		    // split the value; a name already quoted is left alone.
		    if (fname.indexOf(" ") > 0 && !fname.startsWith("\""))
			fname = "\""+fname+"\"";
        	    String pagenum = ((Logical_file)(value)).getPagenum();
        	    int offset = ((Logical_file)(value)).getOffset();
        	    rc = cfun.procInsertFile(handle, variable.getBytes(), fname.getBytes(), pagenum.getBytes(), offset);
        	    break;
            default:
            	String vstr = value.toString();
	        	byte buff[] = vstr.getBytes();
	        	rc = cfun.procInsert(handle, variable.getBytes(), buff, type, buff.length);
            	break;
        }

        return rc;
    }

    /**
     * Gets the formatted backup name from the native library.
     * @param dbname
     * @param bkid
     * @param filename
     * @param full_bk_id_time
     * @return the backup name, else null
     */    
    public synchronized String getFormatBackupName(String dbname, int bkid, String filename, int full_bk_id_time) {
        byte[] bkname = new byte[256];
        byte[] db = dbname.getBytes();
        int dblength = db.length;
        // The name's length is given in bytes, which differs from its character count for
        // non-ASCII names.
        int rc = cfun.getFormatBackupName(db, dblength, bkid, filename.getBytes(), bkname, full_bk_id_time);
        // The 256-byte result is trimmed, and a nonzero code gives null.
        return (rc == 0) ? ((new String(bkname)).trim()) : null; 	
    }
    
    /**
     * Delete the variable of the file in the current section.
     *
     * @param variable the variable name
     * @param flag the delete flag passed to the native library
     * @return the int -- result code
     */
    public synchronized int procDelete(String variable, int flag)
    {
    	if(handle == null) return -1;
	    int rc = cfun.procDelete(handle, variable.getBytes(), flag);
    	return rc;
    }
    
    /**
     * Adm setTerminalServer
     *
     * @param flag -- choice of setting terminal server on or off.
     * @param name
     * @param svr_address
     * @param svr_portnum
     */
    public static void setTerminalServer(boolean flag, String name,  String svr_address, Integer svr_portnum)
    {
	JdmConfig config = new JdmConfig();
	
	if(flag)
	{
		// Opening with "r+" fails while another instance holds the lock, and then nothing changes
		// and no message is printed.
		int rc = config.fileOpen(CONFIG_FILE,name,"r+");
		if(rc != 0){
	    	return;
		}
		// Removing the address and port makes isTerminalServer report true for this section.
		config.procDelete("DB_SVADR", 0);
		config.procDelete("DB_PTNUM", 0);
		config.fileClose();
		System.out.println("set terminal server on!");
    }
    else
    {
	    int rc = config.fileOpen(CONFIG_FILE,name,"r+");
		if(rc != 0){
	    	return;
		}
		// Writing the address and port makes isTerminalServer report false for this section.
		config.insertPara("DB_SVADR", svr_address, ZenveDexDef.CHAR_TYP);
		config.insertPara("DB_PTNUM", svr_portnum, ZenveDexDef.INT_TYP);
		config.fileClose();
		System.out.println("set terminal server off!");
    }
}
    
    /**
     * Gets the string array of str.
     * @param bkdir
     * @return String[] -- string[0]:db1,string[1]:db2...
     */
    public static String[] getBkdirStringArray(String bkdir)
    {
    	String[] sa = null;
    	List list = parseBkdir(bkdir);
    	// An empty or unparsable value gives null rather than an empty array.
    	if(list == null || list.size() == 0) {
    		return null;
    	}
    	sa = new String[list.size()];
    	for(int i = 0; i < list.size(); i++) {
    		sa[i] = String.valueOf(list.get(i));
    	}
    	return sa;
    }
    
    /**
     * Parses the bkdir.
     *
     * @param bkdir the bkdir
     * @return the array list
     */
    private static ArrayList parseBkdir(String bkdir)
    {
    	ArrayList list = new ArrayList();
    	// A null argument throws NullPointerException, and an empty string gives an empty list.
    	while(bkdir.length() != 0)
    	{
    		// Quoted text becomes one token with the quotes removed, and the rest splits on
    		// whitespace: "\"C:\My Bk\" 100 /b2 -1" gives [C:\My Bk, 100, /b2, -1].
    		int index = bkdir.indexOf("\"");
    		if(index == 0)
    		{
    			int secondMark = bkdir.indexOf("\"", 1);
    			// An unterminated quote makes the whole value unparsable, and callers treat null
    			// as illegal.
    			if(secondMark < 0)
    				return null;
    			String tmpStr = bkdir.substring(1, secondMark);
    			list.add(tmpStr);
    			bkdir = bkdir.substring(secondMark+1);          
    		}
    		else if(index > 0) {
    			String tmpStr = bkdir.substring(0, index);
    			String[] sa = tmpStr.split("\\s");
    			for(int i = 0; i < sa.length; i ++) {
    				if(sa[i].trim().length() > 0) {
    					list.add(sa[i]);
    				}
    			}
    			bkdir = bkdir.substring(index);
    		} else {
    			String[] sa = bkdir.split("\\s");
    			for(int i = 0; i < sa.length; i ++) {
    				if(sa[i].trim().length() > 0) {
    					list.add(sa[i]);
    				}
    			}
    			bkdir = "";
    		}
    	}
    	return list;
    }
    
    /**
     * Checks if is legal bkdir.
     * @param bkdir
     * @return true --if is a legal bkdir
     */

    public static boolean isLegalBkdir(String bkdir)
    {
    	boolean ret = true;
        List list = parseBkdir(bkdir);
        if(list == null)
            return false;
        int len = list.size();
        for(int i = 0; i < len; i++)
        {
            // Tokens alternate: even positions are directories and odd positions are sizes.
            if(i%2 == 0)
            {
                String path = (String)list.get(i);
                File file = new File(path);
                if(file.exists())//is existing path should be a directory
                {
                    if(file.isDirectory())
                    {
                        ret = true;
                    }
                    else
                    {
                        ret = false;
                    }
                }
                else
                {
                    // This finds the highest missing ancestor, so the trial mkdirs can be undone
                    // right up to it without touching any directory that existed before.
                    File top = file.getAbsoluteFile();//first missing directory
                    while(top.getParentFile() != null && !top.getParentFile().exists())
                        top = top.getParentFile();
                    // A missing path is legal only if it can be created; the directories made by
                    // the test are removed again.
                    ret = file.mkdirs();//path being tested whether be  built
                    if(ret)
                    {
                        // Directories are deleted from the deepest one upward; each is empty by
                        // then because only this chain was created.
                        for(File dir = file.getAbsoluteFile(); !dir.equals(top); dir = dir.getParentFile())
                            dir.delete();
                        top.delete();
                    }
                }
            }
            else
            {
                try{
                    int size = Integer.parseInt((String)list.get(i));
                    // The size must be an integer of at least -1.
                    ret = (size == -1 || size >= 0);
                }catch(Exception e)
                {
                    ret = false;
                }
            }
            if(!ret)
            {
                return false;
            }
        }
        return ret;
    }
    
    public static void main(String[] args) {
    	JdmConfig dmconfig = new JdmConfig();
    	dmconfig.fileOpen("dmconfig.ini", "DB5", "r");
    	dmconfig.getExistKeys();
    	dmconfig.fileClose();
    }
}
