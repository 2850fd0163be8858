/*
 * Checks that getting the font metrics reporter, once the host exists, fails with an
 * ExceptionInInitializerError caused by StringIndexOutOfBoundsException.
 */
package com.jetbrains.thinclient.unattendedHost

import host.IdeHost
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientFontMetricsReporterTest {
  @Test
  fun `the descriptor's font metrics reporter stops at its emptied string table before it measures`() {
    IdeHost()
    val failure = assertThrows<ExceptionInInitializerError> { ThinClientFontMetricsReporterBase.getInstance() }
    assertTrue(failure.cause is StringIndexOutOfBoundsException)
  }
}
