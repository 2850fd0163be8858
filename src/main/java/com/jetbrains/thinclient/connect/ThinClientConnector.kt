/*
 * Connects the thin client to a remote host and turns that connection into a running client
 * session. The single entry point, connectWith, runs four stages in order. It makes an initial
 * handshake that yields ConnectionInfo, opens a transport and starts the protocol on it, wraps the
 * transport in a ClientWire and suspends until the wire leaves its initializing state, then builds
 * the rd Protocol and the application and project sessions on the connected wire. Every stage is
 * bound to the connector's lifetime, and a failure at any stage is thrown as an exception.
 */
package com.jetbrains.thinclient.connect

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionInfo
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionStatisticsSettings
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsRegistryService
import com.jetbrains.rd.platform.codeWithMe.wire.ProtocolWire
import com.jetbrains.rd.platform.codeWithMe.wire.WireConnected
import com.jetbrains.rd.platform.codeWithMe.wire.WireFailed
import com.jetbrains.rd.platform.codeWithMe.wire.WireInitializing
import com.jetbrains.rd.platform.codeWithMe.wire.WireRejected
import com.jetbrains.rd.platform.codeWithMe.wire.WireState
import com.jetbrains.rd.platform.codeWithMe.wire.WireTerminated
import com.jetbrains.rd.platform.codeWithMe.wire.protocol.ClientWire
import com.jetbrains.rd.platform.codeWithMe.wire.protocol.LifetimedWire
import com.jetbrains.rd.platform.codeWithMe.wire.protocol.ProtocolStartRejected
import com.jetbrains.rd.platform.codeWithMe.wire.protocol.ProtocolStartSucceeded
import com.jetbrains.rd.platform.codeWithMe.wire.protocol.ProtocolStarter
import com.jetbrains.rd.platform.codeWithMe.wire.protocol.session.RegisteredConnection
import com.jetbrains.rd.platform.codeWithMe.wire.transport.impl.Transport
import com.jetbrains.rd.platform.codeWithMe.wire.transport.impl.TransportBuilder
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.connect.errors.ConnectionFailedException
import com.jetbrains.thinclient.connect.errors.ConnectionRejectedException
import com.jetbrains.thinclient.connect.handshake.readPeerCredentials
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import java.net.URI

/**
 * Handles one connection attempt. The lifetime passed in owns the transport, wire, protocol and
 * sessions created here, and the pin handler answers certificate callbacks from the wire.
 */
