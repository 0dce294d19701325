/*
 * Declares the native routines of the dmjsvrut library, grouped as server and tape utilities; each
 * returns an int status or nothing and writes further results into its int[] and byte[] arguments.
 */
package zenvedex;

public class svrmgrlib
{
    public svrmgrlib()
    {
        try
        {
            // The library is loaded per instance; a load failure is only printed, so the object is
            // still created and a later native call throws UnsatisfiedLinkError.
            System.loadLibrary("dmjsvrut");
        }
        catch (UnsatisfiedLinkError e)
        {
          String msg =  "error loadlibrary dmjsvrut " + e.getMessage();
          System.out.println(msg);
        }
    }

    /* Server Manager Utilities Functions */

    /* Server Utilities */
    protected native int cistart(int[] key, byte[] dbName, byte[] userName,
				 int[] secid, int mode,
				 int[] bkid,
				 byte[] errmsg);

    /**
     * cistart, cirollover and cishut are protected, so only this package and subclasses can call
     * them, while the tape and file-map calls are public.
     */
    protected native int cirollover(int[] key, byte[] dbName, int rip,
				    byte[] jnlNames, int count,
				    int[] bkid, byte[] errmsg);

    protected native int cishut(int[] key, int type, byte[] errmsg);

    /* Tape Utilities */
    public native int utBeginBackupTape(int[] key, byte[] tapeName,
					byte[] dbName, int type);

    public native int utWriteToTape(int[] key, byte[] logFile, byte[] phyFile);

    public native int utEndBackupTape(int[] key);

    public native int utBeginRestoreTape(int[] key, byte[] tapeName, int type);

    public native int utReadFromTape(int[] key, byte[] logFile, byte[] phyFile);

    public native int utEndRestoreTape(int[] key);

    public native int utGetNextFile(int[] key, byte[] logFile, byte[] phyFile,
				    int[] size);

    public native int utGetFileCount(int[] key, int[] cnt);

    public native int utGetTimeStamp(int[] key, byte[] timeStamp);

    public native int utGetDBName(int[] key, byte[] dbName);

    public native int utGetBackupType(int[] key, int[] type);

    public native int utGetTapeError(int type, byte[] status);

    public native int utOpenFoMap(int[] key, byte[] name);

    public native void utCloseFoMap(int[] key);

    public native void utGetFoBkInfo(int[] key, byte[] dbName, byte[] foDir,
				     byte[] timeStamp, int[] count);

    public native int utGetNextFo(int[] key, int[] type, byte[] bkName,
				  byte[] origName);

    public native int utDbRename(byte[] toName, byte[] fromName);
}
