// Stand-in for JCEF's load handler: its error codes of a failed load.
package org.cef.handler;

public interface CefLoadHandler {
  enum ErrorCode {
    ERR_NONE(0), ERR_FAILED(-2), ERR_ABORTED(-3), ERR_FILE_NOT_FOUND(-6);

    private final int code;

    ErrorCode(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }

    public static ErrorCode findByCode(int code) {
      for (ErrorCode errorCode : values()) {
        if (errorCode.code == code) return errorCode;
      }
      return ERR_FAILED;
    }
  }
}
