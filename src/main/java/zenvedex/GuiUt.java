/*
 * Static Swing helpers for the editor. They build and center message dialogs, and the dialog kind
 * depends on the parent type and on whether the platform is Windows. They also set a shared UI
 * font sized to fit a width. They convert times and intervals through dbalib, fill '%'
 * placeholders in message templates, quote SQL identifiers and literals, and launch tools as
 * separate processes. The out-of-memory dialog is the only state kept between calls: it is built
 * once by initOutOfMemoryErrorDlg and later shown by showOutOfMemoryErrorDlg.
 */
package zenvedex;

import zenvedex.editorPanel.SQLTextPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public final class GuiUt
{
	/**
	 * Set only by initOutOfMemoryErrorDlg and read by showOutOfMemoryErrorDlg, so init must run
	 * first or nothing is shown.
	 */
	private static ShowSimpleErrorDlg dlg = null;
	private static String javaversion = null;
	public static String JDK13 = "1.3";
	/**
	 * Builds the out-of-memory dialog ahead of time. Showing it later then needs no new dialog. A
	 * parent that is neither a Frame nor a Dialog gets a null Frame owner, and moreinfo is not
	 * passed on.
	 */
	public static void initOutOfMemoryErrorDlg(Component comp,String msg,String moreinfo)
	{
		if(isWindows())
		{

			// A null comp enters this branch, and the cast of null to Frame is legal, so the
			// dialog gets no owner.
			if(comp==null || comp instanceof Frame)
				dlg = new ShowSimpleErrorDlg((Frame)comp,msg);
			else if(comp instanceof Dialog)
				dlg = new ShowSimpleErrorDlg((Dialog)comp,msg);
			else
				dlg = new ShowSimpleErrorDlg((Frame)null,msg);
		}
		else
		{
			if(comp==null || comp instanceof Frame)
				dlg = new ShowSimpleErrorDlg((Frame)comp,"",true,msg);
			else if(comp instanceof Dialog)
				dlg = new ShowSimpleErrorDlg((Dialog)comp,"",true,msg);
			else
				dlg = new ShowSimpleErrorDlg((Frame)null,"",true,msg);
		}
	}
	public static void showOutOfMemoryErrorDlg(OutOfMemoryError e)
	{
		if(e != null)
			e.printStackTrace();
		if(dlg == null)
		{
			System.out.println("no out of memory error dialog has been created");
			return;
		}
		// Centers on the owner recorded at construction. setCenterLocation does nothing when that
		// owner is null.
		GuiUt.setCenterLocation(dlg.getParent(),dlg);
		dlg.show();
	}
	/**
	 * A non-null comp that is neither a Frame nor a JDialog leaves dlg null, and the method
	 * returns without showing anything.
	 */
	public static void showErrorDlg(Component comp,String msg,String moreinfo)
	{
		ShowErrorDlg dlg = null;
		if(isWindows())
		{
			if(comp==null )
			{
				dlg = new ShowErrorDlg((Frame)null,msg,moreinfo);
			}
			else if(comp instanceof Frame)
			{
				dlg = new ShowErrorDlg((Frame)comp,msg,moreinfo);
			}
			else if(comp instanceof JDialog)
			{
				dlg = new ShowErrorDlg((JDialog)comp,msg,moreinfo);
			}
		}
		else
		{
			// On other platforms the four-argument form is used, with an empty title and a true
			// flag.
			if(comp==null )
			{
				dlg = new ShowErrorDlg((Frame)null,"",true,msg,moreinfo);
			}
			else if(comp instanceof Frame)
			{
				dlg = new ShowErrorDlg((Frame)comp,"",true,msg,moreinfo);
			}
			else if(comp instanceof JDialog)
			{
				dlg = new ShowErrorDlg((JDialog)comp,"",true,msg,moreinfo);
			}
		}
		if(dlg==null)
			return;
		GuiUt.setCenterLocation(comp,dlg);
		dlg.show();
	}
	/**
	 * Joins the message of each exception in the getNextException chain, one per line. With a null
	 * or empty msg, that text becomes the main message and the detail becomes null; otherwise msg
	 * is shown and the chain goes into the detail.
	 */
	public static void showSQLException(Component comp,String msg,SQLException e)
	{
		String mainmsg = null;
		String moremsg = "";
		SQLException sqle = e;
		while(sqle!=null)
		{
			moremsg+=sqle.getMessage()+"\n";
			sqle=sqle.getNextException();
		}
		if (msg == null || msg.length() == 0) {
			mainmsg = moremsg;
			moremsg = null;
		} else {
			mainmsg = msg;
		}
		GuiUt.showErrorDlg(comp,mainmsg,moremsg);
	}
	public static void showInformationDlg(Component comp,String msg)
	{
		ShowInformationDlg dlg = null;
		if(isWindows())
		{
			if(comp==null)
				dlg = new ShowInformationDlg((Frame)null,msg);
			// This is not an else-if, but a null comp fails every instanceof test, so the
			// null-owner dialog built above stays.
			if(comp instanceof Frame)
				dlg = new ShowInformationDlg((Frame)comp,msg);
			else if(comp instanceof JDialog)
				dlg = new ShowInformationDlg((JDialog)comp,msg);
		}
		else
		{
			if(comp==null)
				dlg = new ShowInformationDlg((Frame)null,"",true,msg);
			if(comp instanceof Frame)
				dlg = new ShowInformationDlg((Frame)comp,"",true,msg);
			else if(comp instanceof JDialog)
				dlg = new ShowInformationDlg((JDialog)comp,"",true,msg);
		}
		if(dlg==null)
			return;
		GuiUt.setCenterLocation(comp,dlg);
		dlg.show();
	}
	/**
	 * Shows a yes/no dialog and returns its result field, read once show() returns and before
	 * dispose releases the dialog. It returns 1 without showing anything when comp is neither
	 * null, a Frame nor a JDialog.
	 */
	public static int showOptionDlg(Component comp,String title,String msg)
	{
		ShowOptionsDlg dlg = null;
		if(isWindows())
		{

			if(comp==null || (comp instanceof Frame))
			{
				dlg = new ShowOptionsDlg((Frame)comp,msg,JOptionPane.YES_NO_OPTION);
			}
			else if(comp instanceof JDialog)
			{
				dlg = new ShowOptionsDlg((JDialog)comp,msg,JOptionPane.YES_NO_OPTION);
			}
			// The Windows constructors take no title, so a non-null title is applied afterwards.
			if(dlg!=null && title!=null)
				dlg.setTitle(title);
		}
		else
		{
			if(comp==null || (comp instanceof Frame))
				dlg = new ShowOptionsDlg((Frame)comp,title,true,msg,JOptionPane.YES_NO_OPTION);
			else if(comp instanceof JDialog)
				dlg = new ShowOptionsDlg((JDialog)comp,title,true,msg,JOptionPane.YES_NO_OPTION);
		}
		if(dlg==null)
		{
			return 1;
		}
		GuiUt.setCenterLocation(comp,dlg);
		dlg.show();
		int result = dlg.result;
		dlg.dispose();
		return result;
	}
	/**
	 * Same flow as showOptionDlg, but with a yes/no/cancel choice.
	 */
	public static int showOption3Dlg(Component comp,String title,String msg)
	{
		ShowOptionsDlg dlg = null;
		if(isWindows())
		{
			if(comp==null || (comp instanceof Frame))
			{
				dlg = new ShowOptionsDlg((Frame)comp,msg,JOptionPane.YES_NO_CANCEL_OPTION);
			}
			else if(comp instanceof JDialog)
			{
				dlg = new ShowOptionsDlg((JDialog)comp,msg,JOptionPane.YES_NO_CANCEL_OPTION);
			}
			if(dlg!=null && title!=null)
				dlg.setTitle(title);
		}
		else
		{
			if(comp==null || (comp instanceof Frame))
				dlg = new ShowOptionsDlg((Frame)comp,title,true,msg,JOptionPane.YES_NO_CANCEL_OPTION);
			else if(comp instanceof JDialog)
				dlg = new ShowOptionsDlg((JDialog)comp,title,true,msg,JOptionPane.YES_NO_CANCEL_OPTION);

		}
		if(dlg==null)
		{
			return 1;
		}
		GuiUt.setCenterLocation(comp,dlg);
		dlg.show();
		int result = dlg.result;
		dlg.dispose();
		return result;
	}
	/**
	 * Same flow as showOptionDlg, but using ShowWarningDlg, which takes 0 as its last argument; it
	 * also returns 1 when no dialog could be built.
	 */
	public static int showWarningDlg(Component comp,String title,String msg)
	{
		ShowWarningDlg dlg = null;
		if(isWindows())
		{
			if(comp==null || comp instanceof Frame)
			{
				dlg = new ShowWarningDlg((Frame)comp,msg,0);
			}
			else if(comp instanceof JDialog)
			{
				dlg = new ShowWarningDlg((JDialog)comp,msg,0);
			}
			if(dlg!=null && title!=null)
				dlg.setTitle(title);
		}
		else
		{
			if(comp==null || comp instanceof Frame)
				dlg = new ShowWarningDlg((Frame)comp,title,true,msg,0);
			else if(comp instanceof JDialog)
				dlg = new ShowWarningDlg((JDialog)comp,title,true,msg,0);
		}
		if(dlg==null)
		{
			return 1;
		}
		GuiUt.setCenterLocation(comp,dlg);
		dlg.show();
		int result = dlg.result;
		dlg.dispose();
		return result;
	}
	/**
	 * Same flow as showOptionDlg, but using ShowRetryOptionsDlg.
	 */
	public static int showRetryOptionsDlg(Component comp,String title,String msg)
	{
		ShowRetryOptionsDlg dlg = null;
		if(isWindows())
		{
			if(comp==null || (comp instanceof Frame))
			{
				dlg = new ShowRetryOptionsDlg((Frame)comp,msg,0);
			}
			else if(comp instanceof JDialog)
			{
				dlg = new ShowRetryOptionsDlg((JDialog)comp,msg,0);
			}
			if(dlg!=null && title!=null)
				dlg.setTitle(title);
		}
		else
		{
			if(comp==null || (comp instanceof Frame))
				dlg = new ShowRetryOptionsDlg((Frame)comp,title,true,msg,0);
			else if(comp instanceof JDialog)
				dlg = new ShowRetryOptionsDlg((JDialog)comp,title,true,msg,0);
		}
		if(dlg==null)
		{
			return 1;
		}
		GuiUt.setCenterLocation(comp,dlg);
		dlg.show();
		int result = dlg.result;
		dlg.dispose();
		return result;
	}
	/**
	 * Centers child over parent using child's preferred size, then clamps it inside the screen.
	 * Example: parent 800x600 at (100,50) and child 400x300 gives x=(800-400)/2+100=300,
	 * y=(600-300)/2+50=200. Example of clamping: screen 1024 wide, parent 400 wide at x=900 and
	 * child 300 wide gives x=950; 950+300 exceeds 1024, so x=724.
	 */
	public static void setCenterLocation(Component parent,Component child)
	{
		if(parent==null)
			return;
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension childSize = child.getPreferredSize();
		Dimension parentSize = parent.getSize();
		Point loc = parent.getLocation();
		int x = (parentSize.width - childSize.width) / 2 + loc.x;
		if( (x+childSize.width) > screenSize.width )
			x = screenSize.width - childSize.width;
		// Checked after the right-edge clamp, so a child wider than the screen ends up at 0 rather
		// than off the left edge.
		if( x < 0 )
			x = 0;
		int y = (parentSize.height - childSize.height) / 2 + loc.y;
		if( (y+childSize.height) > screenSize.height )
			y = screenSize.height - childSize.height;
		if( y < 0 )
			y = 0;
		child.setLocation(x,y);
	}
	public static Font getDefaultFont()
	{
		return (Font)UIManager.get("Label.font");
	}
	/**
	 * Creates a throwaway JFrame on each call just to get metrics for the Label.font default, and
	 * returns null when that key has no font.
	 */
	public static FontMetrics getFontMetrics()
	{
		JFrame jfm = new JFrame();
		FontMetrics fm = null;
		Font defaultFont = (Font)UIManager.get("Label.font");
		if(defaultFont==null)
			return null;
		fm = jfm.getFontMetrics(defaultFont);
		return fm;
	}
	/**
	 * Starts from Dialog plain 12, lowers the size one point at a time until the 52 ASCII letters
	 * measure at most 380 pixels, and then installs that font under every listed UIManager key.
	 * Call it before components are created so they pick up these defaults.
	 */
	public static void initFont()
	{
		UIManager.put("Label.foreground",Color.black);
		Font defaultFont = new Font("Dialog",Font.PLAIN,12);

		// java.awt.Component is abstract, so an empty concrete subclass is needed to call
		// getFontMetrics without a real window.
		Component cmp = new MyComponent();
		FontMetrics fm = cmp.getFontMetrics(defaultFont);

		// shrink the font until the full alphabet fits in 380 pixels
		char[] checkstr = new char[52];
		// Fills slots 0-25 with 'A'..'Z' and slots 26-51 with 'a'..'z'.
		for(int i = 0;i<26;i++)
		{
			checkstr[i] = (char)(i+'A');
			checkstr[i+26] = (char)(i+'a');

		}
		while(true)
		{
			int width = fm.charsWidth(checkstr,0,checkstr.length);
			if(width>380)
			{
				defaultFont = new Font(defaultFont.getName(),Font.PLAIN,defaultFont.getSize()-1);
				fm = cmp.getFontMetrics(defaultFont);
				continue;
			}
			FontUIResource fontUIRes = new FontUIResource(defaultFont);
			UIManager.put("Text.font",fontUIRes);
			UIManager.put("TextField.font",fontUIRes);
			UIManager.put("TextArea.font",fontUIRes);
			UIManager.put("TextPane.font",fontUIRes);
			UIManager.put("List.font",fontUIRes);
			UIManager.put("Table.font",fontUIRes);
			UIManager.put("ComboBox.font",fontUIRes);
			UIManager.put("CheckBox.font",fontUIRes);
			UIManager.put("RadioButton.font",fontUIRes);
			UIManager.put("Button.font",fontUIRes);
			UIManager.put("Label.font",fontUIRes);
			UIManager.put("MenuComponent.font",fontUIRes);
			UIManager.put("Menu.font",fontUIRes);
			UIManager.put("MenuBar.font",fontUIRes);
			UIManager.put("MenuItem.font",fontUIRes);
			UIManager.put("RadioButtonMenuItem.font",fontUIRes);
			UIManager.put("ToolTip.font",fontUIRes);
			UIManager.put("ToggleButton.font",fontUIRes);
			UIManager.put("TitledBorder.font",fontUIRes);
			UIManager.put("PopupMenu.font",fontUIRes);
			UIManager.put("TableHeader.font",fontUIRes);
			UIManager.put("PasswordField.font",fontUIRes);
			UIManager.put("ToolBar.font",fontUIRes);
			UIManager.put("Panel.font",fontUIRes);
			UIManager.put("ProgressBar.font",fontUIRes);
			UIManager.put("OptionPane.font",fontUIRes);
			UIManager.put("ScrollPane.font",fontUIRes);
			UIManager.put("EditorPane.font",fontUIRes);
			UIManager.put("ColorChooser.font",fontUIRes);
			UIManager.put("TabbedPane.font",fontUIRes);
			break;
		}
	}
	private static class MyComponent extends Component
	{
		MyComponent()
		{
		}
	}

	/**
	 * dbalib returns its results through one-element arrays that act as output parameters.
	 */
	public static int convertByteArrayToInt(byte[] bytearray)
	{
		dbalib lib = new dbalib();
		int[] intarray = new int[1];
		lib.ByteArrayToInt(intarray,bytearray);
		return intarray[0];
	}
	public static String utTimeToStr(int second)
	{
		dbalib lib = new dbalib();
		byte[] buffer = new byte[100];
		// A return code of 0 means the buffer holds the text. String.trim drops the trailing zero
		// bytes of the 100-byte buffer. Any other code falls back to the plain number of seconds.
		int rc = lib.utTimeToStr(second,buffer);
		if(rc==0)
			return new String(buffer).trim();
		else
			return String.valueOf(second);
	}
	public static String convertTimeToStr(int second)
	{
		dbalib lib = new dbalib();
		byte[] buffer = new byte[100];
		int rc = lib.IntToTimeStr(second,buffer);
		if(rc==0)
			return new String(buffer).trim();
		else
			return String.valueOf(second);
	}
	public static int convertStrToTime(String str)
	{
		if(str==null)
			return 0;
		dbalib lib = new dbalib();
		int[] ibuffer = new int[1];
		// The string is passed as bytes in the default charset. A null input or a non-zero return
		// code both yield 0.
		int rc = lib.TimeStrToInt(ibuffer,str.getBytes());
		if(rc==0)
			return ibuffer[0];
		else
			return 0;
	}
	public static String convertIntervalToStr(int second)
	{
		dbalib lib = new dbalib();
		byte[] buffer = new byte[100];
		int rc = lib.IntervalToTimeStr(second,buffer);
		if(rc==0)
			return new String(buffer).trim();
		else
			return String.valueOf(second);
	}
	public static int convertStrToInterval(String str)
	{
		if(str==null)
			return 0;
		dbalib lib = new dbalib();
		int[] ibuffer = new int[1];
		int rc = lib.TimeStrToInterval(ibuffer,str.getBytes());
		if(rc==0)
			return ibuffer[0];
		else
			return 0;
	}
	public static boolean isWindows() {
		return WebBrowser.isWindowsPlatform();
	}
	/**
	 * Applies each element in turn. Each call consumes the first remaining '%', so the elements
	 * fill successive placeholders.
	 */
	public static String mapStringForProperty(String sourceStr,Vector v) {
		String final_str = sourceStr;
		int size = v.size();
		for (int i = 0; i < size ; i++) {
			final_str = GuiUt.mapStringForProperty(final_str,(String)v.elementAt(i));
		}
		return final_str;
	}
	public static String mapStringForProperty(String sourceStr,String[] v) {
		String final_str = sourceStr;
		int size = v.length;
		for (int i = 0; i < size ; i++) {
			final_str = GuiUt.mapStringForProperty(final_str,v[i]);
		}
		return final_str;
	}
	public static String mapStringForProperty(String sourceStr,String replaceStr) {
		return mapStringForProperty(sourceStr,replaceStr,true);
	}
	/**
	 * Replaces the first '%' with replaceStr, or appends it after a space when there is no '%'.
	 * Example: "Drop % now" with "t1" gives "Drop  t1  now" when addspace is true, and "Drop t1
	 * now" when it is false. A null sourceStr returns replaceStr.
	 */
	public static String mapStringForProperty(String sourceStr,String replaceStr,boolean addspace) {
		String returnStr = null;
		if (sourceStr == null) {
			return replaceStr;
		}
		int index = sourceStr.indexOf("%");
		if (index < 0) {
			returnStr = sourceStr + " " + replaceStr;
		} else {
			if (addspace) {
				returnStr = sourceStr.substring(0,index) + " " + replaceStr + " " +
					sourceStr.substring(index+1,sourceStr.length());
			} else {
				returnStr = sourceStr.substring(0,index) + replaceStr +
					sourceStr.substring(index+1,sourceStr.length());
			}
		}
		return returnStr;
	}
	/**
	 * Removes trailing whitespace only. Example: "  ab  " trims to "ab", which is found at index
	 * 2, so the result is substring(0,4) = "  ab". A null or all-whitespace string is returned
	 * unchanged.
	 */
	public static String rightTrim(String str) {
		if (str == null || str.trim().length() == 0) {
			return str;
		} else {
			String tmp = str.trim();
			int i = str.indexOf(tmp);
			if (i==0) {
				return tmp;
			} else if (i > 0) {
				return str.substring(0,i + tmp.length());
			} else {
				return str;
			}
		}
	}
	/**
	 * Wraps the identifier in double quotes when it contains a space, when it contains any
	 * character other than an ASCII letter or a non-leading digit, or when SQLTextPane treats it
	 * as a keyword. Example: "1abc" and "my_tab" are quoted, "abc1" is not. str must be non-null.
	 */
	public static String getIDString(String str) {
		String s = null;
		if (str.trim().length() > 0 ) {
			s = rightTrim(str);
		} else {
			s = str;
		}
		if(s.indexOf(' ')>=0) {
			return "\"" + s + "\"";
		}
		int size = s.length();
		char[] ar = new char[size];
		s.getChars(0,size,ar,0);
		for (int i = 0; i < size;i++) {
			// '[' follows 'Z' and '{' follows 'z', so these bounds admit exactly A-Z and a-z. The
			// i <= 0 test makes a digit in the first position force quoting.
			if ((ar[i] < 'A' || ar[i] >= '[') && (ar[i] < 'a' || ar[i] >= '{') &&
				(i <= 0 || ar[i] < '0' || ar[i] > '9')) {
				s = "\"" + s + "\"";
				break;
			}
		}
		if (SQLTextPane.isKeyword(s)) {
			return "\"" + s + "\"";
		}
		return s;


	}
	/**
	 * Works on default-charset bytes after right-trimming. The destination is twice the source
	 * length, which covers a string made only of quotes. Example: "O'Brien " gives "O''Brien".
	 */
	public static String singleQuoteHandle(String varName) { //doubles every single quote
		String tmp = rightTrim(varName);
		final byte[] source = tmp.getBytes();
		byte[] dest = new byte[source.length*2];
		int j = 0;
		for (int i = 0, size = source.length; i < size; i++) {
			if (source[i] == '\'') {
				dest[j++] = '\'';
			}
			dest[j++] = source[i];
		}
		return new String(dest,0,j);
	}
	/**
	 * Prints the signed value of each byte with no separators; for null, only the "str=" prefix is
	 * printed.
	 */
	public static void printByte(String str) {
		System.out.print("str=");
		if(str==null)
			return;
		byte[] b = str.getBytes();
		int size = b.length;
		for(int i = 0;i<size;i++) {
			System.out.print(b[i]);
		}
		System.out.println("");
	}
	/**
	 * Reads java.version once and caches it in the static field.
	 */
	public static String getJavaVersion() {
		if(javaversion==null) {
			javaversion =   System.getProperty("java.version");
		}
		return javaversion;
	}
	/**
	 * On Windows, builds a javaw command line from java.home. The classpath is made of four jars
	 * in user.dir, joined with ';', with paths that contain spaces wrapped in quotes. Elsewhere
	 * the tool string is executed as given. An IOException from exec is only printed, not thrown.
	 */
	public static void startTool(String tool) {

		try {
			System.out.println("tool string is = "+tool);
			String cmd;
			if(isWindows()) {

				String home = System.getProperty("java.home");
				String fileseparator = System.getProperty("file.separator");
				String userdir = System.getProperty("user.dir");
				System.out.println("userdir = "+userdir);

				//java command
				String exefile = home + fileseparator + "bin" + fileseparator + "javaw";
				if(exefile.indexOf(' ')>0) {
					exefile = "\"" + exefile + "\"";
				}
				//classpath
				String[] jars = {"startup.jar", "dmjdbc20.jar", "jhelp.jar", "jtools.jar"};
				String tmp = null;
				String classpath = "";
				int length = jars.length;
				for (int i = 0 ; i < length ; i++) {
					tmp = userdir + fileseparator + jars[i];
					if (tmp.indexOf(' ') >= 0 ) {
						tmp = "\""+	tmp		+"\"";
					}
					if (classpath.length() == 0) {
						classpath = tmp;
					} else {
						classpath +=  ";"+tmp;
					}
				}
				cmd = exefile + " " +
					"-classpath " + classpath
					+ " " + "-Djava.endorsed.dirs=" + userdir + fileseparator + "endorsed"
					+ " " + tool;
			} else {
				cmd = tool;
			}
			System.out.println(cmd);
			Runtime.getRuntime().exec(cmd);
		} catch (IOException ex) {
			System.out.println("Error start "+tool+": " + ex.getMessage());
		}
	}
	/**
	 * Looks up a public constructor that matches paramtypes and invokes it. Any failure, including
	 * a missing class, is printed and the method returns null.
	 */
	public static Object getNewInstance(String clsname,Class[] paramtypes,Object[] paramvalues)
	{

		try {
			Class cls = Class.forName(clsname);
			Constructor ctr = cls.getConstructor(paramtypes);
			return ctr.newInstance(paramvalues);
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			System.out.println(cnfe.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println(ex.getMessage());
		}
		return null;
	}
}
