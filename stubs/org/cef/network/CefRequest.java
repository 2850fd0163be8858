// Stand-in for JCEF's request: URL, method and headers of what the browser asks for.
package org.cef.network;

import java.util.Map;

public abstract class CefRequest {
  public abstract String getURL();

  public abstract String getMethod();

  public abstract void getHeaderMap(Map<String, String> headerMap);
}
