package com.jetbrains.partners.data;

/** A partner offered on the consent screen: its id, name and light and dark icon addresses. */
public class Partner {
  private final String id;
  private final String name;
  private final String iconUrl;
  private final String darkIconUrl;

  public Partner(String id, String name, String iconUrl, String darkIconUrl) {
    this.id = id;
    this.name = name;
    this.iconUrl = iconUrl;
    this.darkIconUrl = darkIconUrl;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getDarkIconUrl() {
    return darkIconUrl;
  }
}
