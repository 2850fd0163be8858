/*
 * Shows a warning banner at the top of tool windows whose backend mode is unsupported, but only
 * while the local session has followers. The constructor subscribes to tool-window-shown events
 * and to the followers collection. When the first follower appears, banners are added to every
 * existing unsupported window; when the last one leaves, they are removed. When the session is
 * disabled, the per-decorator dismissed flag is cleared. The banner text and the key name come
 * from companion tables that are filled once and decoded lazily per slot.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

internal class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {
  init {
    val messageBusConnection = project.messageBus.connect()
    // The !! throws if the project has no session for the local client; both listeners below reuse
    // this session to look up modes.
    val clientSession = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
    messageBusConnection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      // Windows shown while nobody follows are skipped here; the followers handler sweeps them
      // once followers appear.
      override fun toolWindowShown(toolWindow: ToolWindow) = conditionallyRun {
        val toolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, clientSession)
        if (toolWindowMode.isUnsupported)
          addNotification(toolWindow)
      }
    })

    // Remembers whether the add sweep has run, so a second follower joining causes no repeat
    // sweep; only the none-to-some and some-to-none transitions act.
    var isShown = false
    UserManager.getInstance(project).followers.advise(project.lifetime) {
      val hasFollowers = hasFollowers()
      if (hasFollowers && !isShown) {
        isShown = true
        val toolWindowManager = ToolWindowManager.getInstance(project)
        for (toolWindowId in toolWindowManager.toolWindowIds) {
          // An id can map to no window, and such ids are skipped.
          val toolwindow = toolWindowManager.getToolWindow(toolWindowId) ?: continue
          val toolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindowId, clientSession)
          if (toolWindowMode.isUnsupported)
            addNotification(toolwindow)
        }
      }
      else if (!hasFollowers && isShown) {
        isShown = false
        val toolWindowManager = ToolWindowManager.getInstance(project)
        for (toolWindowId in toolWindowManager.toolWindowIds) {
          val toolwindow = toolWindowManager.getToolWindow(toolWindowId) ?: continue
          // Only a header that is this tracker's banner is removed, so other header components
          // stay in place.
          removeNotification(toolwindow)
        }
      }
    }

    // Clearing the dismissed flag on every decorator lets a banner the user closed appear again in
    // a later session.
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      val toolWindowManager = ToolWindowManager.getInstance(project)
      for (toolWindowId in toolWindowManager.toolWindowIds) {
        val toolwindow = toolWindowManager.getToolWindow(toolWindowId) ?: continue
        // Mirrors the guard in addNotification: windows without created content never got a banner
        // or a flag.
        if (toolwindow.contentManagerIfCreated == null) continue
        val internalDecorator = (toolwindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: continue
        ClientProperty.remove(internalDecorator, KEY)
      }
    }
  }

  private inline fun conditionallyRun(code: () -> Unit) {
    if (hasFollowers()) {
      code()
    }
  }

  private fun hasFollowers(): Boolean {
    return UserManager.getInstance(project).followers.isNotEmpty()
  }

  private fun addNotification(toolWindow: ToolWindow) {
    // A window whose content is not created yet gets no banner now, but can get one later through
    // toolWindowShown.
    if (toolWindow.contentManagerIfCreated == null) return
    val internalDecorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    // True means the user closed the banner on this decorator, and it stays suppressed until the
    // session is disabled.
    if (ClientProperty.get(internalDecorator, KEY) == true) return
    // Only an empty header slot is filled, so an existing header, including an earlier banner, is
    // never replaced or duplicated.
    if (internalDecorator.headerComponent == null) {
      val notification = MyNotification().apply {
        setText(CodeWithMeBackendBundle.message(decodeString(1631025080, -1631005639, 1631020508)))
        setToolTipText(CodeWithMeBackendBundle.message(decodeString(1631025081, 1630999654, 1631020508)))
        setCloseAction {
          val headerComponent = internalDecorator.headerComponent
          // The close action acts only if the header is still this banner, so it never clears a
          // header that replaced it.
          if (headerComponent !is MyNotification)
            return@setCloseAction
          ClientProperty.put(internalDecorator, KEY, true)
          internalDecorator.headerComponent = null
        }
      }
      internalDecorator.headerComponent = notification
    }
  }

  private fun removeNotification(toolWindow: ToolWindow) {
    if (toolWindow.contentManagerIfCreated == null) return
    val internalDecorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return

    val header = internalDecorator.headerComponent
    if (header !is MyNotification) return
    internalDecorator.headerComponent = null
  }

  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())

  companion object {
    // Per-character shift, chosen by the first character of an encoded string
    private val SHIFTS = intArrayOf(
      185, 111, 122, 32, 244, 2, 56, 157, 62, 198,
      155, 112, 115, 23, 226, 176, 70, 208, 31, 138,
      230, 3, 144, 235, 74, 13, 75, 201, 217, 196,
      45, 8, 64, 42, 234, 81, 97, 199, 197, 150,
      183, 68, 104, 250, 255, 67, 220, 137, 117, 142,
      51, 60, 88, 7, 202, 73, 102, 5, 159, 53,
      206, 145, 99, 114, 72, 87, 179, 213, 153, 166,
      227, 95, 237, 86, 124, 29, 18, 103, 151, 229,
      65, 181, 100, 105, 107, 78, 147, 90, 4, 163,
      178, 26, 141, 252, 191, 133, 219, 251, 189, 93,
      79, 11, 25, 170, 121, 126, 76, 140, 205, 24,
      49, 158, 125, 180, 173, 98, 172, 162, 240, 14,
      177, 216, 160, 1, 38, 96, 148, 136, 231, 128,
      233, 186, 106, 190, 222, 71, 12, 35, 108, 211,
      253, 242, 10, 184, 91, 44, 168, 39, 15, 210,
      248, 113, 57, 239, 221, 27, 169, 193, 101, 200,
      69, 58, 167, 254, 209, 135, 9, 28, 207, 232,
      30, 223, 22, 134, 19, 149, 109, 238, 241, 16,
      146, 66, 120, 48, 212, 243, 77, 192, 89, 156,
      6, 20, 59, 187, 245, 246, 224, 61, 94, 171,
      82, 165, 143, 46, 40, 80, 118, 175, 54, 43,
      204, 164, 123, 236, 37, 85, 139, 215, 0, 33,
      41, 249, 84, 36, 194, 152, 218, 214, 92, 116,
      110, 182, 195, 130, 154, 52, 34, 131, 63, 228,
      17, 225, 161, 127, 188, 55, 203, 21, 174, 83,
      50, 129, 247, 119, 47, 132
    )

    /**
     * Both arrays hold eight slots: the first receives unmasked chunks from the companion init,
     * and the second caches results from decodeString.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(8)
    private val decodedStrings: Array<String?> = arrayOfNulls(8)

    // Splits the masked sources into length-prefixed chunks and unmasks each one
    init {
      // Chunks are read in order. The first source starts with a 7-char chunk, and the char right
      // after each chunk gives the length of the next chunk. When that source ends, the second
      // source is read with key 103 and a first chunk of 30 chars, after which the loop stops.
      var count = 0
      var source = ""
      var length = source.length
      var chunkLength = 7
      var key = 42
      var index = -1
      while (true) {
        index++
        encodedStrings[count++] = unmask(source.substring(index, index + chunkLength), key)
        index += chunkLength
        if (index < length) {
          chunkLength = source[index].code
        }
        else if (key == 42) {
          source = ""
          length = source.length
          chunkLength = 30
          index = -1
          key = 103
        }
        else break
      }
    }

    /**
     * Created once in the companion, so every tracker reads and writes the same client-property
     * key.
     */
    val KEY: Key<Boolean> = Key.create(decodeString(-654242095, 654244103, -654238543))

    private fun unmask(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (i in chars.indices) {
        // The mask cycles every seven chars. For example, at i = 8 the mask is 63, and with key 42
        // the char is XORed with 42 xor 63 = 21.
        val mask = when (i % 7) {
          0 -> 122
          1 -> 63
          2 -> 54
          3 -> 86
          4 -> 72
          5 -> 48
          else -> 37
        }
        chars[i] = (chars[i].code xor (key xor mask)).toChar()
      }
      return String(chars).intern()
    }

    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept, and the result must fall within 0..7. For example, an index
      // xor salt of 0x1263 gives slot 5.
      val slot = (index xor salt xor 0x1266) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first char selects the shift from the 256-entry table.
        val shift = SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor salt
        // The low byte of seed xor salt keys even positions and the next byte keys odd ones, each
        // reduced by the shift and wrapped into 0..255. For example, 10 - 30 = -20 becomes 236.
        var even = (mixed and 0xff) - shift
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            // The key is rotated right by 3 bits within a byte, then mixed with the decoded char.
            // Each char therefore depends on earlier chars of the same parity, so decoding must
            // run from the start.
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The interned result is cached, so each slot is decoded at most once.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
