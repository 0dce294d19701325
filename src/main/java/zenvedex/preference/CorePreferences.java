/*
 * Keeps three process-wide settings in static fields: a language choice, a login database name and
 * a login id name. It maps them to attributes of a root "syscom" element in an XML file in the
 * install directory. The first call to getCorePreferences or initCorePreferences builds one shared
 * instance, whose constructor reads that file and replaces a static only when the attribute is
 * non-empty, so defaults survive a missing file or attribute. The setters change memory only;
 * save() writes the statics back to disk, and setDOM, resetDOM and updateAttributes move the same
 * values between the statics and a caller's Document.
 */
package zenvedex.preference;

import zenvedex.JdmConfig;
import zenvedex.locale.LocaleManager;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import org.apache.xalan.xsltc.runtime.DefaultSAXOutputHandler;
import org.apache.xml.utils.TreeWalker;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import startup.ToolInfo;

public class CorePreferences {
  /**
   * Codes for the options argument of updateAttributes, each selecting which one of the three
   * attributes that call writes.
   */
  public final int  LANGUAGE_CHOICE = 0;
  public final int  LOGIN_DB_NAME = 1;
  public final int  LOGIN_ID_NAME = 2;
  /**
   * Shared instance, created lazily by getCorePreferences or initCorePreferences.
   */
  private static CorePreferences self = null;

  /**
   * These defaults hold until the config file or a setter replaces them; an empty name counts as
   * unset, and setDOM and save then leave that attribute out.
   */
  private static short language_choice = LocaleManager.getDefaultSystemLanguage();
  private static String login_db_name = "";
  private static String login_id_name = "";
  public static final String CONFIGNAME =  ToolInfo.getToolConfigName();
  /**
   * Any exception from locating or reading the config is swallowed, leaving the defaults in place.
   */
  public CorePreferences() {
    try	{
      init();
    }catch(Exception e) {	
    }
  }

  private void init() throws Exception {
    String fileName = getWinInstallPath();			
    init(fileName + CONFIGNAME);
  }
  /**
   * Builds the full config path from the install directory, for example "/opt/app/" plus
   * CONFIGNAME.
   */
  public static String getConfigName() {
    String fileName = getWinInstallPath();			
    return fileName + CONFIGNAME;
  }

  // keeps the parser from resolving external entities in the config file
  private static void disableExternalEntities(DocumentBuilderFactory factory) {
    try {
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    } catch (ParserConfigurationException e) {
    }
  }

  /**
   * A missing file returns at once with the statics untouched.
   */
  private void init(String fileName) {
    File f = new File(fileName);
    if(!f.exists())
      return;
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setIgnoringElementContentWhitespace(true);
    factory.setNamespaceAware(true);
    disableExternalEntities(factory);
    DocumentBuilder builder = null;	
    Document doc = null;	
    try{
      builder = factory.newDocumentBuilder();
      doc = builder.parse(fileName);
      Transformer serializer = TransformerFactory.newInstance().newTransformer();
      serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    } catch (Exception e){
      // On a parse failure an empty document with only a syscom root is used, so the lookup below
      // finds no attributes and changes nothing.
      doc = createXmlDocument(builder);
      e.printStackTrace();
    }
    String tmp = null;
    Node node = null;
    try{
      node=XPathAPI.selectSingleNode(doc,"/syscom");
      if(node != null && node.getNodeType() == Node.ELEMENT_NODE)
      {
        Element elm = (Element)node;
        tmp = elm.getAttribute("login_db_name");
        // Each attribute is applied only when non-empty, so an absent attribute keeps the value
        // already held.
        if(tmp != null && tmp.length() > 0)
          login_db_name = tmp;
        tmp = elm.getAttribute("login_id_name");
        if(tmp != null && tmp.length() > 0)
          login_id_name = tmp;
        tmp = elm.getAttribute("language_choice"); 
        if(tmp != null && tmp.length() > 0 )
        {
          // A non-numeric value throws here and is caught below, but the two names read just above
          // have already been stored; a negative value such as "-3" is clamped to 0.
          language_choice = Short.parseShort(tmp);
          if(language_choice < 0)
            language_choice = 0;
        }
      }else
      {
        doc = createXmlDocument(builder);
      }
    }catch (Exception ee){
      doc = createXmlDocument(builder);
      ee.printStackTrace();
    }

  }

  
  public void createRootElement(Document doc){
		Element syscom = doc.createElement("syscom");		
		doc.appendChild(syscom);                 
  }
	
  public Document createXmlDocument(DocumentBuilder builder){
		Document doc = builder.newDocument();
		createRootElement(doc);
		return doc;
  }


  /**
   * Reads the same three attributes from a caller's document, without the negative clamp used by
   * init. It then always rebuilds the LocaleManager with the resulting choice, even when parsing
   * failed.
   */
  public void resetDOM(Document doc) {
    String temp = null;
    Node node = null;
    try{
      node=XPathAPI.selectSingleNode(doc,"/syscom");
      if(node != null && node.getNodeType() == Node.ELEMENT_NODE)
      {
        temp = ((Element)node).getAttribute("language_choice"); 
        if(temp != null && temp.length() > 0 )
          language_choice = Short.parseShort(temp);
        temp = ((Element)node).getAttribute("login_db_name");
        if(temp != null && temp.length() > 0)
          login_db_name = temp;
        temp = ((Element)node).getAttribute("login_id_name");
        if(temp != null && temp.length() > 0)
          login_id_name = temp;
      }
    }catch(Exception e)	{
      e.printStackTrace();
    }
    LocaleManager.getLocaleManager(getLanguageChoice());
  }   
    
