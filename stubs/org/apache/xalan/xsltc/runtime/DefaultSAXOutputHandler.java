/*
 * Stand-in for Xalan XSLTC's DefaultSAXOutputHandler (gone from the served Xalan):
 * a ContentHandler that writes the document it is fed to a stream, through JAXP's identity TransformerHandler.
 */
package org.apache.xalan.xsltc.runtime;

import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.helpers.XMLFilterImpl;

public class DefaultSAXOutputHandler extends XMLFilterImpl {
  public DefaultSAXOutputHandler(OutputStream out, String encoding) throws TransformerConfigurationException {
    TransformerHandler handler = ((SAXTransformerFactory) SAXTransformerFactory.newInstance()).newTransformerHandler();
    handler.getTransformer().setOutputProperty(OutputKeys.ENCODING, encoding);
    handler.getTransformer().setOutputProperty(OutputKeys.INDENT, "yes");
    handler.setResult(new StreamResult(out));
    setContentHandler(handler);
  }
}
