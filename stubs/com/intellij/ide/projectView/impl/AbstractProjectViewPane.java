// Stand-in for the IDE platform's project view pane: one view of the project (a tree) in the Project tool window, with
// what the pane may support, its selection, the data it tells actions, and its expanded paths kept across updates.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.SelectInTarget;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.UiDataProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractProjectViewPane implements Disposable, UiDataProvider {
  protected final Project myProject;
  protected JTree myTree;
  private final List<TreePath> myExpandedPaths = new ArrayList<>();

  protected AbstractProjectViewPane(@NotNull Project project) {
    myProject = project;
  }

  /** A pane that selects asynchronously. */
  public interface ProjectViewPaneWithAsyncSelect {
  }

  public abstract @NotNull String getId();
  public abstract int getWeight();
  public abstract @NotNull String getTitle();
  public abstract @NotNull Icon getIcon();
  public abstract @NotNull JComponent createComponent();
  public abstract @NotNull SelectInTarget createSelectInTarget();
  public abstract @NotNull ActionCallback updateFromRoot(boolean restoreExpandedPaths);
  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  public boolean supportsManualOrder() { return false; }
  public boolean supportsAbbreviatePackageNames() { return true; }
  public boolean supportsCompactDirectories() { return false; }
  public boolean supportsFlattenModules() { return false; }
  public boolean supportsHideEmptyMiddlePackages() { return true; }
  public boolean supportsShowExcludedFiles() { return false; }
  public boolean supportsShowLibraryContents() { return false; }
  public boolean supportsShowModules() { return false; }
  public boolean supportsFoldersAlwaysOnTop() { return true; }
  public boolean supportsSortByType() { return true; }
  public boolean supportsSortByTime() { return true; }

  public JTree getTree() {
    return myTree;
  }

  /**
   * This is empty in the stub, so the tree gets no drag and drop, whereas the platform's pane
   * registers a drag source and target on its tree.
   */
  protected void enableDnD() {
  }

  /**
   * This gives actions no data in the stub, whereas the platform's pane puts its selection into
   * the sink.
   */
  @Override
  public void uiDataSnapshot(@NotNull DataSink sink) {
  }

  /** The user objects of the selected paths' last components. */
  public @NotNull Object[] getSelectedUserObjects() {
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return new Object[0];
    Object[] objects = new Object[paths.length];
    // Each entry is the last path component itself, whereas the platform takes the user object out
    // of each tree node.
    for (int i = 0; i < paths.length; i++) objects[i] = paths[i].getLastPathComponent();
    return objects;
  }

  public <T extends AbstractTreeNode<?>> @NotNull List<T> getSelectedNodes(@NotNull Class<T> nodeClass) {
    List<T> nodes = new ArrayList<>();
    for (Object object : getSelectedUserObjects()) {
      if (nodeClass.isInstance(object)) nodes.add(nodeClass.cast(object));
    }
    return nodes;
  }

  protected void saveExpandedPaths() {
    myExpandedPaths.clear();
    if (myTree == null) return;
    for (int row = 0; row < myTree.getRowCount(); row++) {
      if (myTree.isExpanded(row)) myExpandedPaths.add(myTree.getPathForRow(row));
    }
  }

  protected void restoreExpandedPaths() {
    if (myTree == null) return;
    for (TreePath path : myExpandedPaths) myTree.expandPath(path);
  }

  @Override
  public void dispose() {
    myTree = null;
  }
}
