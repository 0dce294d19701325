/*
 * Forwards a Swing action event to a public method that is looked up by name on a target object
 * through reflection. While the call runs, a target that is a Component shows the wait cursor.
 * Failures are printed, and an OutOfMemoryError is reported through a dialog.
 */
package zenvedex.comp;

import zenvedex.GuiUt;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

/**
 * Invokes your method name at methodname.
 *
 * Your method should have a single parameter
 * which is of ActionEvent type.
 */
public class ReflectionAction implements ActionListener
{

	private String methodname="";
	private Object target="";
	Component jc=null;

	public ReflectionAction(Object target,String methodname)
	{
		this.target=target;
		this.methodname=methodname;
	}

	public void actionPerformed(ActionEvent e)
	{
		if(target instanceof Component)
		{
			jc=(Component)target;
			jc.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		try
		{
			// getMethod matches parameter types exactly, so the event's runtime class is used; a
			// subclass of ActionEvent will not find a method declared with an ActionEvent
			// parameter. A null event looks up ActionEvent itself.
			Class[] argTypes={
				(e!=null) ? e.getClass() : Class.forName("java.awt.event.ActionEvent")
				};
			Method method=target.getClass().getMethod(methodname,argTypes);

			Object[] args={e};

			method.invoke(target,args);
			
		}
		catch(OutOfMemoryError oome)
		{
			GuiUt.showOutOfMemoryErrorDlg(oome);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			System.out.println("target="+target+" methodname="+methodname);
			System.out.println(ex.getMessage());
		}
		// Reached after success and after either caught failure, so the cursor is reset in all of
		// these cases.
		if(jc!=null)
		{
			jc.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
