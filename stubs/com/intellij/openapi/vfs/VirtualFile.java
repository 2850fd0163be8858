// Stand-in for the IDE platform's virtual file: a file of some file system, with the members the project's files use.
package com.intellij.openapi.vfs;

import com.intellij.openapi.util.UserDataHolderBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class VirtualFile extends UserDataHolderBase {
  public static final String PROP_NAME = "name";
  public static final String PROP_WRITABLE = "writable";

  public abstract String getName();
  public abstract VirtualFileSystem getFileSystem();
  public abstract String getPath();
  public String getUrl() { return VirtualFileManager.constructUrl(getFileSystem().getProtocol(), getPath()); }
  public String getPresentableUrl() { return getPath(); }
  public abstract boolean isWritable();
  public abstract boolean isDirectory();
  public abstract boolean isValid();
  public abstract VirtualFile getParent();
  public abstract VirtualFile[] getChildren();
  public abstract OutputStream getOutputStream(Object requestor, long newModificationStamp, long newTimeStamp) throws IOException;
  public abstract byte[] contentsToByteArray() throws IOException;
  public abstract long getTimeStamp();
  /**
   * Fixed at 0 here; the platform's stamp grows with each change.
   */
  public long getModificationStamp() { return 0; }
  public abstract long getLength();
  public abstract void refresh(boolean asynchronous, boolean recursive, Runnable postRunnable);
  public abstract InputStream getInputStream() throws IOException;
  /**
   * These three do nothing here, while the platform's versions rename the file or write its
   * content.
   */
  public void rename(Object requestor, String newName) throws IOException {}
  public void setBinaryContent(byte[] content, long newModificationStamp, long newTimeStamp) throws IOException {}
  public void setBinaryContent(byte[] content, long newModificationStamp, long newTimeStamp, Object requestor) throws IOException {}
}
