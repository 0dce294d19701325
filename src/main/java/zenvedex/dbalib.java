/*
 * Binds Java methods to routines in the native library dmjdbaut, which the static initializer
 * loads when the class is first initialised; if loading fails the class cannot be initialised and
 * none of its methods can run. Only the two zip helpers have Java bodies; everything else is
 * native, returning an int status and passing results back through array arguments, which native
 * code can fill because Java passes array references.
 */
package zenvedex;

public class dbalib
{
  static
  {
    System.loadLibrary("dmjdbaut");
  }

  /**
   * Converts both names with getBytes(), which uses the platform default charset and appends no
   * terminating zero byte; the native status is returned unchanged.
   */
  public static int utZipToFile(String srcName, String dstName)
  {
    return zip(srcName.getBytes(), dstName.getBytes());
    }
    public static int utUnzipToFile(String srcName, String dstName)
    {
    return unzip(srcName.getBytes(), dstName.getBytes());
    }
    /**
     * zip and unzip are static, while the methods below are instance methods and need a dbalib
     * object, although the library is loaded once per class.
     */
    public static native int zip(byte[] srcFile, byte[] dstFile);
    public static native int unzip(byte[] srcFile, byte[] dstFile);

    /* File Utilities Functions. */

    public native int utInstDir(byte[] filePath);

    public native int procFileScan(byte[] filePath, byte[] buffer,
				   int[] count, int fLocal);

    public native int procCreate(byte[] file, byte[] section);

    /**
     * procFileOpen, the procGet, procInsert and procDelete calls and procFileClose all take the
     * same long[] fp argument, so native code can keep a per-file value in it between an open and
     * a close.
     */
    public native int procFileOpen(long[] fp, byte[] fpath, byte[] filePath,
				   byte[] section, byte[] mode);

    public native int procFileClose(long[] fp);

    public native int procGetNextKey(long[] fp, byte[] key, int key_size);

    public native int procGetNextLine(long[] fp, byte[] line, int line_size);

    public native int procGetPara(long[] fp, byte[] key, byte[] buffer, int data_type,
				  int size);

    public native int procGetParaFile(long[] fp, byte[] key, byte[] filename,
				      byte[] pagenum, int[] offset);

    public native int procGetParaInt(long[] fp, byte[] key, int[] val,
				     int data_type);

    public native int procGetParaLong(long[] fp, byte[] key, long[] val,
				      int data_type);

public native int procGetParaAdrArray(long[] fp, byte[] key, byte[] buffer,
									  int[] portnum);

public native int procInsert(long[] fp, byte[] key, byte[] buffer, int data_type,
			     int size);

public native int procInsertFile(long[] fp, byte[] key, byte[] filename,
				 byte[] pagenum, int offset);

public native int procInsertInt(long[] fp, byte[] key, int value, int data_type);

public native int getFormatBackupName(byte[] dbname, int dbname_length, int bkid,
				      byte[] filename, byte[] buffer,
				      int full_bk_id_time);

public native int procDelete(long[] fp, byte[] key, int flag);

public native int procFilePath(byte[] filePath, byte[] fullPath);

public native int procCopySection(byte[] srcFile, byte[] dstFile,
				  byte[] section);

/* Backup Utilities Functions. */

public native int BackupHistoryFilePath(byte[] db_name, byte[] db_dir,
					byte[] op_system, byte[] buffer);

/**
 * OpenBackupHistory and CloseBackupHistory bracket the backup list and data calls below in the
 * same way, through their shared long[] db argument.
 */
public native int OpenBackupHistory(long[] db, byte[] hkey, byte[] dir,
				    byte[] version);

public native int CloseBackupHistory(long[] db);

public native int GetFullBackupList(long[] db, int[] count);

public native int GetFullBackupListInfo(long[] db, int seq, byte[] info);

public native int GetFullBackupData(long[] db, int seq, byte[] file,
				    byte[] dbName, byte[] old_file);

public native int GetIncBackupData(long[] db, int seq, byte[] key, byte[] file,
				   byte[] timeStamp);

public native int SetBackupData(long[] db, int seq, int option, byte[] key1,
				byte[] key2, byte[] key3, int type);

public native int GetDiffBackupList(long[] db, int[] count);

public native int GetDiffBackupListInfo(long[] db, int seq, byte[] info);

public native int GetDiffBackupData(long[] db, int seq, byte[] file,
				    byte[] start, byte[] end);

public native int GetNextIncData(long[] db, int seq, int size,
				 long[] backup, byte[] key1, byte[] key2,
				 byte[] key3);

public native int GetNextIncDataFromHead(long[] db, long[] backup, byte[] key1,
					 byte[] key2, byte[] key3);

public native int AppendBKData(long[] db, byte[] history);

public native int RemoveBackupSequence(byte[] bk_file, long inf, byte[] outDir);

/**
 * The time conversions come in pairs: the to-string forms take an int and write into a byte[],
 * while the reverse forms read the byte[] and return the number through an int[].
 */
public native int IntToTimeStr(int firs, byte[] sect);

public native int TimeStrToInt(int[] firs, byte[] sect);

public native int IntervalToTimeStr(int firs, byte[] sect);

public native int TimeStrToInterval(int[] firs, byte[] sect);

public native int utTimeToStr(int firs, byte[] sect);

public native void getXID(byte[] firs, int sect, int third, int fourth,
			  byte[] dmConFile);


public native void ByteArrayToInt(int[] firs, byte[] sect);

/* Common Utilities Functions. */

public native void CFolderDialog(byte[] firs, byte[] sect);

public native void initDbcsMap(final int firs);

public native int utchkid(final byte[] firs, final int sect);

public native int getLicLCode();

public native int utMailTest(final byte[] server, final byte[] port,
		final byte[] sender, final byte[] receiver);
		
public native int utSplitStr2StrArray(final byte[] pErr, int[] pLens, byte[] pStrArr, int[] nstrCount);

public native int utErrTable(byte[] gcode, byte[] lcode);

}
