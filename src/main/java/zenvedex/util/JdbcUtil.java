package zenvedex.util;

import dbmaker.sql.JdbcOdbcBlob;
import dbmaker.sql.JdbcOdbcClob;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * This class is an utility class for processing JDBC related task. 
**/
public class JdbcUtil
{
    private JdbcUtil()
    {
        // Do nothing. Private to provent any instantiation.
    }
    
    /**
     * Free this Blob object and release resource held by it.
     * 
     * @param b Blob to be freed.
    **/
    public static void free(Blob b)
        throws SQLException
    {
        if (null != b)
        {
            ((JdbcOdbcBlob)b).free();
        }
    }
    
    /**
     * Free this Clob object and release resource held by it.
     * 
     * @param c Clob to be freed.
    **/
    public static void free(Clob c)
        throws SQLException
    {
        if (null != c)
        {
            ((JdbcOdbcClob)c).free();
        }
    }
}