internal class ThinClientConnector(
    private val lifetime: Lifetime,
    private val progressWindow: ConnectionProgressWindow,
    private val pinHandler: SecureWirePinHandler,
) {
    private val clientId = ThinClientId.getInstance()
    /**
     * Identifier for this connection: a decoded prefix followed by the client id value. It is
     * reused as the ClientWire id and in log lines.
     */
    private val connectionId =
        decrypt(-1071235110 - 42873, -1071235110 - 28107, 136853766644039L.toInt()) + clientId.value
    /**
     * Placed before the wire-state log lines so they can be matched to this connection id.
     */
    private val logPrefix =
        decrypt(-1071235110 - 42874, 1071235110 + 20440, 136853766644039L.toInt()) + connectionId
    /**
     * Lifecycle marker. It starts as NOT_TERMINATED, becomes RESTARTING through markRestarting,
     * and becomes TERMINATED when the registered connection lifetime ends; the last write wins.
     */
    private val stateFlow = MutableStateFlow(ConnectionState.NOT_TERMINATED)

    /**
     * Only records the restart. A later termination still overwrites the value with TERMINATED.
     */
    fun markRestarting() {
        logger.info(decrypt(-1125498090 + 16192, -1125498090 + 27546, 90395051211634L.toInt()))
        stateFlow.value = ConnectionState.RESTARTING
    }

    /**
     * Suspends until the wire has settled and returns a ClientContext for the new session. Any
     * stage may throw ConnectionFailedException, ConnectionRejectedException or the wire's own
     * error, and no context is returned then.
     */
    suspend fun connectWith(initialConnectionSettings: ConnectionSettings): ClientContext {
        val connectionSettings: ConnectionSettings = initialConnectionSettings
        val initialConnection: ConnectionInfo =
            ConnectionStarter.connect(lifetime, initialConnectionSettings, progressWindow)

        // The same lifetime is passed as both connection and transport lifetime, so the transport
        // ends together with the connector.
        val transport = establishProtocol(
            connectionLifetime = lifetime,
            transportLifetime = lifetime,
            id = connectionId,
            connectionInfo = initialConnection,
        )
        val transportInfo = connectTransport(
            initialUrl = connectionSettings.uri,
            connectionInfo = initialConnection,
            transportInfo = transport,
        )
        // Reached only for a wire that got to WireConnected, since every other outcome of
        // connectTransport throws.
        WireStatsRegistryService.getInstance().registerWire(lifetime, transportInfo)
        return createConnectionSession(
            wire = transportInfo,
            connectionInfo = initialConnection,
        )
    }

    /**
     * Builds a transport from the handshake's session data, connects it, and starts the protocol
     * through the shared connection registry. The transport is returned only on
     * ProtocolStartSucceeded. On rejection or a null result the transport's controller is shut
     * down before ConnectionFailedException is thrown, so no half-started transport outlives the
     * call.
     */
    private suspend fun establishProtocol(
        connectionLifetime: Lifetime,
        transportLifetime: Lifetime,
        id: String,
        connectionInfo: ConnectionInfo,
    ): Transport {
        // One seed is shared by all decrypt calls in this method; each call pairs it with its own
        // id and key.
        val seed = 136663190302426L.toInt()
        val transportBuilder = TransportBuilder(transportLifetime)
        transportBuilder.configure(connectionInfo.sessionData)
        val transport = transportBuilder.connect(connectionLifetime)
        logger.info(decrypt(1625923350 - 18206, -1625923350 + 37932, seed) + transport.name)
        val protocolStartResult = ProtocolStarter.startProtocol(
            clientId,
            ThinClientSessionService.getInstance().connectionRegistry,
            transport,
        )
        return when (protocolStartResult) {
            is ProtocolStartSucceeded -> {
                logger.info(transport.name + decrypt(1625923350 - 18205, -1625923350 + 22465, seed))
                transport
            }

            is ProtocolStartRejected -> {
                transport.controller.shutdown()
                throw ConnectionFailedException(
                    decrypt(1625923350 - 18204, 1625923350 - 25860, seed) + id +
                            decrypt(1625923350 - 18203, 1625923350 - 15870, seed)
                )
            }

            // The when covers both result types plus null, so it is exhaustive without an else
            // branch.
            null -> {
                transport.controller.shutdown()
                throw ConnectionFailedException(
                    transport.name + decrypt(1625923350 - 18210, 1625923350 - 33456, seed)
                )
            }
        }
    }

    /**
     * Creates a child of the connector lifetime whose end sets the state to TERMINATED.
     * onTerminationOrNow runs the handler at once if the lifetime is already terminated, so the
     * state is still set in that case. Ending this child does not end the connector lifetime.
     */
    private fun createConnectionLifetime(): LifetimeDefinition =
        lifetime.createNested()
            .also { transportLt -> transportLt.onTerminationOrNow { onTerminated() } }

    private fun onTerminated() {
        logger.warn(decrypt(-1826329380 + 14146, -1826329380 + 31544, 86533174762796L.toInt()))
        stateFlow.value = ConnectionState.TERMINATED
    }


    private suspend fun connectTransport(
        initialUrl: URI,
        connectionInfo: ConnectionInfo,
        transportInfo: Transport,
    ): ProtocolWire {
        val seed = 63177568591529L.toInt()
        logger.info(decrypt(-1400351880 + 21517, 1400351880 - 34824, seed) + connectionId)
        val finalConnection = connectionInfo.sessionData

        // Falls back to the URI the caller connected with when the session data has no link or the
        // link has no URL. The result goes to the password auth handler.
        val gatewayUrl = finalConnection.link?.url ?: initialUrl.toString()

        // Certificate pin checks are delegated to pinHandler, which receives only the certificate;
        // the callback's first two arguments are ignored.
        val originalWire = ClientWire(
            lifetime,
            RdDispatcher(lifetime),
            connectionId,
            clientId,
            transportInfo,
            false,
            pinCallback = { _, _, certificate ->
                pinHandler.handlePin(certificate)
            },
            authHandler = ThinClientPasswordAuthHandler(gatewayUrl),
            link = finalConnection.link,
        )
        // Logs every state transition. The previous value is empty on the first notification,
        // which is why it is unwrapped with asNullable.
        originalWire.state.adviseWithPrev(lifetime) { previous, current ->
            val stateSeed = 15871224505180L.toInt()
            logger.info(
                decrypt(1320399180 - 55020, -1320399180 + 48741, stateSeed) + previous.asNullable +
                        decrypt(1320399180 - 55019, -1320268110 - 57996, stateSeed) + current
            )
        }
        logger.info(decrypt(-1400351880 + 21515, -1400351880 + 22011, seed))
        // Suspends until the first state other than WireInitializing. This is the only point where
        // the method waits on the remote side.
        val resultWire = originalWire.state
            .asFlow()
            .filterIsInstance<WireState>()
            .first { it != WireInitializing }
        logger.info(logPrefix + decrypt(-1400351880 + 21514, 1400351880 - 18076, seed) + resultWire)
        // Attached only after the first settled state has been seen.
        originalWire.attachWireView()
        // Reports the first settled state to usage statistics before it becomes a return value or
        // an exception.
        logConnectionResult(resultWire, finalConnection.unattendedMode, clientId)

        return when (resultWire) {
            is WireConnected -> {
                logger.info(logPrefix + decrypt(-1400351880 + 21513, -1400351880 + 41081, seed))
                // The registration gets its own nested lifetime from createConnectionLifetime, so
                // ending it marks this connector TERMINATED.
                val registration = RegisteredConnection(
                    LifetimedWire(originalWire, createConnectionLifetime()),
                )
                // Keeps the registry's active flag in step with the wire state for as long as the
                // connector lifetime lives.
                originalWire.state.advise(lifetime) {
                    updateSessionRegistration(registration, it)
                }
                ThinClientSessionService.getInstance()
                    .connectionRegistry
                    .register(clientId, registration)
                originalWire
            }

            is WireTerminated -> throw ConnectionFailedException(
                decrypt(-1400351880 + 21512, 1400351880 - 26369, seed)
            )

            is WireRejected -> throw ConnectionRejectedException(resultWire.reason)

            is WireFailed -> throw resultWire.error

            // Cannot be reached through the flow above, which already skips WireInitializing. If
            // it were reached, error would throw IllegalStateException.
            WireInitializing -> error(decrypt(-1400351880 + 21543, -1400351880 + 30841, seed))
        }
    }

    /**
     * Runs only on macOS and calls the wake-up each time the wire becomes connected. view gives
     * each state value its own lifetime. bracketIfAliveEx runs the wake-up only while that
     * lifetime is alive, and runs the object it returns when the lifetime ends, that is when the
     * wire leaves WireConnected or the connector lifetime terminates.
     */
    private fun ClientWire.attachWireView() {
        if (!SystemInfoRt.isMac) {
            return
        }

        this.state.view(this@ThinClientConnector.lifetime) {
                lt, wire ->
            if (wire is WireConnected) {
                lt.bracketIfAliveEx({
                    MacUtil.wakeUpNeo(decrypt(1616748450 + 65500, 1616879520 - 50206, 15910175680069L.toInt()))
                }) { it.run() }
            }
        }
    }

    /**
     * Builds the client-side rd Protocol over the connected wire, then the application and project
     * sessions around it. The wire is started only after all of these are set up.
     */
    private fun createConnectionSession(
        wire: ProtocolWire,
        connectionInfo: ConnectionInfo,
    ): ClientContext {
        val seed = 12473174431653L.toInt()
        // Uses client identities and the wire's own scheduler, so protocol callbacks run where the
        // wire dispatches them.
        val protocol = Protocol(
            name = decrypt(589421790 - 11852, 589421790 - 4586, seed),
            serializers = Serializers(IdeRootMarshallersProvider),
            identity = Identities(IdKind.Client),
            scheduler = wire.scheduler,
            wire = wire,
            lifetime = lifetime
        )
        // Extension registrars add their serializers before any session or initializer can use the
        // protocol.
        RdStartUpSerializerRegistrar
            .EP_NAME
            .forEachExtensionSafe { it.register(protocol.serializers) }

        // Peer credentials are read from the wire before it is started. They give the protocol
        // owner and the certificate stored in the returned context.
        val (protocolOwner, clientCertificate) = readPeerCredentials(wire)
        val isUnattended =
            protocolOwner.hasFlag(1)
        // Set the marker in the session data to indicate the connection is unattended.
        val sessionData = if (isUnattended) {
            // When the flag is set, this copy replaces the session data everywhere below,
            // including the application user data and the returned context.
            connectionInfo.sessionData.copy(unattendedMode = true)
        } else {
            connectionInfo.sessionData
        }

        val app = ApplicationManager.getApplication()
        // Stored on the application so other code can read the session data and the frontend type;
        // the frontend type carries the same unattended flag.
        app.putUserData(ThinClientDataKeys.sessionDataKey, sessionData)
        app.putUserData(FrontendApplicationInfo.getFrontendTypeDataKey(), FrontendType.RemoteDev(isUnattended))

        // One disposable tied to the connector lifetime owns both session registrations, so both
        // are dropped when that lifetime ends.
        val appSessionDisposable = lifetime.createNestedDisposable()
        val appSession = createAppSession(
            ThinClientId.getFakeProtocolId(),
            app as ApplicationImpl,
            protocol,
        )

        // Components are registered before the session is handed to ClientSessionsManager.
        appSession.registerComponents()
        app.service<ClientSessionsManager>().registerSession(appSessionDisposable, appSession)

        // The default project session is derived from the application session and is registered
        // with the project's own ClientSessionsManager.
        val projectSession = createDefaultProjectSession(appSession)
        projectSession.project.service<ClientSessionsManager>().registerSession(appSessionDisposable, projectSession)

        // The listener manager lives as long as the protocol lifetime. Its last argument is a
        // decoded name.
        val extListenerManager = ClientProtocolExtListenerManagerCtor(
            protocol.lifetime,
            appSession,
            protocol,
            decrypt(589421790 - 11854, 589421790 + 6852, seed)
        )

        // Preloading runs in the connector lifetime's coroutine scope, so it is cancelled together
        // with that lifetime.
        appSession.preloadServices(lifetime.coroutineScope)

        // Protocol initializers and the appSessionInitialized notification both run before
        // wire.start below.
        FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe { it.initialize(protocol) }
        app.messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, appSession)

        // Started only after serializers, sessions and initializers are in place, so incoming
        // traffic meets a fully set-up protocol.
        wire.start()
        // Ping tracking uses this protocol's diagnostics model and the wire's connected property.
        val pingActor = ProtocolPingTracker(lifetime, protocol.codeWithMeDiagnosticsModel, wire.connected)
        return ClientContext(
            lifetime = lifetime,
            protocol = protocol,
            clientProtocolExtListenerManager = extListenerManager,
            sessionData = sessionData,
            certificate = clientCertificate,
            protocolOwner = protocolOwner,
            wireView = wire,
            pingTracker = pingActor
        )
    }

    /**
     * Any state other than WireConnected, including rejection and failure, marks the registration
     * inactive.
     */
    private fun updateSessionRegistration(registration: RegisteredConnection, wireState: WireState) {
        if (wireState is WireConnected) {
            ThinClientSessionService.getInstance()
                .connectionRegistry
                .markActive(registration)
        } else {
            ThinClientSessionService.getInstance()
                .connectionRegistry
                .markInactive(registration)
        }
    }

    /**
     * Does nothing when connection statistics are disabled. WireRejected and WireInitializing are
     * reported neither as success nor as failure.
     */
    private fun logConnectionResult(state: WireState, isUnattended: Boolean, id: ClientId) {
        if (!ConnectionStatisticsSettings.getInstance().isEnabled()) {
            return
        }
        if (state is WireConnected) {
            CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(isUnattended, id)
        } else if (state is WireFailed || state is WireTerminated) {
            CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(isUnattended, id)
        }
    }

    companion object {
        // Key offsets selected by the first character of a packed string.
        private val keyTable = intArrayOf(
            97, 231, 76, 182, 179, 162, 168, 134, 109, 96, 22, 63, 220, 224, 83, 246,
            126, 155, 17, 98, 2, 93, 202, 104, 68, 228, 194, 212, 185, 229, 248, 124,
            99, 101, 223, 225, 158, 245, 254, 205, 31, 175, 218, 103, 147, 226, 82, 71,
            5, 170, 95, 94, 208, 221, 217, 56, 65, 117, 237, 198, 238, 77, 57, 222,
            233, 53, 59, 230, 105, 210, 39, 130, 136, 24, 195, 247, 164, 15, 12, 240,
            173, 143, 251, 180, 100, 244, 61, 13, 111, 165, 80, 123, 87, 232, 133, 3,
            189, 219, 236, 234, 28, 252, 20, 177, 178, 1, 150, 196, 141, 169, 163, 10,
            255, 19, 122, 45, 84, 32, 149, 40, 64, 11, 183, 227, 91, 151, 62, 48,
            38, 235, 216, 140, 215, 203, 127, 206, 250, 176, 192, 132, 113, 161, 242, 27,
            253, 188, 0, 154, 145, 191, 92, 42, 174, 35, 139, 172, 243, 106, 211, 52,
            73, 153, 137, 160, 128, 58, 67, 72, 171, 144, 207, 186, 116, 214, 204, 152,
            159, 60, 4, 70, 50, 213, 37, 120, 36, 55, 121, 249, 112, 193, 26, 14,
            47, 190, 148, 129, 167, 6, 157, 146, 187, 81, 75, 209, 74, 239, 138, 29,
            23, 51, 199, 200, 90, 9, 85, 125, 66, 18, 102, 118, 16, 49, 114, 46,
            197, 142, 44, 107, 115, 110, 69, 89, 119, 166, 8, 201, 7, 108, 54, 135,
            181, 184, 43, 78, 156, 131, 41, 21, 86, 88, 241, 79, 30, 33, 34, 25,
        )
        /**
         * Parallel tables with 35 slots, indexed by decrypt. The encoded texts are filled once by
         * the init block; the decoded texts are filled lazily on first request.
         */
        private val encryptedStrings = arrayOfNulls<String>(35)
        private val decryptedStrings = arrayOfNulls<String>(35)

        init {
            // Unpacks two length-prefixed sections into the string table.
            var count = 0
            var data = ""
            var length = data.length
            var chunk = 5
            var offset = -1
            var mask = 42
            var secondSection = false
            // Each pass skips the length character, decodes the segment after it with the current
            // mask, then reads the next character as the following segment's length. When the
            // first section runs out, the loop switches to the second with its own starting length
            // and mask. It stops when the second section runs out.
            while (true) {
                offset++
                encryptedStrings[count++] = decodeSegment(data.substring(offset, offset + chunk), mask)
                offset += chunk
                if (offset < length) {
                    chunk = data[offset].code
                    continue
                }
                if (secondSection) {
                    break
                }
                secondSection = true
                data = ""
                length = data.length
                chunk = 2
                offset = -1
                mask = 63
            }
        }

        internal val logger: Logger = Logger.getInstance(javaClass)

        /**
         * XORs each character with the section mask combined with a key that repeats every seven
         * positions, so position 7 reuses the key of position 0. For example, with mask 42,
         * position 0 is XORed with 42 xor 94 = 116. The do-while touches index 0 before checking
         * the size, so the segment must not be empty.
         */
        private fun decodeSegment(segment: String, mask: Int): String {
            val chars = segment.toCharArray()
            var index = 0
            do {
                val key = when (index % 7) {
                    0 -> 94
                    1 -> 74
                    2 -> 121
                    3 -> 107
                    4 -> 27
                    5 -> 125
                    else -> 88
                }
                chars[index] = (chars[index].code xor (mask xor key)).toChar()
                index++
            } while (index < chars.size)
            return String(chars).intern()
        }

        /**
         * Returns the cached decoded text for a slot and decodes it on first use. The slot is (id
         * xor seed xor 0x3926) masked to 16 bits, and it must fall inside the 35 slots.
         */
        private fun decrypt(id: Int, key: Int, seed: Int): String {
            val index = (id xor seed xor 0x3926) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the first encoded character selects a base offset from keyTable.
                // The table has 256 entries, so the masked index always fits.
                val base = keyTable[chars[0].code and 0xff]
                val mixed = key xor seed
                // Two starting keys come from the low byte and the second byte of key xor seed,
                // each reduced by base and wrapped into 0..255. For example, a low byte of 0x05
                // with base 0x10 gives 5 - 16 = -11, which becomes 245.
                var evenKey = (mixed and 0xff) - base
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - base
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate keys. After each step the key is rotated
                // right by three within eight bits and XORed with the character just decoded, so
                // each later character depends on the earlier decoded ones.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // Interned and cached, so later calls with the same slot return without decoding
                // again.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
