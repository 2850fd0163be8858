// Stand-in for the IDE platform's HtmlChunk: a piece of HTML (raw text or an element with children).
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class HtmlChunk {
  public static Element tag(String name) {
    return new Element(name);
  }

  public static Element html() {
    return new Element("html");
  }

  public static Element body() {
    return new Element("body");
  }

  public static HtmlChunk raw(String html) {
    return new HtmlChunk() {
      @Override
      public String toString() {
        return html;
      }
    };
  }

  public Element wrapWith(Element element) {
    return element.child(this);
  }

  /**
   * Holds only a tag name and children here; the platform's HtmlChunk.Element also carries
   * attributes and writes them out.
   */
  public static class Element extends HtmlChunk {
    private final String name;
    private final List<HtmlChunk> children = new ArrayList<>();

    Element(String name) {
      this.name = name;
    }

    public Element child(HtmlChunk chunk) {
      Element copy = new Element(name);
      copy.children.addAll(children);
      copy.children.add(chunk);
      return copy;
    }

    public Element addRaw(String html) {
      return child(raw(html));
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("<").append(name).append('>');
      for (HtmlChunk child : children) sb.append(child);
      return sb.append("</").append(name).append('>').toString();
    }
  }
}
