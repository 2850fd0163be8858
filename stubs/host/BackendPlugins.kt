// The backend stand-in's plug-ins: it answers the client's install and uninstall calls from its own set of installed
// plug-ins (true when the call changed the set).
package host

import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.ide.model.PluginDescriptorModel
import java.util.concurrent.ConcurrentHashMap

class BackendPlugins {
  val installed: MutableSet<PluginDescriptorModel> = ConcurrentHashMap.newKeySet()

  fun answer(install: RdCall<PluginDescriptorModel, Boolean>, uninstall: RdCall<PluginDescriptorModel, Boolean>) {
    install.set { _, plugin -> installed.add(plugin).also { println("backend installed ${plugin.id} ${plugin.version}: $it") } }
    uninstall.set { _, plugin -> installed.remove(plugin).also { println("backend uninstalled ${plugin.id}: $it") } }
  }
}
