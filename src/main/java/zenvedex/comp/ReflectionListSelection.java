/*
 * Forwards each list selection change, by reflection, to a named public method on a target object,
 * passing the event as that method's only argument.
 */
package zenvedex.comp;

import zenvedex.GuiUt;

import java.lang.reflect.Method;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ReflectionListSelection
	implements ListSelectionListener {
   private String methodname = "";
   private Object target = "";

   public ReflectionListSelection(Object target, String methodname) {
      this.target = target;
      this.methodname = methodname;
   }
   public void valueChanged(ListSelectionEvent e) { 
      Method method = null;
      try {
         // The lookup uses the event's runtime class, so the target method's parameter type must
         // match it exactly; a method declared with a supertype is not found.
         Class[] argTypes = { e.getClass() };
         method = target.getClass().getMethod(methodname, argTypes);
         Object[] args = { e };
         method.invoke(target, args);
      } catch(OutOfMemoryError oome){
         GuiUt.showOutOfMemoryErrorDlg(oome);
      } catch (Exception ex) {
         System.out.println("method=" + method);
         System.out.println(ex.getMessage());
      }
   }
}
