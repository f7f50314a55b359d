/*
 * Runs one of four tasks chosen by a, and d, c and b are read as different types in each case, so
 * callers must pass the pairing that matches a or the casts fail. Case 0 delivers an m_2 to a w_2
 * once. Case 1 keeps a swipe-dismiss settle loop going frame by frame. Case 2 runs a database
 * transaction against the local sync tree, queues it and applies it as a local write. Any other
 * value uploads a bitmap as a texture. Only case 0 writes b; the other cases only read it.
 */
package androidx.lifecycle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior
import dbapi.DataSnapshotView
import dbapi.DbError
import dbapi.DbReference
import dbapi.MutableDataView
import dbapi.TxnHandler
import dbcore.DbPath
import dbcore.ExistingValueProvider
import dbcore.NoOpValueListener
import dbcore.PendingTransaction
import dbcore.SyncRepo
import dbcore.ValueRegistration
import dbnodes.DataNode
import dbnodes.EmptyDataNode
import dbnodes.IndexedDataNode
import glutil.TextureLoader
import outcomes.Outcome
import servervalues.ServerValueResolver
import tasks.DeferredCall
import textures.TextureHolder
import treenodes.PathTreeNode
import animations.ViewAnimations
import viewsupport.ViewSupport

// Runnable shared by several callers; the value of a selects the task that runs.
class t0_2(@JvmField val a: Int, @JvmField val d: Any?, @JvmField val c: Any?, @JvmField var b: Boolean): Runnable
{
	// Builds the case-0 form with b false, so the first run delivers the event.
	constructor(registry: w_2, event: m_2): this(0, event, registry, false)

	override fun run()
	{
		val kind = a
		val target = d
		val transaction = c

		when (kind)
		{
			0 ->
			{
				// Setting b after the call means later runs of the same instance return without
				// calling e again.
				if (!b)
				{
					(transaction as w_2).e(target as m_2)
					b = true
				}
				return
			}
			1 ->
			{
				// Keeps settling the swiped view until the drag helper is done.
				val wrap = (target as SwipeDismissBehavior<*>).a
				// Re-posts itself each animation frame while settling continues; a null helper
				// ends the loop, and with b (dismiss) set the listener is then told.
				if (wrap != null && wrap.continueSettling())
				{
					val container = transaction as View
					ViewSupport.viewMap
					// Reposting this same instance keeps the loop going without allocating a new
					// Runnable each frame.
					ViewAnimations.postOnAnimation(container, this)
				}
				else if (b) target.listener?.onDismiss(transaction as View)
				return
			}
			2 ->
			{
				// Runs the transaction against the current local data and queues the result.
				val syncHost = target as DbReference
				val service = syncHost.repo as SyncRepo
				val ref = syncHost.path as DbPath
				val onComplete = transaction as TxnHandler
				val stable = b

				val logger = service.transactionLog
				if (logger.isDebugEnabled()) logger.debug("transaction: " + ref, null)

				if (service.operationLog.isDebugEnabled()) service.operationLog.debug("transaction: " + ref, null)

				val dbRef = DbReference(service, ref)
				val listener = NoOpValueListener()
				// Registers a no-op listener for this path; the same listener is also stored in
				// the pending transaction.
				service.addEventCallback(ValueRegistration(service, listener, dbRef.spec()))
				// Takes the current order counter and then increments it: if transactionOrder is
				// 5, this transaction gets 5 and the counter becomes 6.
				val carry = PendingTransaction(ref, onComplete, listener, stable, service.transactionOrder++)

				val excludedWrites = ArrayList<Long>()
				val nodeAtPath = service.syncTree.currentNode(ref, excludedWrites)
				// A null lookup becomes the empty node, so the handler always receives a non-null
				// view.
				val found = nodeAtPath ?: EmptyDataNode.instance

				carry.inputNode = found
				val wrapper = MutableDataView(found)
				var error: DbError? = null
				var result: Outcome
				// A thrown exception and a null result both turn into a DbError and a failed
				// Outcome, so they reach the same abort branch.
				try
				{
					result = onComplete.doTransaction(wrapper)
						?: throw NullPointerException("Transaction returned null as result")
				}
				catch (e: Throwable)
				{
					logger.error("Caught Throwable.", e)
					error = DbError.fromException(e)
					result = Outcome(false, null, 0)
				}

				// No write is made on failure. The handler is called back later with the error and
				// a snapshot of the unchanged input data. The error is null when the handler
				// returned an unsuccessful result without throwing.
				if (!result.success)
				{
					carry.outputNode = null
					carry.resolvedOutputNode = null
					val data = IndexedDataNode.from(carry.inputNode)
					val comp = DataSnapshotView(dbRef, data)
					service.postEvent(DeferredCall(service, onComplete, error, comp, 11))
				}
				else
				{
					carry.status = 2
					// Appends to the list kept at this path in the queue tree, creating the list
					// when none exists, then updates the ancestors.
					val queue = service.transactionQueue.subTree(ref)
					var existing = queue.value() as MutableList<Any?>?
					if (existing == null)
					{
						existing = ArrayList()
					}
					existing.add(carry)
					(queue.node as PathTreeNode).value = existing
					queue.updateParents()

					val callbacks = ServerValueResolver.generateServerValues(service.serverClock)
					val res = result.value as DataNode
					val input = carry.inputNode
					// Server values are resolved against the input node. The raw result and the
					// resolved node are both kept.
					val outputNode = ServerValueResolver.resolveDeferred(res, ExistingValueProvider(input), callbacks)
					carry.outputNode = res
					carry.resolvedOutputNode = outputNode

					// Takes the id and then advances it: with nextWriteId 7, this write gets 7 and
					// the next one gets 8.
					val counter = service.nextWriteId
					service.nextWriteId = counter + 1L
					carry.writeId = counter

					service.postEvents(service.syncTree.applyLocalWrite(ref, res, outputNode, counter, stable, false))
					val treeRef = service.transactionQueue
					service.sendReadyTransactions(treeRef)
					service.pruneCompleted(treeRef)
				}
				return
			}
			else ->
			{
				// Loads the bitmap as a texture; odd widths are padded by one transparent column.
				val bmp = transaction as Bitmap
				val wide: Bitmap?
				if (bmp.width % 2 == 1)
				{
					// For an odd width, the image is padded by one column: width 101 becomes a
					// 102-wide bitmap that is cleared to transparent, with the original drawn at
					// the origin.
					wide = Bitmap.createBitmap(bmp.width + 1, bmp.height, Bitmap.Config.ARGB_8888)
					val canvas = Canvas(wide)
					canvas.drawARGB(0, 0, 0, 0)
					canvas.drawBitmap(bmp, 0f, 0f, null)
				}
				else
				{
					wide = null
				}
				val node = target as TextureHolder
				node.textureId = TextureLoader.loadTexture(wide ?: bmp, node.textureId, b)
				// Only the padded copy is recycled; the caller's bitmap is left alone.
				wide?.recycle()
				// The size comes from the original bitmap, so a padded upload still records width
				// 101.
				node.width = bmp.width
				node.height = bmp.height
				node.onTextureReady()
				return
			}
		}
	}
}
