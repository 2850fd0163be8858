package com.jetbrains.rd.platform.codeWithMe.B.L

// The transport kind of a wire's connection.
enum class l { WsRelay, TurnRelayQuic, Peer2PeerQuic, DirectTcp, Unknown }
