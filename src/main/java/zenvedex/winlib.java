/*
 * Bridges Java to the native dmjdbaut library for Windows registry access, NT service control,
 * command execution and database start-up. Each wrapper converts its String arguments to bytes
 * with the platform default charset and forwards them to a native method. It returns either the
 * native code or text read from a result buffer. Registry handles travel in one-element int arrays
 * that OpenKey or CreateKey fill and later calls read. The ODBC helpers chain these wrappers:
 * setRegistryKeys reads the driver path, setODBCRegistryKeys writes a data source,
 * removeRegistryKey deletes one and getDataSourceNames lists them.
 */
package zenvedex;

import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;

import java.util.Vector;

public class winlib {
    /**
     * The field is static, so each construction that takes the other prefix changes the driver
     * name for every user of the class.
     */
    static public String DBMAKER_ODBC_DRIVER = "DBMaker " + VersionManager.getVersion().trim() + " Driver";

    public winlib() {
	try {
	    if (!LocaleManager.getIsDBMaker())
		DBMAKER_ODBC_DRIVER = "DBMaster " + VersionManager.getVersion().trim() + " Driver";
            // A load failure is only printed. Any later native call then throws
            // UnsatisfiedLinkError.
            System.loadLibrary("dmjdbaut");
	} catch (UnsatisfiedLinkError e) {
            System.out.println("error loadlibrary dmjdbaut");
    	}
    }

    /**
     * phKey[0] receives the opened handle. The same array is then passed to QueryValue, SetValue,
     * DeleteValue and CloseKey.
     */
    public int OpenKey(int hKey, String key, int[] phKey) {
	byte[] key1 = key.getBytes();
	return RegOpenKeyEx(hKey, key1, phKey);
    }

    public int CreateKey(int hKey, String key, int[] phKey) {
	byte[] key1 = key.getBytes();
	return RegCreateKeyEx(hKey, key1, phKey);
    }

    public int QueryValue(int[] phKey, String variable, int type, byte[] buffer, int[] size) {
	byte[] variableBytes = variable.getBytes();
	return RegQueryValueEx(phKey, variableBytes, type, buffer, size);
    }

    public int SetValue(int[] phKey, String variable, int type, byte[] buffer, int size) {
	byte[] variableBytes = variable.getBytes();
	return RegSetValueEx(phKey, variableBytes, type, buffer, size);
    }

    public int CloseKey(int[] phKey) {
	return RegCloseKey(phKey);
    }

    public int DeleteKey(int hKey, String key) {
	byte[] key1 = key.getBytes();
	return RegDeleteKey(hKey, key1);
    }

    public int DeleteValue(int[] phKey, String variable) {
	byte[] variableBytes = variable.getBytes();
	return RegDeleteValue(phKey, variableBytes);
    }

    public String exec(String command, int option) {
	// The native side writes into this 1024-byte buffer. trim removes the unused zero bytes at the
	// end.
	byte[] result = new byte[1024];
	byte[] cmd = command.getBytes();
	winExec(cmd, option, result);
	return (new String(result)).trim();
    }

    public String StartDatabase(String dbname, String user, String password, DBAResourceBundle res) {
	byte[] result = new byte[1024];
	byte[] dbname1 = dbname.getBytes();
	byte[] user1 = user.getBytes();
	byte[] password1 = password.getBytes();
	int rc;
	rc = startDB(dbname1, user1, password1, result);
	// Return codes 0, 2, 3 and 11 map to localized server-start errors. Any other code returns the
	// buffer text. If the code is not 32, the difference is appended, for example 35 gives " (3)".
	switch (rc) {
	case 0:
		    return (res.getString("dmserver_out_of_memory") + " [ dmserver.exe ]");
	case 2:
		    return (res.getString("dmserver_file_was_not_found") + " [ dmserver.exe ] ");
	case 3:
		    return (res.getString("dmserver_path_was_not_found") + " [ dmserver.exe ]");
	case 11:
		    return (res.getString("dmserver_file_is_invalid") + " [ dmserver.exe ]");
	default:
	    String strState = (new String(result)).trim();
	    if(rc!=32)
		strState += " ("+Integer.toString(rc-32)+")";
	    return (strState);
        }
    }

