/*
 * Handles a file picked in the albums screen. Each branch first pops the albums fragment, then
 * kind decides what happens to the file and how target is cast. Kind 0 opens an edit fragment over
 * the main activity's content. Kind 1 runs an image task for a logo request. Kind 2 makes and
 * uploads a thumbnail for a template request. Any other kind runs an image task for image options.
 */
package app.ui;


import analytics.AnalyticsHelper;

import app.callbacks.LogoRequestFragment;
import app.callbacks.RequestTemplateFragment;
import app.callbacks.SearchResultCallback;
import app.creation.EditTypeFragment;
import app.filter.ImageAsyncTask;
import app.imageedit2.ImageOptionsHolder;
import app.listeners.ImageCallback;
import app.glide.LoadThumbnailCoroutineKt;
import app.upload.ImageUploader;

import androidx.fragment.app.FragmentTransaction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import java.io.File;

import navigation.FragmentTransactions;


import ui.gallery.AlbumsFragment;
import ui.gallery.GalleryListener;

public final class FileCallback implements GalleryListener {
	public final Object target;
	public final AlbumsFragment owner;
	public final int kind;

	@Override
	public final void onFileClicked(File file) {
		int fragmentResId;
		switch (kind) {
			case 0:
				owner.popBackStackSafely();
				NewMainActivity activity = (NewMainActivity) target;
				FragmentTransaction transaction = FragmentTransactions.begin(activity);
				// read only to initialize the fragment class first
				int i = EditTypeFragment.DEFAULT_VALUE;
				// The edit fragment is added into the window's content container, on top of what
				// is already there.
				fragmentResId = android.R.id.content;
				String imagePath = file.getAbsolutePath();
				EditTypeFragment editTypeFragment = AnalyticsHelper.createEditFragment(imagePath, null);
				transaction.add(fragmentResId, editTypeFragment, null);
				// Commits even after the activity has saved its state, accepting that the
				// transaction may be lost on restore.
				transaction.commitAllowingStateLoss();
				break;
			case 1:
				owner.popBackStackSafely();
				LogoRequestFragment logoFragment = (LogoRequestFragment) target;
				// Skips the work when the logo fragment is detached, because requireActivity would
				// throw.
				if (logoFragment.isAdded()) {
					new ImageAsyncTask(logoFragment.requireActivity(), file, new ImageCallback(logoFragment, file));
				}
				break;
			case 2:
				owner.popBackStackSafely();
				RequestTemplateFragment requestFragment = (RequestTemplateFragment) target;
				// The same detached check as the logo branch guards requireActivity here.
				if (requestFragment.isAdded()) {
					com.facebook.appevents.g_2.p(requestFragment.requireActivity());
					// The uploader wraps the result callback; the thumbnail coroutine hands its
					// output to that uploader.
					SearchResultCallback resultCallback = new SearchResultCallback(requestFragment, file);
					ImageUploader adapter = new ImageUploader(resultCallback);
					// The thumbnail is made and uploaded from a coroutine started on the main
					// dispatcher.
					BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
							(scope, continuation) -> LoadThumbnailCoroutineKt.loadThumbnail(file, adapter, continuation));
				}
				break;
			default:
				owner.popBackStackSafely();
				ImageOptionsHolder options = (ImageOptionsHolder) target;
				// Runs the image task in the edit activity held by the options, with a callback
				// that carries those options.
				new ImageAsyncTask(options.getEditActivity(), file,
						new com.onesignal.q_2(options, 4));
				break;
		}
	}

	/**
	 * Target's type must fit kind; a mismatch throws ClassCastException only when a file is
	 * clicked.
	 */
	public FileCallback(AlbumsFragment albumsFragment, Object obj, int i) {
		this.kind = i;
		this.owner = albumsFragment;
		this.target = obj;
	}
}
