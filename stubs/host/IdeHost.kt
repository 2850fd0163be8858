// The host example: a main class that stands for the IDE that loads this plug-in. It reads META-INF/plugin.xml,
// creates the application and its client session (connected to the backend stand-in), fills the registries from the
// descriptor, and then takes typed commands that fire what the IDE's menus fire.
package host

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rd.framework.Protocol
import org.w3c.dom.Element
import javax.swing.SwingUtilities
import javax.xml.parsers.DocumentBuilderFactory

class IdeHost(val backend: BackendStandIn = BackendStandIn()) {
  val application = Application(ClientAppSession(Protocol(backend::receive)))

  init {
    ApplicationManager.setApplication(application)
    val descriptor = IdeHost::class.java.classLoader.getResourceAsStream("META-INF/plugin.xml") ?: error("no META-INF/plugin.xml")
    val root = descriptor.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement }
    for (element in root.elements("applicationService")) {
      val implementation = Class.forName(element.getAttribute("serviceImplementation"))
      val serviceInterface = element.getAttribute("serviceInterface").ifEmpty { null }?.let { Class.forName(it) } ?: implementation
      application.registerService(serviceInterface, implementation)
    }
    for (element in root.elements("listener")) {
      val listener = Class.forName(element.getAttribute("class")).getDeclaredConstructor().apply { isAccessible = true }.newInstance()
      application.messageBus.subscribe(Class.forName(element.getAttribute("topic")), listener)
    }
  }

  /** Runs one typed command; returns false on quit. */
  fun command(line: String): Boolean {
    when (line.trim()) {
      "save" -> {
        application.messageBus.syncPublisher(FileDocumentManagerListener::class.java).beforeAllDocumentsSaving()
        application.messageBus.syncPublisher(SaveAndSyncHandlerListener::class.java).beforeSave(SaveAndSyncHandler.SaveTask(true), false)
      }
      "refresh" -> application.messageBus.syncPublisher(SaveAndSyncHandlerListener::class.java).beforeRefresh()
      "quit" -> return false
      "" -> {}
      else -> println("commands: save, refresh, quit")
    }
    SwingUtilities.invokeAndWait {}  // let what the command put on the event thread run
    return true
  }

  companion object {
    @JvmStatic
    fun main(args: Array<String>) {
      val host = IdeHost()
      println("host started; commands: save, refresh, quit")
      while (true) {
        val line = readLine() ?: break
        if (!host.command(line)) break
      }
      System.exit(0)
    }
  }
}

private fun Element.elements(tag: String): List<Element> {
  val nodes = getElementsByTagName(tag)
  return (0 until nodes.length).map { nodes.item(it) as Element }
}
