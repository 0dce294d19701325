/*
 * Holder grouping a logical file name with its backup and physical file names, all public and
 * filled in by the constructor.
 */
package zenvedex;

public class FullBackupFile
{
	//data
	public String logical_file;
	public String backup_file;
	public String physical_file;

	public FullBackupFile(String logical_file,String backup_file,String physical_file)
	{
		this.logical_file = logical_file;
		this.backup_file = backup_file;
		this.physical_file = physical_file;
	}

	}
