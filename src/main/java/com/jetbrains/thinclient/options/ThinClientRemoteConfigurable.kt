/*
 * Shows a settings page whose content and optional top bar are built on a remote backend and
 * displayed inside the thin client's settings dialog. createComponent returns a loading panel and
 * registers a ConfigurableModel in the settings session. Once the panel joins a visible hierarchy,
 * requestContent and requestTopComponent place protocol models whose one-shot callbacks turn
 * backend controls into Swing views. isModified, apply and reset are forwarded by firing signals
 * on that model. Views are tracked in a direct-transfer cache that calls back into the
 * dispose-if-possible methods, and terminating the nested lifetime in disposeUIResources ends
 * every subscription.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.Configurable.NoMargin
import com.intellij.openapi.options.Configurable.NoScroll
import com.intellij.openapi.options.Configurable.TopComponentController
import com.intellij.openapi.options.Configurable.TopComponentProvider
import com.intellij.openapi.options.Configurable.VariableProjectAppLevel
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent
import org.jetbrains.annotations.Contract
import org.jetbrains.annotations.NotNull

/**
 * Most answers to the platform interfaces come straight from configurableInfo; only the id and
 * parent id can be replaced after construction through the override methods.
 */
open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo
) : HierarchicalConfigurable,
    Weighted,
    TopComponentProvider,
    VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    NoScroll,
    NoMargin,
    SearchableConfigurable,
    RemoteConfigurableMarker {

  /**
   * Nested under the settings manager of this session, so it ends either in disposeUIResources or
   * when the manager's lifetime ends; every advise call, view and model registration below is
   * bound to it, so no backend callback reaches this object after termination.
   */
  private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  private val mySwingComponentLifetime get() = mySwingComponentLifetimeDefinition.lifetime
  private var myConfigurableModel: ConfigurableModel? = null

  /**
   * The top level component of the configurable. It should contain everything.
   */
  private var myLoadingPanel: JBLoadingPanel? = null

  /**
   * The content component shown inside the loading panel.
   */
  private var myLoadingPanelContent: JComponent? = null
  /**
   * Set and cleared by ancestor events on the loading panel; disposeContentComponentIfPossible
   * refuses to drop content while it is true.
   */
  private var isLoadingPanelVisible = false

  /**
   * The view of the top component received from the backend, shown inside [myTopComponentPanel].
   */
  private var myTopComponent: JComponent? = null
  /**
   * Lazy caches a null result as well, so for a configurable that is not a top component provider
   * the value stays null and getCenterComponent or the top component callback throw
   * IllegalStateException.
   */
  private val myTopComponentPanel = lazy {
    if (!isAvailable) return@lazy null
    JPanel(BorderLayout())
  }
  private var isTopComponentPanelVisible = false
  /**
   * The controller handed in by the settings dialog through getCenterComponent, kept until the
   * backend's controller model also arrives.
   */
  private var localTopComponentController: TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Guards against advising the backend properties twice; it is reset on lifetime termination and
   * when the top component is disposed, so a later pair of controllers links again.
   */
  private var isRemoteTopComponentControllerLinked = false

  /**
   * Takes precedence in getId, but the model registered in createComponent and sent to the backend
   * is still keyed by configurableInfo.id.
   */
  private var overriddenId: String? = null
  fun overrideId(newId: String) {
    overriddenId = newId
  }

  private var overriddenParentId: String? = null
  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  /**
   * Looked up per project, which comes from configurableInfo, so it can be initialized here before
   * any component exists.
   */
  val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(project)

  /**
   * On termination both views are evicted from the shared cache so it does not hold Swing
   * components of a disposed page.
   */
  init {
    mySwingComponentLifetime.onTermination {
      LOG.trace(decodeString(1660797218, -1660791118, 45760242375781L.toInt()) + id)
      myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
      myTopComponent?.let { directTransferComponentsCache.remove(it) }
      isRemoteTopComponentControllerLinked = false
    }
  }

  private var markerText: String? = null

  override fun getId(): String = overriddenId ?: configurableInfo.id

  /**
   * Must run before requestContent, requestTopComponent, isModified, apply or reset can do
   * anything, because it creates the model they all read.
   */
  override fun createComponent(): JComponent? {
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable())
    loadingPanel.setName(decodeString(-1009374506, 1009380266, 34165455468442L.toInt()))
    myLoadingPanel = loadingPanel
    // The spinner stays until setLoadedContent calls stopLoading when the backend content arrives.
    loadingPanel.startLoading()

    // The content is requested once the loading panel becomes part of a visible hierarchy
    loadingPanel.addAncestorListener(object : AncestorListenerAdapter() {
      // Ancestor events can fire repeatedly; both request methods return early while their model
      // property is set, so only the first attachment, or the first after disposal cleared the
      // property, sends a request.
      override fun ancestorAdded(event: AncestorEvent?) {
        isLoadingPanelVisible = true
        requestContent()
        if (isAvailable) requestTopComponent()
      }

      override fun ancestorRemoved(event: AncestorEvent?) {
        isLoadingPanelVisible = false
      }
    })

    (if (isAvailable) myTopComponentPanel.value else null)?.addAncestorListener(object : AncestorListenerAdapter() {
      override fun ancestorAdded(event: AncestorEvent?) {
        isTopComponentPanelVisible = true
      }

      override fun ancestorRemoved(event: AncestorEvent?) {
        isTopComponentPanelVisible = false
      }
    })

    // Keyed by configurableInfo.id rather than getId, so an overridden id does not change what the
    // backend sees.
    val configurableModel = ConfigurableModel(configurableInfo.id)
    configurableModel.isModified.advise(mySwingComponentLifetime) {
      // Each change of the backend's modified flag asks the settings editor to query isModified
      // again, which is how the Apply button state follows remote edits.
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
    }
    myConfigurableModel = configurableModel
    // The put is bound to the lifetime, so the entry leaves the session map when the page is
    // disposed.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)

    return loadingPanel
  }

  /**
   * Throws IllegalStateException if createComponent has not run yet, since there is no model to
   * write into.
   */
  internal fun requestContent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()

    // If it is set, the content was requested already
    if (configurableModel.contentComponent.value != null) return

    // The callback is attached before the component is placed into the model so the backend's
    // reply cannot be missed; adviseOnce reacts only to the first content value.
    val component = ConfigurableComponent()
    component.content.adviseOnce(mySwingComponentLifetime) { contentModel: ConfigurableComponentContent ->
      val view = when (contentModel) {
        is BeControlConfigurableComponentContent -> contentModel.beControl.getView(mySwingComponentLifetime)
        is EmptyConfigurableComponentContent -> createDefaultContent()
        else -> throw IllegalStateException(decodeString(-826027215, -826016811, 115203081752169L.toInt()) + contentModel.javaClass)
      }
      LOG.trace(decodeString(-826027214, -826025503, 115203081752169L.toInt()) + id)
      // The cache receives disposeContentComponentIfPossible as the callback it may invoke for
      // this view.
      directTransferComponentsCache.putAsFirst(view, ::disposeContentComponentIfPossible)
      setLoadedContent(myLoadingPanel ?: throw IllegalStateException(), view)
    }
    configurableModel.contentComponent.set(component)
  }

  /**
   * Same pattern as requestContent: returns if a top component model is already set, otherwise
   * advises once and then publishes the model.
   */
  internal fun requestTopComponent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()

    // If it is set, the component was requested already
    if (configurableModel.topComponentModel.value != null) return

    val topComponentModel = TopComponentModel()
    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) { control: BeControl ->
      val view = control.getView(mySwingComponentLifetime)
      myTopComponent = view
      LOG.trace(decodeString(1414977798, 1414964442, 29503545328731L.toInt()) + id)
      directTransferComponentsCache.putAsFirst(view, ::disposeTopComponentIfPossible)
      val panel = myTopComponentPanel.value
                  ?: throw IllegalStateException(decodeString(1414977799, 1414966555, 29503545328731L.toInt()))
      panel.add(view, decodeString(1414977819, -1414959805, 29503545328731L.toInt()))
      panel.revalidate()
    }
    // The backend controller model can arrive before or after getCenterComponent supplies the
    // local controller; tryToLinkRemoteTopComponentController succeeds on whichever call finds
    // both.
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) { controllerModel: TopComponentControllerModel ->
      remoteTopComponentControllerModel = controllerModel
      tryToLinkRemoteTopComponentController()
    }
    configurableModel.topComponentModel.set(topComponentModel)
  }

  @Suppress("NAME_SHADOWING")
  private fun setLoadedContent(loadingPanel: JBLoadingPanel, component: JComponent) {
    loadingPanel.stopLoading()
    myLoadingPanelContent = component
    loadingPanel.add(component, decodeString(91173749, 91193219, 46579011497530L.toInt()))
    component.revalidate()
  }

  @Suppress("NAME_SHADOWING")
  private fun removeLoadedContent(loadingPanel: JBLoadingPanel) {
    myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }
    myLoadingPanelContent = null
    loadingPanel.startLoading()
  }

  @Suppress("SameParameterValue")
  private fun createDefaultContent(): JComponent {
    val panel = BorderLayoutPanel()

    panel.border = JBUI.Borders.empty(11, 16, 16, 16)

    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      val text = IdeBundle.message(decodeString(2100834446, -2100841114, 17783265439168L.toInt()))
      panel.add(decodeString(2100834432, -2100853544, 17783265439168L.toInt()), JLabel(text, SwingConstants.CENTER))
      panel.preferredSize = JBUI.size(800, 600)
      return panel
    }

    val description = configurableInfo.description ?: configurableInfo.displayName
    panel.addToTop(JLabel(description))

    val container = JPanel()
    container.layout = BoxLayout(container, BoxLayout.Y_AXIS)
    container.add(Box.createVerticalStrut(10))
    panel.add(container, decodeString(2100834432, -2100853544, 17783265439168L.toInt()))

    for (child in children) {
      container.add(ActionLink(child.displayName, ActionListener {
        // The child is resolved by id only when clicked; an unknown id is logged as a warning and
        // the click does nothing.
        val childConfigurable = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(project, child.id)
        if (childConfigurable == null) {
          LOG.warn(decodeString(-42707782, -42727232, 107820816288228L.toInt()) + child.id +
                   decodeString(-42707787, -42703614, 107820816288228L.toInt()))
          return@ActionListener
        }

        // Walks up the Swing parents from the panel; if no SettingsEditor encloses it, the click
        // is ignored.
        val settingsEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, panel as Component) ?: return@ActionListener
        settingsEditor.select(childConfigurable)
      }).apply {
        border = JBUI.Borders.empty(1, 17, 3, 1)
      })
    }

    val pane = ScrollPaneFactory.createScrollPane(panel, true)
    pane.horizontalScrollBarPolicy = JScrollPane.HORIZONTAL_SCROLLBAR_NEVER

    return pane
  }

  /**
   * The check signal is fired, but the value returned is whatever isModified currently holds,
   * which may be the result of an earlier check; before createComponent it is false.
   */
  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()
    return (myConfigurableModel ?: return false).isModified.value
  }

  /**
   * Before createComponent there is no model and apply does nothing.
   */
  override fun apply() {
    (myConfigurableModel ?: return).apply?.fire(Unit)
  }

  /**
   * Skips reset until a content value has been received for the current content component,
   * including after disposal cleared it.
   */
  override fun reset() {
    val model = myConfigurableModel ?: return

    // Reset is only sent once the content has been received
    if ((model.contentComponent.value ?: return).content?.valueOrNull == null) return

    model.reset?.fire(Unit)
  }

  /**
   * Termination runs the init handler, removes the model from the session map, and disposes the
   * loading panel through its nested disposable.
   */
  override fun disposeUIResources() {
    mySwingComponentLifetimeDefinition.terminate()
  }

  @NlsContexts.ConfigurableName
  @Contract(pure = true)
  override fun getDisplayName(): String = configurableInfo.displayName

  override fun getParentId(): String? = overriddenParentId ?: configurableInfo.parentId

  /**
   * A null child leaves this configurable unchanged; otherwise both are wrapped together.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable =
    if (configurable != null) ThinClientCompositeConfigurableWrapper(this, configurable) else this

  //<editor-fold desc="TopComponentProvider">
  override fun isAvailable() = configurableInfo.isTopComponentProvider

  /**
   * Stores the controller first so the link attempt can find it, then returns the panel that the
   * top component view is later added into.
   */
  @Suppress("DEPRECATION")
  override fun getCenterComponent(@NotNull controller: TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  /**
   * Returns unless both controllers are known and not yet linked. Once linked, the backend's left
   * component, progress and project flags are forwarded to the local controller for the rest of
   * the lifetime, with the left component converted into a view bound to that lifetime.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val localTopComponentController = localTopComponentController ?: return
    // If the TopComponentControllerModel from the backend isn't yet available
    val remoteTopComponentControllerModel = remoteTopComponentControllerModel ?: return

    // So, both controllers are available

    // There is nothing to re-link again
    if (isRemoteTopComponentControllerLinked) return
    isRemoteTopComponentControllerLinked = true

    with(remoteTopComponentControllerModel) {
      topLeftComponent.advise(mySwingComponentLifetime) { localTopComponentController.setLeftComponent(it?.getView(mySwingComponentLifetime)) }
      showProgress.advise(mySwingComponentLifetime) { localTopComponentController.showProgress(it) }
      showProject.advise(mySwingComponentLifetime) { localTopComponentController.showProject(it) }
    }
  }

  /**
   * Three guards apply: there must be content, the cache must no longer hold it, and the page must
   * not be attached. Then the view is removed, the spinner restarted, and the content component
   * cleared so the next attachment requests it again.
   */
  internal fun disposeContentComponentIfPossible() {
    val content = myLoadingPanelContent ?: return
    if (directTransferComponentsCache.contains(content)) return
    if (isLoadingPanelVisible) return

    LOG.trace(decodeString(1133566846, 1133562904, 39373098763835L.toInt()) + id)
    myLoadingPanel?.let(::removeLoadedContent)
    myLoadingPanelContent = null

    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Mirrors the content disposal for the top component and also clears the link flag, so the
   * controller model of the next top component request gets linked anew.
   */
  internal fun disposeTopComponentIfPossible() {
    val topComponent = myTopComponent ?: return
    if (directTransferComponentsCache.contains(topComponent)) return
    if (isTopComponentPanelVisible) return

    LOG.trace(decodeString(-1835761871, -1835772172, 104791071285877L.toInt()) + id)
    myTopComponent?.let { myTopComponentPanel.value?.remove(it) }
    myTopComponent = null

    myConfigurableModel?.topComponentModel?.set(null)

    isRemoteTopComponentControllerLinked = false
  }
  //</editor-fold>

  override fun getWeight(): Int = configurableInfo.weight

  /**
   * A configurable is project level exactly when its info carries a project id, which getProject
   * resolves to a Project.
   */
  override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

  override fun getProject(): Project? {
    val projectId = configurableInfo.projectId ?: return null
    return projectId.toProject()
  }

  override fun getMarkerText(): String? = markerText

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  /**
   * String constants used by this class are held in encoded form and decoded lazily on first use.
   */
  companion object {
    private val shiftTable = intArrayOf(
      41, 78, 80, 31, 20, 113, 143, 230, 218, 222,
      39, 82, 122, 224, 238, 26, 43, 245, 52, 172,
      247, 204, 101, 95, 136, 147, 106, 242, 116, 248,
      207, 85, 144, 252, 211, 129, 186, 231, 98, 188,
      229, 74, 160, 63, 189, 107, 212, 104, 130, 197,
      47, 220, 181, 254, 134, 216, 182, 32, 50, 124,
      10, 128, 135, 226, 51, 196, 79, 23, 154, 132,
      45, 244, 253, 236, 202, 103, 9, 241, 29, 42,
      185, 7, 219, 145, 68, 170, 93, 198, 22, 146,
      205, 34, 92, 151, 69, 193, 243, 58, 152, 38,
      138, 105, 200, 96, 191, 40, 88, 11, 137, 133,
      30, 21, 16, 108, 246, 167, 61, 1, 255, 139,
      157, 175, 140, 201, 62, 180, 86, 72, 17, 184,
      100, 183, 109, 119, 15, 33, 165, 60, 76, 14,
      37, 115, 171, 149, 67, 210, 12, 217, 87, 223,
      77, 94, 53, 195, 8, 4, 237, 233, 148, 97,
      156, 3, 59, 215, 235, 117, 57, 155, 54, 176,
      251, 168, 158, 127, 2, 64, 91, 199, 150, 232,
      5, 6, 169, 102, 19, 114, 55, 227, 131, 125,
      214, 28, 81, 187, 84, 25, 177, 240, 166, 75,
      163, 49, 66, 234, 111, 70, 89, 153, 239, 142,
      0, 112, 213, 90, 194, 65, 225, 203, 27, 110,
      56, 73, 99, 221, 118, 121, 71, 48, 18, 24,
      208, 13, 174, 123, 250, 46, 126, 178, 249, 173,
      192, 120, 190, 179, 44, 83, 159, 164, 162, 161,
      228, 36, 35, 141, 206, 209
    )

    /**
     * encodedStrings is filled once at class initialization; decodedStrings caches each decoded
     * value by the same index, with 26 slots in both.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Splits the data into chunks in two passes with different keys; after each chunk the
     * character at the current offset gives the length of the next chunk, and each chunk is
     * decoded by decodeChunk before being stored.
     */
    init {
      val strings = arrayOfNulls<String>(26)
      var count = 0
      var data = ""
      var chunkLength = 15
      var offset = -1
      var key = 5
      var lastPart = false
      while (true) {
        offset++
        strings[count++] = decodeChunk(data.substring(offset, offset + chunkLength), key)
        offset += chunkLength
        if (offset < data.length) {
          chunkLength = data[offset].code
          continue
        }
        if (lastPart) break
        // The second part of the table uses its own key
        lastPart = true
        data = ""
        chunkLength = 8
        offset = -1
        key = 103
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(26)
    }

    @JvmField
    val LOG: Logger = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    /**
     * XORs each character with the key combined with one of seven masks chosen by position modulo
     * 7, so positions 0 and 7 use the same mask, then interns the result.
     */
    private fun decodeChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        val mask = when (index % 7) {
          0 -> 46
          1 -> 24
          2 -> 63
          3 -> 15
          4 -> 44
          5 -> 13
          else -> 48
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    /**
     * The index is derived from indexPart, salt and a constant, then masked to 16 bits; a cached
     * result is returned directly.
     */
    private fun decodeString(indexPart: Int, keyPart: Int, salt: Int): String {
      val index = (indexPart xor salt xor 0x1d49) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The shift is looked up by the low byte of the still-encoded first character, so it is
      // independent of the key.
      val shift = shiftTable[chars[0].code and 0xff]
      val mixedKey = keyPart xor salt
      // The even and odd keys come from the low and second bytes of keyPart xor salt, each reduced
      // by the shift and wrapped into 0 to 255; for example a low byte of 10 with shift 30 gives
      // -20, which becomes 236.
      var evenKey = (mixedKey and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each use the key is rotated right by three bits within a byte and mixed with the
          // decoded character; a key of 1 rotates to 32 before the XOR.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
