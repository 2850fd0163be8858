// Stand-in for the JDOM Element the IDE platform bundles: an XML element's name, namespace, text and child elements.
package org.jdom;

import java.util.ArrayList;
import java.util.List;

public class Element {
  private final String name;
  private final Namespace namespace;
  private final StringBuilder text = new StringBuilder();
  private final List<Element> children = new ArrayList<>();

  /**
   * Takes any name, unlike JDOM, which throws IllegalNameException for an illegal one.
   */
  public Element(String name, Namespace namespace) {
    this.name = name;
    this.namespace = namespace;
  }

  public String getName() {
    return name;
  }

  public Namespace getNamespace() {
    return namespace;
  }

  public String getText() {
    return text.toString();
  }

  /**
   * Keeps the child elements, unlike JDOM, whose setText removes all of the element's content.
   */
  public Element setText(String value) {
    text.setLength(0);
    text.append(value);
    return this;
  }

  public Element addContent(Element child) {
    children.add(child);
    return this;
  }

  public Element getChild(String childName, Namespace ns) {
    for (Element child : children) {
      if (child.name.equals(childName) && child.namespace.equals(ns)) {
        return child;
      }
    }
    return null;
  }

  public List<Element> getChildren(String childName, Namespace ns) {
    List<Element> result = new ArrayList<>();
    for (Element child : children) {
      if (child.name.equals(childName) && child.namespace.equals(ns)) {
        result.add(child);
      }
    }
    return result;
  }

  public String getChildText(String childName, Namespace ns) {
    Element child = getChild(childName, ns);
    return child == null ? null : child.getText();
  }
}
