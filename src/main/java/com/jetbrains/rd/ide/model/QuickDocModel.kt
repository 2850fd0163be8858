package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall

/** An editor on the client, named by the file it shows. */
data class TextControlId(val fileId: RdFileId)

/** Quick documentation asked for an editor offset. */
data class SessionRequest(val editorId: TextControlId, val offset: Int)

/** The documentation the backend found: its HTML (null where there is none). */
data class QuickDocElementInfo(val descriptionHtml: String?)

/** One quick-documentation popup's session: the first documentation shown, and following a link in it. */
class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink: RdCall<String, QuickDocElementInfo> = RdCall()
}

/** The backend's quick-documentation service. */
class QuickDocHostModel {
  val startQuickDocSession: RdCall<SessionRequest, QuickDocSession> = RdCall()

  override fun toString(): String = "QuickDocHostModel"
}

val FrontendProjectModel.quickDocHostModel: QuickDocHostModel
  get() = getOrCreateExtension(QuickDocHostModel::class.java) { QuickDocHostModel() }
