/*
 * Tracks the users of a shared session for one project service: other users go into a reactive
 * list and the local user into its own property, while a mirrored list wraps each user with a
 * connected flag. Subclasses supply jumping, following and user lookup, and the shared helpers
 * combine lead and followers to detect full sync and to build per-user actions. Registrations are
 * bound to lifetimes, so entries last only as long as those lifetimes. Log and action-name text
 * comes from a companion table that is unpacked once when the class loads, then decoded and cached
 * per entry on first use.
 */
package com.intellij.cwm.plugin.common.users

import com.intellij.cwm.plugin.common.control.following.CodeWithMeEditorMarkService
import com.intellij.cwm.plugin.common.toolbar.createFollowAction
import com.intellij.cwm.plugin.common.toolbar.createFullSyncAction
import com.intellij.cwm.plugin.common.toolbar.createJumpToAction
import com.intellij.cwm.plugin.common.toolbar.createStopFollowingAction
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.setValue

abstract class UserManager(val project: Project) : LifetimedService() {

    /**
     * Subclasses fill this list; isFullSyncWith needs a user to be here as well as in
     * leadProperty.
     */
    protected val followersList = ViewableList<RdUserModel>()
    protected val leadProperty = Property<RdUserModel?>(null)
    protected val sessionEnabledProperty = Property(false)

    private val usersList = ViewableList<RdUserModel>()
    private val myConnectableUsersList = ViewableList<ConnectableUser>()

    private val meProperty = Property<RdUserModel?>(null)
    private val hasGuestsProperty = Property(false)

    val users: IViewableList<RdUserModel> = usersList
    val connectableUsers: IViewableList<ConnectableUser> = myConnectableUsersList
    val me: IPropertyView<RdUserModel?> = meProperty
    val followers: IViewableList<RdUserModel> = followersList
    val lead: IPropertyView<RdUserModel?> = leadProperty
    /**
     * A var, so callers can swap in another view; hasRecentLead reads whatever view is current.
     */
    var recentLead: IPropertyView<RdUserModel?> = Property(null)
    val sessionEnabled: IPropertyView<Boolean> = sessionEnabledProperty
    val hasGuests: IPropertyView<Boolean> = hasGuestsProperty

    open val cwmActionsAllowed = true

    init {
        // Recomputed on every change to the list, so hasGuests is true as long as one listed user
        // is neither the owner nor the local user.
        usersList.advise(serviceLifetime) {
            hasGuestsProperty.value = usersList.any { user -> !isOwner(user) && !isMe(user) }
        }

        // Keeps a parallel list with one wrapper per user, each with a connected flag that starts
        // as true; connectedUsers filters on that flag.
        usersList.flowInto(serviceLifetime, myConnectableUsersList) { user -> ConnectableUser(user, Property(true)) }

        // Headless runs skip the editor mark service, and adviseOnce creates it only on the first
        // change to the list, not at construction.
        if (!ApplicationManager.getApplication().isHeadlessEnvironment) {
            usersList.adviseOnce(serviceLifetime) {
                // creates the editor mark service on the first change of the user list
                CodeWithMeEditorMarkService.getInstance(project)
            }
        }
    }

    protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
        // The truncated value is the salt that each decryptString call below uses to pick its
        // table entry.
        val key = 19765291008615L.toInt()
        if (isMe(user)) {
            logger.debug {
                decryptString(148502310 - 10180, -148502310 - -14401, key) + user.userId.clientIdValue +
                    decryptString(148502310 - 10177, -148502310 - -27608, key) + user.name
            }
            // The local user is bound to meProperty for the span of lifetime and is never added to
            // usersList.
            meProperty.setValue(lifetime, user)
        } else {
            logger.debug {
                decryptString(148502310 - 10178, -148502310 - -9784, key) + user.userId.clientIdValue +
                    decryptString(148502310 - 10175, 148502310 - 4236, key) + user.name
            }
            // addUnique ties the entry to lifetime, so the user leaves usersList, and so
            // connectableUsers, when that lifetime ends.
            usersList.addUnique(lifetime, user)
        }
    }

    /**
     * Built from a snapshot copy, so later list changes do not affect the returned list; with
     * users A (connected) and B (disconnected) it returns [A].
     */
    val connectedUsers: List<RdUserModel> get() {
        return myConnectableUsersList.toList().filter { it.connected.value }.map { it.user }
    }

    /**
     * lead is read before stopFollowing runs, so a full-sync partner is first asked to stop
     * following us, and then local following ends in every case.
     */
    fun stopFollowingOrSync() {
        val user = lead.value
        if (user != null && isFullSyncWith(user)) requestStopFollowing(user)
        stopFollowing()
    }

    abstract fun jumpTo(user: RdUserModel)
    abstract fun startFollowing(user: RdUserModel)
    abstract fun stopFollowing()
    abstract fun requestFollowing(user: RdUserModel, force: Boolean)
    abstract fun requestStopFollowing(user: RdUserModel)
    /**
     * Local following ends first; then each user in users, which never holds the local user, is
     * asked with force set to follow.
     */
    fun requestOtherToFollow() {
        stopFollowing()
        users.forEach { requestFollowing(it, true) }
    }

    abstract fun getUserById(id: RdUserId): RdUserModel?
    abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

    fun isFullSyncWith(user: RdUserModel): Boolean {
        // True only both ways: if A is our lead and A is also in followers, we are in full sync
        // with A; a lead that does not follow back gives false.
        return lead.value == user && followers.contains(user)
    }

    open fun createUserActions(
        user: RdUserModel
    ): List<AnAction> = listOf(
        createJumpToAction(this, user),
        createFollowAction(this, user),
        createStopFollowingAction(this, user),
        createFullSyncAction(this, user)
    )

    /**
     * Matches on clientIdValue instead of object equality, so a different model instance for the
     * same client still counts.
     */
    fun hasRecentLead(users: IViewableList<RdUserModel>): Boolean {
        if (recentLead.value == null) return false
        val clientIdValue = recentLead.value?.userId?.clientIdValue
        return users.stream().anyMatch { it.userId.clientIdValue == clientIdValue }
    }

    fun getCWMActionName(): String {
        val key = 99480125008731L.toInt()
        // A missing local user counts as not the host, and the returned name is picked from one of
        // two table entries.
        val isHost = me.value?.isHost() ?: false
        return if (isHost) decryptString(-92477865, 92474230, key) else decryptString(-92477866, -92491812, key)
    }

    companion object {
        // per-position keys used when unpacking the string table
        private val UNPACK_KEYS = intArrayOf(73, 111, 68, 88, 13, 124, 11)

        // substitution table selecting the start key from the first encrypted char
        private val SUBSTITUTION = intArrayOf(
            230, 89, 11, 85, 149, 74, 211, 25, 187, 120,
            241, 114, 104, 208, 200, 1, 130, 189, 83, 86,
            135, 69, 128, 101, 58, 117, 24, 64, 154, 166,
            185, 176, 245, 146, 216, 31, 204, 175, 116, 65,
            92, 87, 115, 198, 170, 38, 236, 144, 201, 8,
            255, 254, 184, 249, 105, 67, 252, 68, 62, 80,
            221, 6, 222, 26, 110, 157, 247, 9, 156, 139,
            209, 169, 75, 231, 10, 102, 181, 167, 243, 145,
            229, 161, 35, 251, 197, 186, 226, 127, 108, 140,
            32, 34, 138, 191, 237, 94, 48, 148, 59, 173,
            172, 15, 7, 153, 2, 240, 17, 188, 228, 133,
            132, 44, 33, 70, 151, 41, 90, 125, 159, 22,
            207, 168, 155, 13, 223, 5, 36, 63, 37, 55,
            179, 215, 121, 227, 84, 99, 112, 194, 60, 210,
            199, 234, 81, 242, 16, 124, 29, 77, 180, 27,
            49, 220, 235, 174, 165, 233, 21, 14, 46, 232,
            164, 66, 190, 143, 141, 50, 129, 158, 95, 178,
            122, 142, 225, 150, 18, 45, 30, 56, 47, 97,
            71, 43, 54, 20, 107, 205, 213, 91, 248, 238,
            19, 109, 183, 52, 123, 160, 134, 23, 239, 40,
            253, 136, 103, 177, 96, 106, 98, 100, 126, 88,
            147, 214, 12, 182, 82, 171, 162, 51, 118, 73,
            137, 246, 192, 57, 202, 217, 203, 224, 195, 218,
            3, 28, 61, 0, 193, 42, 79, 93, 119, 196,
            152, 212, 4, 72, 78, 250, 219, 163, 131, 39,
            111, 244, 76, 206, 113, 53
        )

        /**
         * Companion properties initialise top-down, so UNPACK_KEYS must already be set when this
         * call runs.
         */
        private val encryptedStrings: Array<String?> = unpackStrings()
        /**
         * Cache filled lazily by decryptString, one slot per entry of encryptedStrings.
         */
        private val decryptedStrings = arrayOfNulls<String>(15)

        private val logger: Logger = Logger.getInstance(UserManager::class.java)

        fun getInstance(project: Project): UserManager = project.service()

        // each packed segment is a run of entries, every entry after the first prefixed by its length
        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(15)
            var count = 0
            // Each segment's entries are appended to the same array through count, so both
            // segments together must not exceed its fifteen slots.
            for ((packed, firstLength, key) in listOf(Triple("", 7, 109), Triple("", 2, 54))) {
                var start = 0
                var length = firstLength
                while (true) {
                    val chars = packed.substring(start, start + length).toCharArray()
                    for (i in chars.indices) {
                        // The per-char key mixes the segment key with UNPACK_KEYS by position, and
                        // that position restarts at zero for each entry.
                        chars[i] = (chars[i].code xor (key xor UNPACK_KEYS[i % 7])).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    start += length
                    if (start >= packed.length) break
                    // After an entry, the code of the next char gives the next entry's length, and
                    // that char is skipped before reading.
                    length = packed[start].code
                    start++
                }
            }
            return strings
        }

        private fun decryptString(selector: Int, seed: Int, salt: Int): String {
            // selector and salt are combined and masked to 16 bits to give a table index, which
            // must land below fifteen.
            val index = (selector xor salt xor 0xffff8d06.toInt()) and 0xffff
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            // The first stored char selects, through SUBSTITUTION, the shift that is taken off
            // both start keys.
            val shift = SUBSTITUTION[chars[0].code and 0xff]
            val mixed = seed xor salt
            // Even and odd positions use separate keys from the low and high bytes of seed xor
            // salt; a negative result wraps into 0..255, so a low byte of 10 with a shift of 30
            // gives 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key rotates right by three bits within a byte and is then mixed with the
                    // char just decoded, so every later char depends on the ones before it.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decrypted = String(chars).intern()
            // Caching makes repeat calls with the same index return the same string without
            // decoding again.
            decryptedStrings[index] = decrypted
            return decrypted
        }
    }
}
