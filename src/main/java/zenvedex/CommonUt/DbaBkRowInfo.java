/*
 * Holds one two-cell row: index 0 is the directory string passed in, and index 1 is the free-space
 * string.
 */
package zenvedex.CommonUt;

public class DbaBkRowInfo {
    Object[] data = new Object[2];

    public DbaBkRowInfo(String bkdir, String freespace) {
	data[0] = bkdir;
	data[1] = freespace;
    }

    public Object getValueAt(int col) {
	return data[col];
    }

    public void setValueAt(Object new_value, int col) {
	data[col] = new_value;
    }

}
