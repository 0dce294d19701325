package zenvedex;

public class svrmgrlib
{
    public svrmgrlib()
    {
        try
        {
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
    protected native int cistart(int[] key, byte[] dbName, byte[] dbDir,
				 int[] page_size, int record_strg_org,
				 int[] total_data_file_page,
				 byte[] buffer);

    protected native int cirollover(int[] key, byte[] dbName, int seq,
				    byte[] fileName, int type,
				    int[] endLsn, byte[] dataFile);

    protected native int cishut(int[] key, int type, byte[] dbName);

    /* Tape Utilities */
    public native int utBeginBackupTape(int[] key, byte[] tapeName,
					byte[] dbName, int seq);

    public native int utWriteToTape(int[] key, byte[] buffer, byte[] fileName);

    public native int utEndBackupTape(int[] key);

    public native int utBeginRestoreTape(int[] key, byte[] tapeName, int seq);

    public native int utReadFromTape(int[] key, byte[] buffer, byte[] fileName);

    public native int utEndRestoreTape(int[] key);

    public native int utGetNextFile(int[] key, byte[] dbName, byte[] fileName,
				    int[] size);

    public native int utGetFileCount(int[] key, int[] cnt);

    public native int utGetTimeStamp(int[] key, byte[] timeStamp);

    public native int utGetDBName(int[] key, byte[] dbName);

    public native int utGetBackupType(int[] key, int[] type);

    public native int utGetTapeError(int type, byte[] status);

    public native int utOpenFoMap(int[] key, byte[] name);

    public native void utCloseFoMap(int[] key);

    public native void utGetFoBkInfo(int[] key, byte[] name, byte[] dbName,
				     byte[] timeStamp, int[] type);

    public native int utGetNextFo(int[] key, int[] seq, byte[] name,
				  byte[] dbName);

    public native int utDbRename(byte[] toName, byte[] fromName);
}