    public int getServiceNames(Vector v) {
	// The native fills up to 100 fixed 128-byte name slots. size[0] goes in as the capacity and is
	// read back as the count. Slot i starts at byte i*128, so the third name is at bytes 256 to
	// 383.
	byte[] buff = new byte[128 * 100];
	int size[] = new int[1];
	size[0] = 100;
	int rc = GetNTService(buff, size);
	// On a nonzero code the Vector is left untouched.
	if (rc != 0)
            return rc;
	for (int i = 0; i < size[0]; i++) {
	    String name = new String(buff, i * 128, 128);
	    v.addElement(name.trim());
	}
	return rc;
    }

    public int removeService(String dbname) {
	byte[] dbname1 = dbname.getBytes();
	return RemoveNTService(dbname1);
    }

    public int installService(String dbname, String password, int startmode) {
	byte[] dbname1 = dbname.getBytes();
	byte[] password1 = password.getBytes();
	return InstallNTService(dbname1, password1, startmode);
    }

    public int getDataSourceNames(Vector v) {
	int[] phKey = new int[1];
	// HKEY_CURRENT_USER
	int rc = OpenKey(-2147483647, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", phKey);
	if (rc == 0) {
	    int index = 0;
	    // Entries are read by increasing index until the native returns anything but RTN_OK, which
	    // ends the loop and closes the key. Both roots append to the same Vector, so a name
	    // present in both appears twice.
	    for ( ; ; ) {
		DataSource ds = new DataSource();
		rc = getDataSource(phKey, index, ds);
		if (rc != ZenveDexDef.RTN_OK) {
		    rc = CloseKey(phKey);
		    break;
		}
		v.addElement(ds);
		index++;
	    }
	} else {
	    System.out.println("can't RegOpenKeyEx SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources");
        }
	// HKEY_LOCAL_MACHINE
	rc = OpenKey(-2147483646, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", phKey);
	if (rc == 0) {
	    int index = 0;
	    for ( ; ; ) {
		DataSource ds = new DataSource();
		rc = getDataSource(phKey, index, ds);
		if (rc != ZenveDexDef.RTN_OK) {
		    rc = CloseKey(phKey);
		    break;
		}
		v.addElement(ds);
		index++;
	    }
            return rc;
	} else {
	    System.out.println("can't RegOpenKeyEx SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources");
        }
	return rc;
    }

    /**
     * Adds dbname to the data-source list under the given root with the driver name as its value.
     * It then creates a key named after dbname holding the settings. Only failing to open the list
     * key returns false.
     */
    public boolean setODBCRegistryKeys(int key, byte[] driver, String dbname, String dbdir, String svr_address, String svr_port) {
	int[] phKey = new int[1];
	int rc = OpenKey(key, "Software\\ODBC\\ODBC.INI\\ODBC Data Sources", phKey);
	if (rc != 0) {
	    System.out.println("can't RegOpenKeyEx Software\\ODBC\\ODBC.INI\\ODBC Data Sources");
	    return false;
	}
	// value type 1 is REG_SZ
	rc = SetValue(phKey, dbname, 1, DBMAKER_ODBC_DRIVER.getBytes(), DBMAKER_ODBC_DRIVER.length());
	if (rc != 0)
	    System.out.println("error SetValue variable=" + dbname + " driver=" + DBMAKER_ODBC_DRIVER);
	CloseKey(phKey);

	// CreateKey refills the same phKey array that was just closed.
	rc = CreateKey(key, "Software\\ODBC\\ODBC.INI\\" + dbname, phKey);

	rc = SetValue(phKey, "DB_DbDir", 1, dbdir.getBytes(), dbdir.getBytes().length);

	// A non-empty server address writes client/server entries. An empty address writes a
	// single-user type.
	if(svr_address!=null && svr_address.length()>0) {
		String str = "Server";
		rc = SetValue(phKey, "DB_DbRole", 1, str.getBytes(), str.length());
		str = "ClientServer";
		rc = SetValue(phKey, "DB_DbType", 1, str.getBytes(), str.length());
		rc = SetValue(phKey, "DB_SvAdr", 1, svr_address.getBytes(), svr_address.getBytes().length);
		rc = SetValue(phKey, "DB_PtNum", 1, svr_port.getBytes(), svr_port.length());
	}
	else {
		String str = "SingleUser";
		rc = SetValue(phKey, "DB_DbType", 1, str.getBytes(), str.length());
	}

	rc = SetValue(phKey, "DB_UsrID", 1, new byte[0], 0);
	rc = SetValue(phKey, "Description", 1, new byte[0], 0);
	// driver holds the path that setRegistryKeys read from the driver's ODBCINST.INI key.
	rc = SetValue(phKey, "Driver", 1, driver, 1024);
	rc = CloseKey(phKey);

	return true;
    }

    public boolean setRegistryKeys(String dbname, String dbdir, String svr_address, String svr_port) {
	// dbname is the only required argument. A null directory, address or port becomes an empty
	// string, so a null address selects the single-user branch.
	if (dbname == null) {
	    System.out.println("dbname is required");
	    return false;
        }
	int[] phKey = new int[1];
	// HKEY_LOCAL_MACHINE
	int rc = OpenKey(-2147483646, "SOFTWARE\\ODBC\\ODBCINST.INI\\" + DBMAKER_ODBC_DRIVER, phKey);
	if (rc != 0) {
	    System.out.println("can't RegOpenKeyEx SOFTWARE\\ODBC\\ODBCINST.INI\\" + DBMAKER_ODBC_DRIVER);
	    return false;
	}
	byte[] driver = new byte[1024];
	int[] size = new int[1];
	size[0] = 1024;
	// The driver path is read into a 1024-byte buffer, and size[0] is passed in as its capacity.
	rc = QueryValue(phKey, "Driver", 1, driver, size);
	CloseKey(phKey);
	// try HKEY_LOCAL_MACHINE first, then HKEY_CURRENT_USER
	boolean result = setODBCRegistryKeys(-2147483646, driver, dbname, dbdir == null ? "" : dbdir,
					     svr_address == null ? "" : svr_address,
					     svr_port == null ? "" : svr_port);
	// The current-user root is tried only when the local-machine attempt returned false, which
	// happens only when its list key would not open.
	if (!result)
	    result = setODBCRegistryKeys(-2147483647, driver, dbname, dbdir == null ? "" : dbdir,
					 svr_address == null ? "" : svr_address,
					 svr_port == null ? "" : svr_port);
	if (!result) {
	    System.out.println("failed to add to either HKEY_LOCAL_MACHINE or  HKEY_CURRENT_USER");
	}
	return result;
    }

    public boolean removeRegistryKey(int key, String name) {
	// A fresh instance reruns the constructor, which reloads the library and may reset the shared
	// driver name.
	winlib lib = new winlib();
	// The data-source key is deleted first. If that fails, the list entry is left in place and
	// false is returned.
	int rc = lib.DeleteKey(key, "Software\\ODBC\\ODBC.INI\\" + name);
	if (rc != 0) {
	    System.out.println("Error remove registry key for " + name);
	    return false;
	}
	int[] phKey = new int[1];
	rc = lib.OpenKey(key, "Software\\ODBC\\ODBC.INI\\ODBC Data Sources", phKey);
	if (rc != 0) {
	    System.out.println("can't RegOpenKeyEx Software\\ODBC\\ODBC.INI\\ODBC Data Sources");
	    return false;
	}
	// A failed value delete is only printed; the method still returns true.
	rc = lib.DeleteValue(phKey, name);
	if (rc != 0)
	    System.out.println("Error delete value " + name + " in key Software\\ODBC\\ODBC.INI\\ODBC Data Sources");
	lib.CloseKey(phKey);
	return true;
	}

    /**
     * Native entry points implemented in dmjdbaut. The wrappers above treat 0 as success, except
     * getDataSource, whose result is compared with ZenveDexDef.RTN_OK.
     */
    protected native int RegOpenKeyEx(int hKey, byte[] key, int[] phKey);

    protected native int RegCreateKeyEx(int hKey, byte[] key, int[] phKey);

    protected native int RegQueryValueEx(int[] phKey, byte[] variable, int type, byte[] buffer, int[] size);

    protected native int RegSetValueEx(int[] phKey, byte[] variable, int type, byte[] buffer, int size);

    protected native int RegCloseKey(int[] phKey);

    protected native int RegDeleteKey(int hKey, byte[] key);

    protected native int RegDeleteValue(int[] phKey, byte[] variable);

    protected native int GetNTService(byte[] buffer, int[] size);

    protected native int RemoveNTService(byte[] dbname);

    protected native int InstallNTService(byte[] dbname, byte[] password, int startmode);

    protected native int getDataSource(int[] phKey, int index, DataSource ds);

    protected native int winExec(byte[] command, int option, byte[] result);

    /**
     * Writes status text into result and returns the code that StartDatabase maps to a message.
     */
    protected native int startDB(byte[] dbname, byte[] user, byte[] password, byte[] result);

}
