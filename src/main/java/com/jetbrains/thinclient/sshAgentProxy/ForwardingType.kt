package com.jetbrains.thinclient.sshAgentProxy

/** How an SSH-agent request is answered: through the client's own agent, or with a key file the user names. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** For how long the access the user grants holds. */
enum class ProvideAccessType { Once, ForSession }
