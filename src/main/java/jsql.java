/*
 * Launches the query application. It sends standard output and error into a temporary log file,
 * then installs the Metal look and feel with a custom toolbar UI. Core preferences load before the
 * locale, because the locale reads the stored language choice from them. A splash window stays up
 * while the main query frame is built, shown and placed, and the connect action runs last.
 */
import zenvedex.GuiUt;
import zenvedex.SplashWindow;
import zenvedex.locale.LocaleChangeEvent;
import zenvedex.locale.LocaleManager;
import zenvedex.preference.CorePreferences;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

import queryAnalyzer.QueryFrame;

public class jsql
{
  private SplashWindow sw;
  
  //Construct the application
  public jsql() 
  {
  	try {
  	// File.createTempFile gives each run its own javatool*.log in the default temp directory. If
  	// that call fails, output stays on the console.
  	PrintStream logPS = new PrintStream(
  			new FileOutputStream(
  					File.createTempFile("javatool",".log")));
  			System.setOut(logPS);
  			System.setErr(logPS);
  	}
  	catch (IOException ioe) {
  	ioe.printStackTrace();
  	}    
    try
    {
    	UIManager.setLookAndFeel(new MetalLookAndFeel());
    }
    catch(UnsupportedLookAndFeelException ue) 
    {
    	ue.printStackTrace();
    }
    UIManager.put("ToolBarUI",
    "zenvedex.lookandfeel.DmxttToolBarUI");
    
    // 1.Load core preferences
    CorePreferences.getCorePreferences();
    // 2.Init locale
    LocaleManager.getLocaleManager(CorePreferences.getLanguageChoice()).
    localeChanged(new LocaleChangeEvent(this, LocaleManager.getLocale()));
    GuiUt.initFont();

    //Start Splash Window
    sw =  new SplashWindow();
  
    QueryFrame mainFrame = new QueryFrame();
    
    //Pack all the component
    mainFrame.pack();
    mainFrame.validate();

    //Show main application frame
    mainFrame.setVisible(true);
    
    //Locate main window in central position
    Dimension screenSize =
      Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = mainFrame.getSize();
    // Clamping keeps the centre point from going negative. On a 1280x800 screen, a 900x1000 frame
    // counts as 900x800 and is centred at (190, 0).
    if (frameSize.width > screenSize.width) {
    	frameSize.width = screenSize.width;
    }
    if (frameSize.height > screenSize.height) {
    	frameSize.height = screenSize.height;
    }
    mainFrame.setDefaultCenterLocation(new Point(
    (screenSize.width - frameSize.width) / 2, 
    (screenSize.height - frameSize.height) / 2));
 
    // A stored position of (0, 0) counts as no position, so the frame goes to the computed centre.
    if (mainFrame.px.getLocation().getX() == 0 && 
    mainFrame.px.getLocation().getY() == 0) {
    mainFrame.setLocation(mainFrame.getDefaultCenterLocation());
    } 
    else {
    mainFrame.setLocation(
	  mainFrame.px.getLocation());
    }  
    //Close Splash Window
    sw.setVisible(false);
    sw.dispose();

	//Open connection
    mainFrame.menubar.connecItem_actionPerformed(null);
    mainFrame.validate();
    mainFrame.repaint();

  }

  //Main method
  public static void main(String[] args) {
    new jsql();
  }
}
