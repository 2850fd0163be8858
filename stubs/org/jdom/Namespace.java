// Stand-in for the JDOM Namespace the IDE platform bundles: an XML namespace URI ("" for none).
package org.jdom;

public final class Namespace {
  private final String uri;

  Namespace(String uri) {
    this.uri = uri == null ? "" : uri;
  }

  public static Namespace getNamespace(String uri) {
    return new Namespace(uri);
  }

  public String getURI() {
    return uri;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Namespace && ((Namespace) o).uri.equals(uri);
  }

  @Override
  public int hashCode() {
    return uri.hashCode();
  }
}
