/*
 * Builds RefSearchViewModel.refs from the bundled content database plus newer trends from the user
 * database. It then marks the view model loaded, stops the trace and signals loadingState on the
 * main thread.
 */
package app.search

import androidx.lifecycle.viewModelScope
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadRefsCoroutine(private val viewModel: RefSearchViewModel, private val startTime: Long, private val trace: Any?) {
    suspend operator fun invoke() {

        val query = System.nanoTime()
        val dbTime = System.nanoTime()

        val offlineDatabase = ContentDb.getInstance().tagDao.loadTemplates()
        logSpeed("Loading From Room", dbTime)
        // The list is replaced, not appended to. While loaded is still false,
        // RefSearchViewModel.search ignores this list.
        viewModel.refs = ArrayList(offlineDatabase.map { RefModel(it) })
        logSpeed("Speed of loading the database Reference", query)
        val onlineDatabase = UserDb.getInstance().trends
        // The content database must return at least one template, because last() throws on an
        // empty list. For example, if the last id is 500, trends with ids 498 and 501 only add
        // 501.
        val lastOfflineRef = viewModel.refs.last()
        // Only trends newer than the last bundled reference are appended
        viewModel.refs.addAll(onlineDatabase.filter { it.id > lastOfflineRef.id }.map { it.toRef() })
        logSpeed("Speed of loading the database", startTime)
        viewModel.loaded = true
        // The trace is untyped here. A null or non-Trace value makes the cast throw, and that
        // exception is recorded instead of stopping the load.
        try {
            (trace as Trace).stop()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.loadingState.value = true }

    }

}
