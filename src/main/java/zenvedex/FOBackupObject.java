/*
 * Record pairing an original name with its backup name and an int type; print writes all three to
 * standard output.
 */
package zenvedex;

public class FOBackupObject
{
	public String origname = null;
	public String bkname = null;
	public int type = 0;
	public FOBackupObject(String orig,String backup,int type)
	{
		origname = orig;
		bkname = backup;
		this.type = type;
	}
	public void print()
	{
		System.out.println("type="+type+" orig="+origname
			+" backup="+bkname);
	}
}
