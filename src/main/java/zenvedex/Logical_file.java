/*
 * Holds a file name, a page number kept as a string, an optional offset and an optional logical
 * name. toString prints them as space-separated fields. The numeric constructors convert the page
 * number to text and use -1 to mean no offset.
 */
package zenvedex;

public class Logical_file 
{
	private String logical_name = null;
	private String fname = null;
	private String pagenum = null;
	/**
	 * -1 means no offset; toString leaves out any negative offset.
	 */
	private int offset = -1;

	public Logical_file(String fname, int pagenum, int offset) 
	{
		// Shorter constructors leave the logical name null.
		this(null, fname, Integer.toString(pagenum), offset);
	}

	public Logical_file(String fname, int pagenum) 
	{
		this(null, fname, Integer.toString(pagenum), -1);
	}

	public Logical_file(String fname, String pagenum) 
	{
		this(null, fname, pagenum, -1);
	}

	public Logical_file(String logical_name, String fname, String pagenum, int offset) 
	{
		this.logical_name = logical_name;
		this.fname = fname;
		this.pagenum = pagenum;
		this.offset = offset;
	}

	public Logical_file(String logical_name, String fname, String pagenum, String offset) 
	{
        this.logical_name = logical_name;
		this.fname = fname;
		this.pagenum = pagenum;
		// A null, empty or unparsable offset leaves -1, so "12" gives 12 and "x" gives -1.
		if(offset!=null && offset.length()>0)
		{
			try
			{
				this.offset = Integer.parseInt(offset);
			}
			catch (Exception e)
			{
				this.offset = -1;
			}
		}
	}

	public String toString()	
	{
		if (offset >= 0)
		{
			// Offset comes before the page number: fname "a.db", offset 4 and pagenum "7" give
			// "a.db 4 7", while offset -1 gives "a.db 7".
			return fname + " " + offset + " " + pagenum;
		}
		else
		{
			return fname + " " + pagenum;
		}
	}

	public String getFilename()
	{
		return fname;
	}

	public String getPagenum()
	{
		return pagenum;
	}

	public int getOffset()
	{
		return offset;
	}

	public String getLogicalName()
	{
		return logical_name;
	}
	
}
