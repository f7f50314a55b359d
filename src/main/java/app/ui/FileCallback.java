package app.ui;

import adapters.SearchCallbackAdapter;

import analytics.AnalyticsHelper;

import app.callbacks.LogoRequestFragment;
import app.callbacks.RequestTemplateFragment;
import app.callbacks.SearchResultCallback;
import app.creation.EditTypeFragment;
import app.dispatch3.CoroutineScopes;
import app.filter.ImageAsyncTask;
import app.glide.LoadThumbnailCoroutine;
import app.imageedit2.ImageOptionsHolder;
import app.listeners.ImageCallback;

import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity;

import kotlinx.coroutines.Dispatchers;
import core.CoroutineTask;
import core.LazyCoroutineTask;
import core.StandaloneCoroutineTask;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import interception.InterceptorKey;

import java.io.File;

import navigation.FragmentTransactions;

import scheduling.CoroutineInterceptor;

import ui.gallery.AlbumsFragment;
import ui.gallery.GalleryListener;

/**
 * kind decides what target is cast to: 0 NewMainActivity, 1 LogoRequestFragment, 2
 * RequestTemplateFragment, anything else ImageOptionsHolder. A mismatch throws ClassCastException.
 */
public final class FileCallback implements GalleryListener {
	public final Object target;
	public final AlbumsFragment owner;
	public final int kind;

	@Override
	public final void onFileSelected(File file) {
		int fragmentResId;
		CoroutineInterceptor coroutineDispatcher;
		CoroutineContext coroutineScope;
		switch (kind) {
			case 0:
				// Every branch pops the back stack before handling the file.
				owner.popBackStackSafely();
				NewMainActivity activity = (NewMainActivity) target;
				androidx.fragment.app.a_2 transaction = FragmentTransactions.begin(activity);
				// read only to initialize the fragment class first
				int i = EditTypeFragment.DEFAULT_VALUE;
				fragmentResId = android.R.id.content;
				String imagePath = file.getAbsolutePath();
				EditTypeFragment editTypeFragment = AnalyticsHelper.createEditFragment(imagePath, null);
				transaction.add(fragmentResId, editTypeFragment, null);
				transaction.commitAllowingStateLoss();
				break;
			case 1:
				owner.popBackStackSafely();
				LogoRequestFragment logoFragment = (LogoRequestFragment) target;
				// The image task is created only while the fragment is attached.
				if (logoFragment.isAttached()) {
					new ImageAsyncTask(logoFragment.getHostActivity(), file, new ImageCallback(logoFragment, file));
				}
				break;
			case 2:
				owner.popBackStackSafely();
				RequestTemplateFragment requestFragment = (RequestTemplateFragment) target;
				com.facebook.appevents.g_2.p(requestFragment.currentActivity());
				if (requestFragment.isAttached()) {
					SearchResultCallback resultCallback = new SearchResultCallback(requestFragment, file);
					SearchCallbackAdapter adapter = new SearchCallbackAdapter(resultCallback);
					CoroutineContext context = Dispatchers.getMain();
					LoadThumbnailCoroutine block = new LoadThumbnailCoroutine(adapter, file, null);
					EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
					// inlined default-argument flags of the launch call
					if ((2 & 1) != 0) {
						context = empty;
					}
					int lazy = 0;
					int start;
					if ((2 & 2) != 0) {
						start = 1;
					} else {
						start = 0;
					}
					coroutineScope = CoroutineScopes.combine(empty, context, true);
					coroutineDispatcher = Dispatchers.getDefault();
					// A dispatcher is added only when the combined context carries no interceptor
					// of its own.
					if (coroutineScope != coroutineDispatcher && coroutineScope.get(InterceptorKey.KEY) == null) {
						coroutineScope = coroutineScope.plus(coroutineDispatcher);
					}
					CoroutineTask task;
					// start is 1 and lazy is 0 here, so this always builds a
					// StandaloneCoroutineTask.
					if ((start == 2 ? 1 : lazy) != 0) {
						task = new LazyCoroutineTask(coroutineScope, block);
					} else {
						task = new StandaloneCoroutineTask(coroutineScope, true);
					}
					task.start(start, task, block);
				}
				break;
			default:
				owner.popBackStackSafely();
				ImageOptionsHolder options = (ImageOptionsHolder) target;
				// Unlike cases 1 and 2, this branch does no attached check before starting the
				// task.
				new ImageAsyncTask(options.editActivity, file,
						new com.onesignal.q_2(options, 4));
				break;
		}
	}

	public FileCallback(AlbumsFragment albumsFragment, Object obj, int i) {
		this.kind = i;
		this.owner = albumsFragment;
		this.target = obj;
	}
}
