package com.intellij.cwm.plugin.options

// The company's own lobby set-up; without one, the company name is empty
class CodeWithMeEnterpriseConfiguration {
  val companyName: String = ""
}
