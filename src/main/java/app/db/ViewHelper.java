/*
 * Packs many unrelated callback and helper roles into one class, and each role reads the same
 * untyped grower field cast to the type it needs. Those types include a Room database for the fas
 * and subsidiary queries, a DrawerLayout, a Firebase SyncTree, a SparseArray registry and a Play
 * services client call. The int size works as a variant tag: constructors set it, and the one-int
 * constructor, build and accept branch on it. A method called on an instance whose grower holds
 * another type fails with ClassCastException, so each instance suits only the role its constructor
 * prepared.
 */
package app.db;

import android.os.IInterface;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.gms.common.internal.Preconditions;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.exoplayer2.source.dash.DashManifestStaleException;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.components.ComponentDiscoveryService;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.internal.zzbj;

import com.google.firebase.auth.internal.zzx;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.SyncPoint;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.view.QuerySpec;


import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.function.Supplier;


import app.registry.IndexedValue;
import app.registry.Lookup;
import app.registry.ParticipantActions;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomSubsidiary;







import com.google.android.gms.measurement.internal.zzes;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhx;
import com.google.android.gms.measurement.internal.zzlg;

import com.google.firebase.database.core.Repo;

public final class ViewHelper 
implements AccessibilityViewCommand, Lookup, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, MediaViewListener, Supplier,
	LoaderErrorThrower, DataSource.Factory, RemoteCall, OnApplyWindowInsetsListener, MenuBuilder.Callback, SuccessContinuation {

	/**
	 * Variant tag. The one-int and (Object, int) constructors take it from the caller, and the
	 * other constructors fix it at 2, 24 or 25. build treats 7 as the asset case, and accept
	 * treats 16 as the parcelable case.
	 */
	public int size;

	/**
	 * Role target that each method casts to its own expected type. It stays null after the two-int
	 * constructor.
	 */
	public Object grower;

	/**
	 * growerSize is ignored here, so grower stays null and any method that dereferences it will
	 * throw.
	 */
	public ViewHelper(int maxSize, int growerSize) {
		this.size = maxSize;
	}

	/**
	 * The tag picks the grower. Size 4 builds a SparseArray registry, 29 an empty Bundle, 9 an
	 * empty ArrayDeque pool, and every other value a HashMap.
	 */
	public ViewHelper(int size) {
		this.size = size;
		switch (size) {
		case 4:
			grower = new SparseArray();
			// The middle value is stored under both 17 and 16. Key 16 is also the fallback that
			// find uses for unknown keys.
			IndexedValue middle = new IndexedValue(2);
			IndexedValue last = new IndexedValue(5);
			IndexedValue first = new IndexedValue(0);
			((SparseArray) grower).put(48, last);
			((SparseArray) grower).put(80, first);
			((SparseArray) grower).put(17, middle);
			((SparseArray) grower).put(16, middle);
			return;
		case 29:
			grower = new Bundle();
			return;
		case 9:
			char[] base64alphabet = "0123456789abcdef".toCharArray();
			// Becomes the pool that release offers cleared GifHeaderParser instances into.
			ArrayDeque arrayDeque = new ArrayDeque(0);
			grower = arrayDeque;
			return;
		}
		// Any size other than 4, 29 or 9 reaches this line. getFloatValue reads the map as outer
		// key to inner HashMap of float arrays.
		grower = new HashMap();
	}

	public ViewHelper(Object object, int size) {
		this.size = size;
		grower = object;
	}

	/**
	 * Stores the ComponentDiscoveryService Class object itself as grower, with tag 25.
	 */
	public ViewHelper() {
		this(ComponentDiscoveryService.class, 25);
	}

	public ViewHelper(Context context, GestureDetector.OnGestureListener listener) {
		this.size = 2;
		grower = new GestureDetector(context, listener, null);
	}

	public ViewHelper(zzx source) {
		this.size = 24;
		// Throws NullPointerException on a null source, so collectItems never dereferences a null
		// grower from this constructor.
		Preconditions.checkNotNull(source);
		grower = source;
	}

	@Override
	public final ModelLoader build(MultiModelLoaderFactory registry) {
		// With tag 7 the grower must be an AssetManager, and this object is passed as the fetcher
		// factory, so buildFetcher serves the loads. Any other tag expects Resources.
		switch(size) {
		case 7:
			return new AssetUriLoader(((AssetManager) this.grower), this);
		default:
			return new ResourceLoader(((Resources) this.grower), UnitModelLoader.getInstance());
		}
	}

	@Override
	public final void teardown() {
	}

	@Override
	public final void maybeThrowError() {
		// The loader's own error is surfaced first, then any stored stale-manifest exception.
		// rethrow lets checked exceptions leave without a throws clause.
		try {
			((DashMediaSource) this.grower).j0.maybeThrowError();
			DashManifestStaleException dashManifestStaleException = ((DashMediaSource) this.grower).l0;
			if (dashManifestStaleException != null) {
				throw dashManifestStaleException;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public final int countActiveFas() {
		int i = 0;
		// Counts fas rows with type 2 and content above 0. i serves both as the bind-argument
		// count and as column index 0, and it remains the 0 result when the cursor has no row.
		RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("Select COUNT(id) FROM fas where type = 2 AND content > 0", i);
		((RoomDatabase) this.grower).assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query((RoomDatabase) this.grower, roomQuery, false);
		try {
			if (cursor.moveToFirst()) {
				i = cursor.getInt(i);
			}
			return i;
		} finally {
			cursor.close();
			roomQuery.release();
		}
	}

	/**
	 * The subsidiary images filed under the fas with the given id (its fas_id), every row in table order.
	 */
	public final List getByQueryId(int queryId) {
		// One placeholder, bound at index 1 on the next line.
		RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("Select * From subsidiary where fas_id = ?", 1);
		roomQuery.bindLong(1, queryId);
		((RoomDatabase) this.grower).assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query((RoomDatabase) this.grower, roomQuery, false);
		try {
			// Column indices are resolved once before the loop. A missing column throws
			// IllegalArgumentException before any row is read.
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
			int normalizedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
			int verIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
			int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
			int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
			int fasIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fas_id");
			// Pre-sized to the row count, so no match yields an empty list and never null.
			ArrayList list = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				RoomSubsidiary subsidiary = new RoomSubsidiary();
				subsidiary.setId(cursor.getInt(idIndex));
				subsidiary.setName(cursor.getString(nameIndex));
				subsidiary.setNormalizedName(cursor.getString(normalizedNameIndex));
				subsidiary.setVer(cursor.getInt(verIndex));
				// Width and height are read as long, while id, ver and fas_id are read as int.
				subsidiary.setImageWidth(cursor.getLong(widthIndex));
				subsidiary.setImageHeight(cursor.getLong(heightIndex));
				subsidiary.setFasId(cursor.getInt(fasIdIndex));
				list.add(subsidiary);
			}
			return list;
		} finally {
			cursor.close();
			roomQuery.release();
		}
	}

	@Override
	public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
		((DrawerLayout) this.grower).getClass();
		// Only an open drawer is considered. Lock mode 2 (locked open) keeps it open and returns
		// false, and any other mode closes it and returns true.
		boolean isDrawer = ((DrawerLayout) this.grower).isDrawerOpen(view);
		boolean handled = false;
		if (isDrawer) {
			int mode = ((DrawerLayout) this.grower).getDrawerLockMode(view);
			if (mode != 2) {
				((DrawerLayout) this.grower).closeDrawer(view);
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public final DataSource createDataSource() {
		// Each call builds a fresh FileDataSource. The transfer listener is attached only when
		// grower is non-null.
		DataSource dataSource = new FileDataSource();
		TransferListener listener = (TransferListener) this.grower;
		if (listener != null) {
			dataSource.addTransferListener(listener);
		}
		return dataSource;
	}

	/**
	 * A non-empty path with target.f() true handles just the query from target.d(). Otherwise
	 * every view in target.e() is handled. For each query, l gets the original, then the listen
	 * provider's i gets the value from SyncTree.j. Always returns null.
	 */
	public final Object e(Path changes, Object state, Object extra) {
		SyncPoint target = (SyncPoint) state;
		Void unused = (Void) extra;
		if (!changes.isEmpty() && target.f()) {
			QuerySpec item = target.d().a;
			SyncTree.ListenProvider sink = ((SyncTree) this.grower).e;
			QuerySpec converted = SyncTree.j(item);
			((SyncTree) this.grower).l(item);
			sink.i(converted);
		} else {
			Iterator iterator = ((ArrayList) target.e()).iterator();
			while (iterator.hasNext()) {
				com.google.firebase.database.core.view.View entry = (com.google.firebase.database.core.view.View) iterator.next();
				QuerySpec item = entry.a;
				SyncTree.ListenProvider sink = ((SyncTree) this.grower).e;
				QuerySpec converted = SyncTree.j(item);
				((SyncTree) this.grower).l(item);
				sink.i(converted);
			}
		}
		return null;
	}

	public final void f(Object value) {
		((Repo) this.grower).l(value);
	}

	@Override
	public final Object get() {
		// grower must be a Supplier of a Context. A null package name raises NullPointerException
		// instead of being returned.
		Context context = ((Context) ((Supplier) this.grower).get());

		String packageName = context.getPackageName();
		if (packageName != null) {
			return packageName;
		} else {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.grower;
		collapsingToolbarLayout.getClass();
		WeakHashMap map = new WeakHashMap();
		WindowInsetsCompat appliedInsets = null;
		// Insets are kept only when the view fits system windows; otherwise null is stored.
		if (ViewCompat.getFitsSystemWindows(collapsingToolbarLayout)) {
			appliedInsets = insets;
		}
		// The tag remembers the last applied insets, or null when the layout does not fit system
		// windows. Layout is requested only when that value changes, which avoids a relayout on
		// repeated identical insets.
		boolean unchanged = ObjectsCompat.equals(collapsingToolbarLayout.getTag(), appliedInsets);
		if (!unchanged) {
			collapsingToolbarLayout.setTag(appliedInsets);
			collapsingToolbarLayout.requestLayout();
		}
		// Returns the insets with system window insets consumed, whatever the tag comparison
		// found.
		return insets.consumeSystemWindowInsets();
	}

	@Override
	public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
		// Casts grower twice and always returns false.
		int constant = 0;
		((BottomNavigationView) this.grower).getClass();
		((BottomNavigationView) this.grower).getClass();
		return false;
	}

	@Override
	public final void accept(Object api, Object result) {
		try {
			// Tag 16 sends the grower parcelable and then completes the task with null. Every
			// other tag sends a new Binder on the SMS retriever interface and waits for a reply.
			switch(this.size) {
			case 16: {
				android.os.Parcelable request = (android.os.Parcelable) this.grower;
				BaseGmsClient apiClient = (BaseGmsClient) api;
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) result;
				IInterface service = apiClient.getService();
				Parcel parcel = Parcel.obtain();
				parcel.writeInterfaceToken(service.asBinder().getInterfaceDescriptor());
				int marker = 0;
				// Nullable-parcelable encoding: 0 marks an absent request, 1 precedes the written
				// body.
				if (request == null) {
					parcel.writeInt(0);
				} else {
					parcel.writeInt(1);
					request.writeToParcel(parcel, 0);
				}
				try {
					// Flag 1 is FLAG_ONEWAY with no reply parcel, so the call returns without
					// waiting for the service.
					service.asBinder().transact(1, parcel, null, 1);
				} finally {
					parcel.recycle();
				}
				taskCompletionSource.setResult(null);
				return;
			}
			default: {
				BaseGmsClient apiClient = (BaseGmsClient) api;
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) result;
				IInterface service = apiClient.getService();
				android.os.Binder callback = new android.os.Binder();
				Parcel parcel = Parcel.obtain();
				parcel.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
				int marker = 0;
				parcel.writeStrongBinder(callback);
				Parcel reply = Parcel.obtain();
				try {
					// Flag 0 makes the call synchronous. readException rethrows any exception the
					// remote side wrote into the reply.
					service.asBinder().transact(1, parcel, reply, 0);
					reply.readException();
				} finally {
					// Both parcels go back to the pool even when transact or readException throws.
					parcel.recycle();
					reply.recycle();
				}
				return;
			}
			}
		} catch (Throwable throwable) {
			// Lets RemoteException and other checked exceptions leave accept undeclared.
			throw rethrow(throwable);
		}
	}

	@Override
	public final ParticipantActions find(int value) {
		// With the size-4 registry, find(48) gives IndexedValue(5) and find(99) falls back to key
		// 16, giving IndexedValue(2). If key 16 is also absent, null is returned.
		ParticipantActions actions = (ParticipantActions) ((SparseArray) this.grower).get(value);
		if (actions == null) {
			actions = (ParticipantActions) ((SparseArray) this.grower).get(16);
		}
		return actions;
	}

	public final ArrayList collectItems() {
		// Phone factors from a come first, then TOTP factors from b. A null info yields a new
		// empty list. An element of another type throws ClassCastException.
		zzbj info = ((zzx) this.grower).W;
		ArrayList result = null;
		if (info != null) {
			ArrayList items = new ArrayList();
			Iterator firstIterator = ((List) info.a).iterator();
			while (firstIterator.hasNext()) {
				PhoneMultiFactorInfo first = (PhoneMultiFactorInfo) firstIterator.next();
				items.add(first);
			}
			Iterator secondIterator = ((List) info.b).iterator();
			while (secondIterator.hasNext()) {
				TotpMultiFactorInfo second = (TotpMultiFactorInfo) secondIterator.next();
				items.add(second);
			}
			result = items;
		} else {
			result = new ArrayList();
		}
		return result;
	}

	public final float getFloatValue(String key, Object object) {
		// Returns NaN when the outer key is absent, its map is null, the inner key is absent, or
		// the array is null or empty. For example, {k:[2.5,1]} under object gives 2.5 for key k
		// and NaN for an empty array.
		if (!((HashMap) this.grower).containsKey(object)) {
			return Float.NaN;
		}
		Object holder = ((HashMap) this.grower).get(object);
		if (holder != null) {
			boolean containsItem = ((HashMap) holder).containsKey(key);
			if (containsItem) {
				float[] floats = (float[]) ((HashMap) holder).get(key);
				if (floats == null) {
					return Float.NaN;
				}
				if (floats.length > 0) {
					return floats[0];
				}
			}
		}
		return Float.NaN;
	}

	/**
	 * Synchronized because pooled parsers can be returned from several threads. Each parser is
	 * cleared before it re-enters the queue.
	 */
	public final synchronized void release(GifHeaderParser entry) {
		entry.clear();
		Queue queue = (Queue) this.grower;
		queue.offer(entry);
	}

	@Override
	public final void onComplete(MediaView mediaView) {
		// Nothing happens without a native listener. checkMainThread throws off the main thread
		// before the video-end callback is reached.
		if (((FacebookAdapter) this.grower).mNativeListener != null) {
			MediationNativeListener listener = ((FacebookAdapter) this.grower).mNativeListener;
			FacebookAdapter adapter = (FacebookAdapter) this.grower;
			MediationNativeListener callback = listener;
			callback.getClass();
			Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
			Log.d("Ads", "Adapter called onVideoEnd.");
			try {
				// keeps the checked catch clause valid
				if (false) {
					throw (RemoteException) null;
				}
				// A RemoteException from the listener is logged, not propagated.
				callback.onVideoEnd(adapter);
			} catch (RemoteException e) {
				Log.w("Ads", "#007 Could not call remote method.", e);
			}
		}
	}

	@Override
	public final void onEnterFullscreen(MediaView mediaView) {
	}

	@Override
	public final void onExitFullscreen(MediaView mediaView) {
	}

	@Override
	public final void onFullscreenBackground(MediaView mediaView) {
	}

	@Override
	public final void onFullscreenForeground(MediaView mediaView) {
	}

	@Override
	public final void onPause(MediaView mediaView) {
	}

	@Override
	public final void onPlay(MediaView mediaView) {
	}

	@Override
	public final void onVolumeChange(MediaView mediaView, float volume) {
	}

	@Override
	public final DataFetcher buildFetcher(AssetManager assetManager, String path) {
		// Each call opens a new stream fetcher for the given asset path.
		DataFetcher fetcher = new StreamAssetPathFetcher(assetManager, path);
		return fetcher;
	}

	public final void dispatchMessage(int messageCategory, String message, List args,
	                                  boolean firstFlag, boolean secondFlag) {
		zzeu log = ((zzge) ((zzhx) grower).b).y;
		zzge.k(log);
		zzes channel;

		// Category minus one selects the channel. Category 1 gives Y, 2 gives x, y or v, 4 gives
		// Z, 5 gives V, W or U, and anything else, including 3, gives X. For example, category 3
		// becomes 2 and takes the default.
		int last = messageCategory - 1;
		switch (last) {

			case 0:
				channel = log.Y;
				break;

			case 1:
				// firstFlag takes precedence. secondFlag is consulted only when firstFlag is
				// false, with false giving the middle choice.
				if (firstFlag) {
					channel = log.x;
				} else if (!secondFlag) {
					channel = log.y;
				} else {
					channel = log.v;
				}
				break;

			case 3:
				channel = log.Z;
				break;

			case 4:
				if (firstFlag) {
					channel = log.V;
				} else if (!secondFlag) {
					channel = log.W;
				} else {
					channel = log.U;
				}
				break;

			default:
				channel = log.X;
				break;
		}

		int size = args.size();
		switch (size) {
			case 1:
				channel.c(args.get(0), message);
				break;

			case 2:
				channel.d(args.get(0), args.get(1), message);
				break;

			case 3:
				// With three arguments the message goes first, while the one- and two-argument
				// calls pass it last.
				channel.e(message, args.get(0), args.get(1), args.get(2));
				break;

			// Zero or more than three arguments send the message alone and drop the arguments.
			default:
				channel.b(message);
				break;
		}
	}

	public final void k(String key, int code, Throwable e, byte[] data, Map extras) {
		zzlg target = (zzlg) this.grower;
		// Passes all five values through unchanged.
		target.l(key, code, e, data, extras);
	}

	@Override
	public final void onMenuModeChange(MenuBuilder menu) {
	}

	public final ImageType d(ImageHeaderParser parser) throws IOException {
		// grower must be a ByteBuffer. IOException from the parser propagates to the caller.
		ByteBuffer byteBuffer = (ByteBuffer) this.grower;
		ImageType type = parser.getType(byteBuffer);
		return type;
	}

	@Override
	public final Task then(Object ignored) {
		Boolean bool = Boolean.TRUE;
		Task forResult = Tasks.forResult(bool);
		return forResult;
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
