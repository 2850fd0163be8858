// Stand-in for JCEF's callback: tells the browser to go on with a request or to cancel it.
package org.cef.callback;

public interface CefCallback {
  void Continue();

  void cancel();
}
