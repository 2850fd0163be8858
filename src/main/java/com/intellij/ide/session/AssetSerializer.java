/*
 * Records a file-backed asset store: its owning component, a key, creation and modification dates,
 * the store name, and the file and backup file names. All of these are fixed at construction.
 */
package com.intellij.ide.session;

import com.intellij.ide.reporting.ComponentKey;

import java.util.Date;

/** A session's licence assets kept in a file. */
public class AssetSerializer implements AssetStore {
  private final ComponentKey owner;
  private final long key;
  /**
   * The Date objects are kept as passed, not copied, so the caller's later changes to them show
   * here.
   */
  private final Date created;
  private final Date modified;
  private final String store;
  private final String fileName;
  private final String backupName;

  public AssetSerializer(ComponentKey owner, long key, Date created, Date modified, String store, String fileName, String backupName) {
    this.owner = owner;
    this.key = key;
    this.created = created;
    this.modified = modified;
    this.store = store;
    this.fileName = fileName;
    this.backupName = backupName;
  }
}
