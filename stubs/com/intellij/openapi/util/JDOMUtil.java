// Stand-in for the IDE platform's JDOMUtil: parses an XML text into org.jdom elements with the JDK's parser.
package com.intellij.openapi.util;

import org.jdom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.StringReader;

public final class JDOMUtil {
  private JDOMUtil() {
  }

  public static Element load(String text) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return convert(factory.newDocumentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement());
  }

  /**
   * Attributes of the source elements are not copied in this stub, unlike the platform's JDOMUtil,
   * which keeps them.
   */
  private static Element convert(org.w3c.dom.Element source) {
    String name = source.getLocalName() != null ? source.getLocalName() : source.getTagName();
    Element element = new Element(name, org.jdom.Namespace.getNamespace(source.getNamespaceURI()));
    StringBuilder text = new StringBuilder();
    NodeList nodes = source.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        element.addContent(convert((org.w3c.dom.Element) node));
      }
      else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
        text.append(node.getNodeValue());
      }
    }
    return element.setText(text.toString());
  }
}
