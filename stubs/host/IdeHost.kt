// The host example: a main class that stands for the IDE that loads this plug-in. It reads META-INF/plugin.xml,
// creates the application and its client session (connected to the backend stand-in), fills the registries from the
// descriptor, runs the application starter named by the command line, and then takes typed commands that fire what
// the IDE's menus fire.
package host

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.idea.IdeStarter
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.platform.backend.documentation.DocumentationResult
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.thinclient.quickDoc.ThinClientEditorDocumentationTargetProvider
import kotlinx.coroutines.runBlocking
import org.w3c.dom.Element
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.extensions.PluginId
import java.awt.GraphicsEnvironment
import java.lang.reflect.Proxy
import java.io.File
import javax.swing.JDialog
import javax.swing.SwingUtilities
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.concurrent.thread

class IdeHost(val backend: BackendStandIn = BackendStandIn()) {
  val application = ApplicationImpl(ClientAppSession(Protocol(backend::receive)))
  private val root: Element
  var project: Project? = null
    private set

  init {
    ApplicationManager.setApplication(application)
    val descriptor = IdeHost::class.java.classLoader.getResourceAsStream("META-INF/plugin.xml") ?: error("no META-INF/plugin.xml")
    root = descriptor.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement }
    for (element in root.elements("applicationService")) {
      val (serviceInterface, implementation) = element.serviceClasses()
      application.registerService(serviceInterface, implementation)
    }
    for (element in root.listeners("applicationListeners")) {
      val topic = Class.forName(element.getAttribute("topic"))
      application.messageBus.subscribe(topic, lazyListener(topic, element.getAttribute("class")))
    }
    for (extensions in root.elements("extensions")) {
      val namespace = extensions.getAttribute("defaultExtensionNs")
      for (element in extensions.children().filter { it.tagName != "applicationService" && it.tagName != "projectService" }) {
        val className = listOf("implementation", "instance", "implementationClass", "className").map(element::getAttribute).first { it.isNotEmpty() }
        val attributes = (0 until element.attributes.length).associate { element.attributes.item(it).nodeName to element.attributes.item(it).nodeValue }
        application.registerExtension("$namespace.${element.tagName}", Application.ExtensionBean(className, attributes))
      }
    }
    for (element in root.elements("action")) {
      val className = element.getAttribute("class")
      application.actionManager.registerAction(element.getAttribute("id")) { Application.newInstance(Class.forName(className)) as AnAction }
    }
  }

  /** The descriptor's application starter whose id is the command line's first argument. */
  private fun starterBean(args: List<String>) =
    application.extensionBeans("com.intellij.appStarter").firstOrNull { it.attributes["id"] == args.firstOrNull() }

  /** Runs the descriptor's application starter whose id is the command line's first argument, as the IDE does at launch. */
  fun startApplication(args: List<String>): Thread? {
    val bean = starterBean(args) ?: return null
    return thread(name = "application starter") {
      report("starter ${bean.attributes["id"]}") { runBlocking { (bean.instance as IdeStarter).start(args) } }
    }
  }

  /** Quick documentation at an offset of a file of the open project, as the editor's quick-doc shortcut asks for it. */
  fun showDocumentation(path: String, offset: Int) {
    val opened = project ?: return println("open a project first")
    val provider = opened.getService(ThinClientEditorDocumentationTargetProvider::class.java)
    for (target in provider.documentationTargets(TextControlId(RdFileId(backend.files.idOf(File(path).absoluteFile))), offset)) {
      var result: DocumentationResult? = target.computeDocumentation()
      while (result is DocumentationResult.AsyncDocumentation) result = runBlocking { result.supplier() }
      println("documentation: ${(result as? DocumentationResult.Documentation)?.html}")
    }
  }

  /** A second launch with this command line: the IDE hands it to the running application starter and shows its answer. */
  fun launchAgain(args: List<String>) {
    val bean = starterBean(args) ?: return println("no application starter ${args.firstOrNull()}")
    val starter = bean.instance
    val method = starter.javaClass.methods.firstOrNull { it.name == "processExternalCommandLine" } ?: return println("${bean.className} takes no second launch")
    val answer = runBlocking { kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { method.invoke(starter, args, null, it) } }
    println("second launch answered: $answer")
  }

  /** Opens a project folder: its project services and listeners, then the project activities. */
  fun openProject(path: String): Project {
    val opened = Project(File(path).absolutePath)
    for (element in root.elements("projectService")) {
      val (serviceInterface, implementation) = element.serviceClasses()
      opened.registerService(serviceInterface, implementation)
    }
    for (element in root.listeners("projectListeners")) {
      opened.messageBus.subscribe(Class.forName(element.getAttribute("topic")), Project.newInstance(Class.forName(element.getAttribute("class")), opened))
    }
    project = opened
    com.intellij.openapi.project.ProjectManager.getInstance().projectOpened(opened)
    for (bean in application.extensionBeans("com.intellij.postStartupActivity")) {
      report("project activity ${bean.className}") { runBlocking { (Project.newInstance(Class.forName(bean.className), opened) as ProjectActivity).execute(opened) } }
    }
    println("project opened: ${opened.basePath}")
    return opened
  }

  /** Runs a registered action by id on the event thread, as a menu item does. */
  fun runAction(id: String) {
    val action = application.actionManager.getAction(id) ?: return println("no action $id")
    SwingUtilities.invokeAndWait {
      val event = AnActionEvent(project, action.templatePresentation.clone(), "host")
      action.update(event)
      if (event.presentation.isEnabled) action.actionPerformed(event) else println("action $id is disabled")
    }
  }

  /** Opens a registered settings page by id: creates its component, resets it and shows it where a display is. */
  fun openSettings(id: String): Configurable? {
    val bean = (application.extensionBeans("com.intellij.applicationConfigurable") + application.extensionBeans("com.intellij.projectConfigurable"))
                 .firstOrNull { it.attributes["id"] == id } ?: return null.also { println("no settings page $id") }
    val configurable = Project.newInstance(Class.forName(bean.className), project) as Configurable
    SwingUtilities.invokeAndWait {
      val component = configurable.createComponent()
      configurable.reset()
      println("settings page $id: ${configurable.getDisplayName()}")
      if (!GraphicsEnvironment.isHeadless() && component != null) {
        JDialog(null as java.awt.Frame?, configurable.getDisplayName()).apply { contentPane.add(component); pack(); isVisible = true }
      }
    }
    return configurable
  }

  /** A descriptor of a plug-in loaded or unloaded at run time. */
  private fun pluginDescriptor(id: String) = object : IdeaPluginDescriptor {
    override fun getPluginId(): PluginId = PluginId.getId(id)
  }

  /** Runs one typed command; returns false on quit. */
  fun command(line: String): Boolean {
    val words = line.trim().split(Regex("\\s+"), limit = 2)
    val argument = words.getOrElse(1) { "" }
    report(words[0]) {
      when (words[0]) {
        "save" -> {
          application.messageBus.syncPublisher(FileDocumentManagerListener::class.java).beforeAllDocumentsSaving()
          application.messageBus.syncPublisher(SaveAndSyncHandlerListener::class.java).beforeSave(SaveAndSyncHandler.SaveTask(true), false)
        }
        "refresh" -> application.messageBus.syncPublisher(SaveAndSyncHandlerListener::class.java).beforeRefresh()
        "plugin-loaded" -> application.messageBus.syncPublisher(DynamicPluginListener::class.java).pluginLoaded(pluginDescriptor(argument))
        "plugin-unloaded" -> application.messageBus.syncPublisher(DynamicPluginListener::class.java).pluginUnloaded(pluginDescriptor(argument), false)
        "open" -> openProject(argument)
        "action" -> runAction(argument)
        "settings" -> openSettings(argument)
        "launch" -> launchAgain(argument.split(Regex("\\s+")))
        "doc" -> showDocumentation(argument.substringBeforeLast(' '), argument.substringAfterLast(' ').toInt())
        "quit" -> return false
        "" -> {}
        else -> println(USAGE)
      }
      SwingUtilities.invokeAndWait {}  // let what the command put on the event thread run
    }
    return true
  }

  companion object {
    const val USAGE = "commands: save, refresh, plugin-loaded <id>, plugin-unloaded <id>, open <folder>, action <id>, settings <id>, launch <starter id> <arguments>, doc <file> <offset>, quit"

    @JvmStatic
    fun main(args: Array<String>) {
      val host = IdeHost()
      System.getProperty("backend.port")?.let { port -> BackendServer(host.backend).listen(port.toInt()) }
      println("host started; $USAGE")
      host.startApplication(args.toList())
      while (true) {
        val line = readLine() ?: break
        if (!host.command(line)) break
      }
      System.exit(0)
    }

    /** Runs a step of the host; a failure is shown with its cause instead of stopping the host. */
    inline fun report(what: String, step: () -> Unit) {
      try {
        step()
      }
      catch (e: Throwable) {
        var failure = e
        while ((failure is java.lang.reflect.InvocationTargetException || failure is ExceptionInInitializerError) && failure.cause != null) failure = failure.cause!!
        println("$what failed: $failure")
      }
    }
  }
}

