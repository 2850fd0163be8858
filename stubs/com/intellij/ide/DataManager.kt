// Stand-in for the IDE platform's data manager: the data context of a component (here: the component itself).
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component

class DataManager {
  fun getDataContext(component: Component): DataContext = DataContext { dataId -> if (dataId == "contextComponent") component else null }

  companion object {
    private val instance = DataManager()

    @JvmStatic
    fun getInstance(): DataManager = instance
  }
}
