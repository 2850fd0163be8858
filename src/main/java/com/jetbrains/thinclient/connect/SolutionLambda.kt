package com.jetbrains.thinclient.connect

import com.jetbrains.rd.ide.model.Solution

// Hands a single id/solution pair over to the registry.
internal suspend fun applySolution(registry: SolutionRegistry, entry: Map.Entry<Int, Solution>) {
  registry.handleSolution(entry.key, entry.value)
}
