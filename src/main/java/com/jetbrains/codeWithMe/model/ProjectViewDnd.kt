package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdserver.clipboard.RemoteFileAddress

/** A drag-and-drop action in the project view that the backend carries out. */
abstract class AbstractRdProjectViewDndAction

/** Project view nodes dropped onto another node. */
data class DndItemsInsideSelf(val ids: List<Int>, val targetId: Int, val actionType: RdDndActionType, val orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction()

/** Files of the client's file system dropped onto a node: the backend takes them in. */
data class DndFileFromClientFsToBackend(val files: List<RemoteFileAddress>, val targetId: Int, val actionType: RdDndActionType,
                                        val orderType: RdDndOrderType) : AbstractRdProjectViewDndAction()

/** Project view nodes dragged out of the IDE window: the backend copies them to the client's file system. */
data class DndFileFromBackendToClientFs(val ids: List<Int>, val actionType: RdDndActionType, val orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction()
