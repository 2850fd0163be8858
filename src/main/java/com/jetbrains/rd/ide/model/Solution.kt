package com.jetbrains.rd.ide.model

/** A solution the backend has open. */
data class Solution(val name: String, val path: String)
