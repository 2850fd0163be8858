// Stand-in for the IDE platform's IdeaPluginDescriptor: a loaded plug-in's descriptor.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

public interface IdeaPluginDescriptor {
  PluginId getPluginId();
}
