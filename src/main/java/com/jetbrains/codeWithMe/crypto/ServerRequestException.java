package com.jetbrains.codeWithMe.crypto;

/** A request to the licence server that the server refused or could not answer. */
public class ServerRequestException extends Exception {
  public ServerRequestException(String message) {
    super(message);
  }
}
