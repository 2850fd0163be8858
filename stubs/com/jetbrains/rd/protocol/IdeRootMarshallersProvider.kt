// Stand-in for the IDE's root marshallers provider that a client protocol's serializers are made with.
package com.jetbrains.rd.protocol

object IdeRootMarshallersProvider
