// Stand-in for the remote-development downloader's failed-HTTP-answer exception, with a message meant for the user.
package com.intellij.remoteDev.downloader.exceptions

class ErrorHttpResponseException(val presentableMessage: String) : Exception(presentableMessage)
