package com.jetbrains.codeWithMe.q

// The transport kinds the lobby's session client is told of when a guest connects or disconnects.
enum class o { WsRelay, TurnRelayQuic, Peer2PeerQuic, DirectTcp, Unknown }
