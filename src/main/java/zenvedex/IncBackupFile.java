/*
 * Holds one incremental backup entry: a selection flag, an id, a file name and a time. These are
 * exposed as columns 0-3 by index, in a table-model style. The constructor trims the name and
 * time, so neither may be null.
 */
package zenvedex;

public class IncBackupFile
{
	public int bkid;
	public String filename;
	public String time;
	public Boolean selected = Boolean.TRUE;

	public IncBackupFile(int bkid, String filename, String time)
	{
		this.bkid = bkid;
		this.filename = filename.trim();
		this.time = time.trim();
	}

	public Object getValueAt(int index)
	{
		switch (index)
		{
			case 0:
				return selected;
			case 1:
				return new Integer(bkid);
			case 2:
				return filename;
			case 3:
				return time;
			default:
				return null;
		}
	}
	/**
	 * The value must be a Boolean for column 0 or an Integer for column 1, otherwise the cast
	 * fails. Other indexes are ignored.
	 */
	public void setValueAt(Object value, int index)
	{
		switch (index)
    {
      case 0:
        selected = (Boolean)value;
        break;
      case 1:
        bkid = ( (Integer) value).intValue();
        break;
      case 2:
        filename = (String) value;
        break;
      case 3:
        time = (String) value;
        break;
      default:
        break;
    }
	}
}
