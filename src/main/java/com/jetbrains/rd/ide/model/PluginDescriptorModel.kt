package com.jetbrains.rd.ide.model

/** A plug-in as the backend and the client tell each other of it. */
data class PluginDescriptorModel(val id: String, val version: String)
