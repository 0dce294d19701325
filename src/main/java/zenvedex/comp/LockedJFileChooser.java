/*
 * Builds a file chooser through the DbaFileChooser constructors and then disables every combo box,
 * button and toggle button found directly in it or inside its top-level JPanels, leaving other
 * components such as text fields enabled.
 */
package zenvedex.comp;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A Constrained JFileChooser.
 */
public class LockedJFileChooser extends DbaFileChooser
{
	public LockedJFileChooser()
	{
		super();
		lock(this,true);
	}

	/**
	 * The current directory string.
	 * @param _currentDirectoryPath
	 */
    public LockedJFileChooser( String _currentDirectoryPath)
    {
    	super(_currentDirectoryPath);
        lock(this,true);
    }

	/**
	 * set the current directory
	 * 
	 * @param path	the new path
	 */
	public void setCurrentDirectory(String path)
	{
		File f=new File(path);
		super.setCurrentDirectory(f);
	}

	/**
	 * Locks this file chooser.
	 * @param _container
	 * @param _topLevel
	 */
    public void lock( Container _container, boolean _topLevel)
    {
      Component[] c=_container.getComponents();
      int size=c.length;
      for(int i=0;i<size;i++)
      {
        // Only the first level of JPanels is searched: a button inside a panel that sits inside
        // another panel stays enabled, and containers other than JPanel are not entered.
        if(c[i] instanceof JPanel)
        {
          if(_topLevel == true)
          {
            lock( (Container) c[i], false);
          }
        }
        else if ( c[i] instanceof JComboBox
          || c[i] instanceof JButton
          || c[i] instanceof JToggleButton)
        {
          JComponent jc = (JComponent)c[i];
          jc.setEnabled( false);
        }
      }
    }
}
