/*
 * Static cleanup helpers for JDBC and stream resources that report failure through a return value
 * or not at all, never by throwing a checked exception. rollback and setAutoCommit ignore any
 * SQLException, and close picks a branch by the object's runtime type.
 */
package zenvedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DbaObject {
    public DbaObject() {
    }

	public static void rollback(Connection conn) {
    	try {
        	conn.rollback();
    	} catch(SQLException sqle) {}
	}

	public static void setAutoCommit(Connection conn, boolean b) {
    	try {
        	conn.setAutoCommit(b);
    	} catch(SQLException sqle) {
    	}
	}

	/**
	 * Returns true for null or for a successful close, and false when the close fails or the type
	 * is not handled; the instanceof tests run in order and the first match wins.
	 */
	public static boolean close(Object obj) {
		if (obj == null)
			return true;
		if (obj instanceof Statement) {
			try {
            	((Statement) obj).close();
	            return true;
			} catch(SQLException sqle) {
                return false;
			}
		} else if (obj instanceof ResultSet) {
			try {
				((ResultSet) obj).close();
	            return true;
			} catch(SQLException sqle) {
                return false;
			}
		} else if (obj instanceof PreparedStatement) {
			try {
				((PreparedStatement) obj).close();
	            return true;
			} catch(SQLException sqle) {	
                return false;
			}
		} else if (obj instanceof OutputStreamWriter) {
			try {
    			((OutputStreamWriter) obj).close();
	            return true;
			} catch(IOException ioe) {
                return false;
            }
		} else if (obj instanceof InputStream) {
			try {
            	((InputStream) obj).close();
	            return true;
			} catch(IOException ioe) {
                return false;
            }
		} else if (obj instanceof OutputStream) {
			try {
    			((OutputStream) obj).close();
	            return true;
			} catch(IOException ioe) {
                return false;
            }
		} else if (obj instanceof Connection) {
			try {
				if (obj != null)
					((Connection) obj).close();
	            return true;
			} catch (SQLException E) {
				System.out.println("Transaction failed : " + 
                    E.getMessage());
				E.printStackTrace();
                return false;
			}
		} else if (obj instanceof Reader) {
			try {
				if (obj != null)
					((Reader) obj).close();
	            return true;
			} catch (IOException E) {
				System.out.println("Transaction failed : " + 
                    E.getMessage());
				E.printStackTrace();
                return false;
			}
		} else {
			// An unsupported object is left open and only logged.
			System.out.println(
                "obj is not closed, obj class = " + obj.getClass());
            return false;
		}
	}
}
