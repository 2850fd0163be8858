package com.jetbrains.codeWithMe.crypto;

/**
 * One setting of a service configuration ({@link XmlConfig}): name, id, type and value.
 * The getters take the caller's key parts, which are not used here.
 */
public final class Setting {
  private final String name;
  private final String id;
  private final String type;
  private final String value;

  public Setting(String name, String id, String type, String value) {
    this.name = name;
    this.id = id;
    this.type = type;
    this.value = value;
  }

  public String getName(char keyHigh, short keyMiddle, int keyLow) {
    return name;
  }

  public String getId(long key) {
    return id;
  }

  public String getType(long key) {
    return type;
  }

  public String getValue(long key) {
    return value;
  }
}
