package com.jetbrains.thinclient.connect

import com.jetbrains.rd.ide.model.Solution
import java.util.concurrent.ConcurrentHashMap

/** The solutions the backend has open, by id. */
internal class SolutionRegistry {
  val solutions: MutableMap<Int, Solution> = ConcurrentHashMap()

  suspend fun handleSolution(id: Int, solution: Solution) {
    solutions[id] = solution
  }
}
