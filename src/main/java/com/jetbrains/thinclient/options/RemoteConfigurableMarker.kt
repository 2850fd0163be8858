package com.jetbrains.thinclient.options

/** Marks a settings page that stands for a backend page. */
interface RemoteConfigurableMarker