  /**
   * A root with another name is replaced, which drops its content. The language attribute is
   * always written, but a name is written only when non-empty, so an existing value in the
   * document stays.
   */
  public void setDOM(Document doc) {
    Element syscom = null;
    Element root = doc.getDocumentElement();
    if(root == null) {
      syscom = doc.createElement("syscom");
      doc.appendChild(syscom);
    }else{
      if(!root.getNodeName().equals("syscom")) {
          syscom = doc.createElement("syscom"); 
          doc.replaceChild(syscom, root);
      }else {
          syscom = root;
        }
    }
    syscom.setAttribute("language_choice", Short.toString(language_choice));
    if(login_db_name != null && login_db_name.length() > 0)
      syscom.setAttribute("login_db_name", login_db_name);
    if(login_id_name != null && login_id_name.length() > 0)
      syscom.setAttribute("login_id_name", login_id_name);
  }
   
  public static short getLanguageChoice() {
    return language_choice;
  }
    
  public static void setLanguageChoice(short language) {
    language_choice = language;
  }
 
  public static String getLoginDbName() {
    return login_db_name;
  }
    
  public static void setLoginDbName(String loginDbName) {
    login_db_name = loginDbName;
  }
 
  public static String getLoginIdName() {
    return login_id_name;
  }
    
  public static void setLoginIdName(String idName) {
    login_id_name = idName;
  }
  /**
   * Keeps the directory part, with its trailing separator, of the path JdmConfig gives for
   * dmconfig.ini: "/opt/app/dmconfig.ini" gives "/opt/app/". When no separator is found, or it
   * sits at index 0, the result is "", so the config name resolves against the working directory.
   */
  public static String getWinInstallPath() {
    String fileSeparator = System.getProperty("file.separator");
    JdmConfig config = new JdmConfig();
    String path = config.filePath("dmconfig.ini");
    int index = path.lastIndexOf(fileSeparator);
    if(index > 0 )
      return path.substring(0, index + 1);
    return "";
  }

  public static void initCorePreferences() {
    if(self == null) {
      self = new CorePreferences();
    }
  }

  public static CorePreferences getCorePreferences() {
    if(self == null) {
      self = new CorePreferences();
    }
    return self;
  }

	/**
	 * With fileExist true, the selected attribute of the first syscom element and its static both
	 * take attributeData, and empty data is ignored. For the language, the attribute is set before
	 * parseShort, so a non-numeric value changes the document and then throws. With fileExist
	 * false, a new syscom root is appended, and the selected attribute takes the current static
	 * value instead of attributeData.
	 */
	public void updateAttributes(Document doc, String attributeData, int options, boolean fileExist) {
		Element element = null;
		if(fileExist) {
			NodeList nl = doc.getElementsByTagName("syscom");
			if(nl.getLength() > 0)
				element=(Element)nl.item(0);
			switch(options) {
        case LANGUAGE_CHOICE:
					if(attributeData != null && attributeData.length() > 0) {
						element.setAttribute("language_choice", attributeData);
						language_choice = Short.parseShort(attributeData);
					}
					break;
        case LOGIN_DB_NAME:
					if(attributeData != null && attributeData.length() > 0) {
						element.setAttribute("login_db_name", attributeData);
						login_db_name = attributeData;
					}
					break;
        case LOGIN_ID_NAME:
					if(attributeData != null && attributeData.length() > 0) {
						element.setAttribute("login_id_name", attributeData);
						login_id_name = attributeData;
					}
					break;
			}
		}else{
			element = doc.createElement("syscom");
			doc.appendChild(element);
			switch(options) {
        case LANGUAGE_CHOICE:
					element.setAttribute("language_choice", Short.toString(language_choice));
					break;
        case LOGIN_DB_NAME:
					if(login_db_name != null && login_db_name.length() > 0)
						element.setAttribute("login_db_name", login_db_name);
					break;
        case LOGIN_ID_NAME:
					if(login_id_name != null && login_id_name.length() > 0)
						element.setAttribute("login_id_name", login_id_name);
					break;
			}
		}
	}
	
	/**
	 * An existing file is parsed again so that its other content survives and only the three
	 * attributes are overwritten; without a file, a fresh document with a syscom root is built.
	 */
	private void save(String fileName) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setIgnoringElementContentWhitespace(true);
    factory.setNamespaceAware(true);
    disableExternalEntities(factory);

    DocumentBuilder builder = factory.newDocumentBuilder();
    Document doc = null;
    Element syscom_element = null;
    File f;
    f = new File(fileName);
    if(f.exists()) {
      doc = builder.parse(fileName);
      NodeList nl = doc.getElementsByTagName("syscom");
      if(nl.getLength() > 0)
        syscom_element=(Element)nl.item(0);
    }else {
      doc = builder.newDocument();
      syscom_element = doc.createElement("syscom");
      doc.appendChild(syscom_element);
      }
    
		syscom_element.setAttribute("language_choice", Short.toString(language_choice));
		if(login_db_name != null && login_db_name.length() > 0)
			syscom_element.setAttribute("login_db_name", login_db_name);
		if(login_id_name != null && login_id_name.length() > 0)
			syscom_element.setAttribute("login_id_name", login_id_name);

		// Opening the stream truncates the file before anything is written; the finally block
		// closes it even when the traversal throws.
		FileOutputStream fos = new FileOutputStream(f);
		try {
			DefaultSAXOutputHandler handler;
			handler = new DefaultSAXOutputHandler(fos, "UTF-8");
			// TreeWalker replays the DOM as SAX events into the handler, which writes them as
			// UTF-8.
			TreeWalker tw = new TreeWalker(handler);
			tw.traverse(doc);
		} finally {
			fos.close();
		}
	}

	public void save() throws Exception {
		save(getConfigName());
    }
}
