package com.jetbrains.ls.responses;

/** The outcome code of a licence-server answer. */
public enum ResponseCode {
  OK,
  ERROR
}
