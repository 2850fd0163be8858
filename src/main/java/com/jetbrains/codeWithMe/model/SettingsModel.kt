package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** A backend settings page as the backend describes it. */
data class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val description: String? = null,
  val parentId: String? = null,
  val children: List<ConfigurableInfo>? = null,
  val isTopComponentProvider: Boolean = false,
  val weight: Int = 0,
  val projectId: RdProjectId? = null,
)

/** The content of a settings page: a backend control, or none (the client shows the page's children). */
abstract class ConfigurableComponentContent

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

class EmptyConfigurableComponentContent : ConfigurableComponentContent()

/** A page's content, which the backend sets once the client asked for it. */
class ConfigurableComponent {
  val content: OptProperty<ConfigurableComponentContent> = OptProperty()
}

/** What the backend's header component of a page sets in the settings dialog's header. */
class TopComponentControllerModel {
  val topLeftComponent: Property<BeControl?> = Property(null)
  val showProgress: Property<Boolean> = Property(false)
  val showProject: Property<Boolean> = Property(false)
}

/** A page's header component and its controller, which the backend sets once the client asked for them. */
class TopComponentModel {
  val topComponent: OptProperty<BeControl> = OptProperty()
  val topComponentControllerModel: OptProperty<TopComponentControllerModel> = OptProperty()
}

/** One shown backend settings page: its content and header asked of the backend; modified state, apply and reset over the connection. */
class ConfigurableModel(val id: String) {
  val isModified: Property<Boolean> = Property(false)
  val contentComponent: Property<ConfigurableComponent?> = Property(null)
  val topComponentModel: Property<TopComponentModel?> = Property(null)
  val checkIsModified: Signal<Unit> = Signal()
  val apply: Signal<Unit> = Signal()
  val reset: Signal<Unit> = Signal()

  override fun toString(): String = "ConfigurableModel($id)"
}

/** A settings dialog's session with the backend: the backend's pages, and the pages the client shows, by id. */
class RemoteSettingsSession(val configurables: List<ConfigurableInfo>) {
  val configurablesModels: ViewableMap<String, ConfigurableModel> = ViewableMap()

  override fun toString(): String = "RemoteSettingsSession(${configurables.map { it.id }})"
}