// As in the IDE, an application listener is created when its topic is first published to; one that can't be created is
// reported and left out.
private fun lazyListener(topic: Class<*>, className: String): Any {
  val instance by lazy {
    var created: Any? = null
    IdeHost.report("listener $className") { created = Application.newInstance(Class.forName(className)) }
    created
  }
  return Proxy.newProxyInstance(topic.classLoader, arrayOf(topic)) { proxy, method, args ->
    when {
      method.declaringClass == Any::class.java -> when (method.name) {
        "equals" -> proxy === args?.get(0)
        "hashCode" -> System.identityHashCode(proxy)
        else -> "listener $className"
      }
      else -> instance?.let {
        try {
          method.invoke(it, *(args ?: emptyArray()))
        }
        catch (e: java.lang.reflect.InvocationTargetException) {
          throw e.targetException
        }
      }
    }
  }
}

// Services are registered without loading their classes: a service is created (and its class initialised) on first use.
private fun Element.serviceClasses(): Pair<Class<*>, Class<*>> {
  val loader = IdeHost::class.java.classLoader
  val implementation = Class.forName(getAttribute("serviceImplementation"), false, loader)
  return (getAttribute("serviceInterface").ifEmpty { null }?.let { Class.forName(it, false, loader) } ?: implementation) to implementation
}

private fun Element.elements(tag: String): List<Element> {
  val nodes = getElementsByTagName(tag)
  return (0 until nodes.length).map { nodes.item(it) as Element }
}

/** The descriptor's <listener> entries under the given section. */
private fun Element.listeners(section: String): List<Element> = elements("listener").filter { (it.parentNode as Element).tagName == section }

private fun Element.children(): List<Element> = (0 until childNodes.length).mapNotNull { childNodes.item(it) as? Element }
