// Stand-in for the IDE platform's HtmlBuilder: appends HTML chunks in order.
package com.intellij.openapi.util.text;

public class HtmlBuilder {
  private final StringBuilder html = new StringBuilder();

  public HtmlBuilder append(HtmlChunk chunk) {
    html.append(chunk);
    return this;
  }

  public HtmlChunk.Element wrapWith(HtmlChunk.Element element) {
    return element.addRaw(html.toString());
  }

  @Override
  public String toString() {
    return html.toString();
  }
}
