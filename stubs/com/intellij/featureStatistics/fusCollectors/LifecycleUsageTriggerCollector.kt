// Stand-in for the IDE platform's lifecycle usage statistics: the host example records none.
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  @JvmStatic
  fun onIdeStart() {}
}
