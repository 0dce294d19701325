/*
 * Loads and saves the tool's own settings as attributes of one root element named jsql, in an XML
 * file at the install path that CorePreferences gives. getPreferencesXml creates one shared
 * instance on its first call, and its constructor parses the file once. Each field keeps its
 * default when the file, the root element or its attribute is missing. updateVariables changes
 * settings in memory only. save copies the main window's location and divider from
 * QueryFrame.frame, then rewrites the whole file. The language choice is kept in the core
 * preferences instead.
 */
package preferences;

import zenvedex.preference.CorePreferences;

import java.awt.Point;
import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xalan.xsltc.runtime.DefaultSAXOutputHandler;
import org.apache.xml.utils.TreeWalker;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import queryAnalyzer.QueryFrame;

/**
 * JSQL's own preferences, kept in an XML file beside the core preferences.
 */
public class PreferencesXml {
  /**
   * Option codes for updateVariables; its switch ignores any other code.
   */
  final static int NUM_RECORD = 0;
  final static int NUM_HISTORY_CMD = 3;
  final static int DISPLAY_TABLE_MODEL = 4;
  public static final String CONFIGNAME = "jsqlpreferences.xml";
  private static PreferencesXml self = null;

  /**
   * Defaults used when the file gives no value; the directories come from the working directory
   * when the instance is built.
   */
  private Point location = new Point(0, 0);
  private int divider_location = 0;
  private int num_record = 100;
  private int num_history_cmd = 20;
  private boolean display_table_model = true;
  private String blob_file_path = System.getProperty("user.dir");
  private String selected_directory = System.getProperty("user.dir");

  /**
   * Errors from init, such as malformed XML or a non-numeric attribute, are printed, not thrown,
   * so construction still returns. Fields read before the error keep their read values.
   */
  private PreferencesXml() {
    try {
      init(getConfigName());
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds and loads the instance on the first call only; later edits to the file are not seen.
   */
  public static PreferencesXml getPreferencesXml() {
    if(self == null) {
      self = new PreferencesXml();
    }
    return self;
  }

  /**
   * Plain concatenation, so the install path must already end with a separator for the file to sit
   * inside that directory.
   */
  public static String getConfigName() {
    return CorePreferences.getWinInstallPath() + CONFIGNAME;
  }

  /**
   * A missing file, or a root element not named jsql, returns early and leaves every field at its
   * default.
   */
  private void init(String fileName) throws Exception {
    File f = new File(fileName);
    if(!f.exists())
      return;
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    Document doc = factory.newDocumentBuilder().parse(f);
    Element elm = (Element)XPathAPI.selectSingleNode(doc, "/jsql");
    if(elm == null)
      return;
    // Each coordinate falls back to 0, not to the current field.
    location = new Point(getInt(elm, "location_x", 0), getInt(elm, "location_y", 0));
    divider_location = getInt(elm, "divider_location", divider_location);
    num_record = getInt(elm, "num_record", num_record);
    num_history_cmd = getInt(elm, "num_history_cmd", num_history_cmd);
    // DOM getAttribute gives an empty string for an absent attribute, so this checks that the
    // attribute is present. parseBoolean gives false for any text but "true" in any case, so "yes"
    // gives false.
    if(elm.getAttribute("display_table_model").length() > 0)
      display_table_model = Boolean.parseBoolean(elm.getAttribute("display_table_model"));
    if(elm.getAttribute("blob_file_path").length() > 0)
      blob_file_path = elm.getAttribute("blob_file_path");
    if(elm.getAttribute("selected_directory").length() > 0)
      selected_directory = elm.getAttribute("selected_directory");
  }

  /**
   * An empty or absent attribute gives the default: num_record="3" gives 3, no num_record gives
   * 100. Non-numeric text throws NumberFormatException, which ends init.
   */
  private static int getInt(Element elm, String name, int defaultValue) {
    String tmp = elm.getAttribute(name);
    return tmp.length() > 0 ? Integer.parseInt(tmp) : defaultValue;
  }

  public Point getLocation() {
    return location;
  }

  public int getDividerLocation() {
    return divider_location;
  }

  public int getNumRecord() {
    return num_record;
  }

  public int getNumHistoryCmd() {
    return num_history_cmd;
  }

  public boolean getDisplayTableModel() {
    return display_table_model;
  }

  public String getBlobFilePath() {
    return blob_file_path;
  }

  public String getSelectedDirectory() {
    return selected_directory;
  }

  /**
   * Example: updateVariables(3, "2") sets num_history_cmd to 2. Non-numeric data for code 0 or 3
   * throws NumberFormatException to the caller.
   */
  public void updateVariables(int options, String data) {
    switch(options) {
      case NUM_RECORD:
        num_record = Integer.parseInt(data);
        break;
      case NUM_HISTORY_CMD:
        num_history_cmd = Integer.parseInt(data);
        break;
      case DISPLAY_TABLE_MODEL:
        display_table_model = Boolean.parseBoolean(data);
        break;
    }
  }

  /**
   * Keeps the language for the next start, in the core preferences.
   */
  public static void setLanguageChoice(short language) {
    // Saving errors are printed; the choice already set in CorePreferences stays in memory.
    CorePreferences.setLanguageChoice(language);
    try {
      CorePreferences.getCorePreferences().save();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Saves the preferences with the main window's location and divider.
   */
  public void save() {
    // These two lines are outside the try, so a null QueryFrame.frame throws to the caller before
    // anything is written.
    location = QueryFrame.frame.getLocation();
    divider_location = QueryFrame.frame.getDividerLocation();
    try {
      // A fresh document replaces the file's whole content; the attribute names match those init
      // reads.
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element jsql = doc.createElement("jsql");
      doc.appendChild(jsql);
      jsql.setAttribute("location_x", Integer.toString(location.x));
      jsql.setAttribute("location_y", Integer.toString(location.y));
      jsql.setAttribute("divider_location", Integer.toString(divider_location));
      jsql.setAttribute("num_record", Integer.toString(num_record));
      jsql.setAttribute("num_history_cmd", Integer.toString(num_history_cmd));
      jsql.setAttribute("display_table_model", Boolean.toString(display_table_model));
      jsql.setAttribute("blob_file_path", blob_file_path);
      jsql.setAttribute("selected_directory", selected_directory);

      // FileOutputStream truncates the old file; finally closes it even when writing fails.
      FileOutputStream fos = new FileOutputStream(getConfigName());
      try {
        // TreeWalker replays the DOM as SAX events into a handler that writes UTF-8 to fos.
        TreeWalker tw = new TreeWalker(new DefaultSAXOutputHandler(fos, "UTF-8"));
        tw.traverse(doc);
      } finally {
        fos.close();
      }
    }catch(Exception e) {
      e.printStackTrace();
    }
  }
}
