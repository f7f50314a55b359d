package app.db;

import ae.j0_2;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import bj.k_2;

import bo.w_2;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.exoplayer2.source.dash.DashManifestStaleException;
import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.i6_2;
import com.google.android.gms.internal.ads.lq;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.components.ComponentDiscoveryService;

import di.s_2;

import ei.c0_2;

import h9.l_2;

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

import app.util2.m_2;
import app.util2.o_2;

import app.registry.IndexedValue;
import app.registry.Lookup;
import app.registry.ParticipantActions;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.config.Template2;

import nd.b0_2;
import nd.h0_2;
import nd.i_2;
import nd.j_2;


import app.startup.g_2;
import app.startup.r0_2;
import app.startup.r_2;
import app.startup.s1_2;

import t0.v_2;

import te.f_2;

import u8.t_2;
import u8.u_2;
import u8.x_2;
import u8.z_2;

import uf.b1_2;
import uf.d1_2;
import uf.f1_2;
import uf.o3_2;
import uf.q1_2;
import uf.v1_2;

import yi.p_2;

/**
 * Each method casts grower to its own type, so only methods matching the size mode work.
 */
public final class ViewHelper 
implements g_2, v_2, Lookup, o8.e_2, u_2, u8.a_2, MediaViewListener, gb.b_2,
	b0_2, i_2, n_2, f1_2, r_2, xg.d_2, m_2, SuccessContinuation, k_2, bj.e_2 {

	public int size;

	public Object grower;

	/**
	 * growerSize is not stored; grower stays null.
	 */
	public ViewHelper(int maxSize, int growerSize) {
		this.size = maxSize;
	}

	public ViewHelper(int size) {
		this.size = size;
		switch (size) {
		case 4:
			grower = new SparseArray();
			// Keys 17 and 16 share one instance; key 16 is also the fallback in find.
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
			char[] base64alphabet = l_2.a;
			ArrayDeque arrayDeque = new ArrayDeque(0);
			grower = arrayDeque;
			return;
		}
		// Every other size gets a HashMap, which getFloatValue reads as nested maps.
		grower = new HashMap();
	}

	public ViewHelper(Object object, int size) {
		this.size = size;
		grower = object;
	}

	public ViewHelper() {
		this(ComponentDiscoveryService.class, 25);
	}

	public ViewHelper(Context context, androidx.recyclerview.widget.b0_2 listener) {
		this.size = 2;
		grower = new GestureDetector(context, listener, null);
	}

	public ViewHelper(c0_2 source) {
		this.size = 24;
		w_2.t(source);
		grower = source;
	}

	@Override
	public final t_2 B(z_2 registry) {
		// Size 7 needs an AssetManager in grower; every other size needs Resources.
		switch(size) {
		case 7:
			return new u8.b_2(((AssetManager) this.grower), this);
		default:
			return new x_2(((Resources) this.grower), u8.b0_2.a);
		}
	}

	@Override
	public final void a() {
		try {
			((vc.g_2) this.grower).j0.a();
			// Checked only after j0.a() returns; rethrow lets this checked exception pass
			// undeclared.
			DashManifestStaleException dashManifestStaleException = ((vc.g_2) this.grower).l0;
			if (dashManifestStaleException != null) {
				throw dashManifestStaleException;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public final int countActiveFas() {
		// i serves as both the column index 0 and the result when no row comes back.
		int i = 0;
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
	 * The templates made on the fas with the given id (the fas_id query), every row in table order.
	 */
	public final List getByQueryId(int queryId) {
		RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("Select * From template where fas_id = ?", 1);
		roomQuery.bindLong(1, queryId);
		((RoomDatabase) this.grower).assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query((RoomDatabase) this.grower, roomQuery, false);
		try {
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
			int normalizedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
			int verIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
			int panIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pan");
			int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
			int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
			int fasIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fas_id");
			ArrayList list = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				Template2 template = new Template2();
				template.setId(cursor.getInt(idIndex));
				template.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
				template.setNormalizedName(cursor.isNull(normalizedNameIndex) ? null : cursor.getString(normalizedNameIndex));
				template.setVer(cursor.getInt(verIndex));
				template.setPanels(cursor.getInt(panIndex));
				template.setImageWidth(cursor.getInt(widthIndex));
				template.setImageHeight(cursor.getInt(heightIndex));
				template.setFasId(cursor.getInt(fasIdIndex));
				list.add(template);
			}
			return list;
		} finally {
			cursor.close();
			roomQuery.release();
		}
	}

	@Override
	public final boolean c(View view) {
		((DrawerLayout) this.grower).getClass();
		boolean isDrawer = DrawerLayout.k(view);
		boolean handled = false;
		// Closes only a drawer whose mode is not 2; returns true only then.
		if (isDrawer) {
			int mode = ((DrawerLayout) this.grower).g(view);
			if (mode != 2) {
				((DrawerLayout) this.grower).b(view);
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public final j_2 createDataSource() {
		nd.e_2 dataSource = new nd.u_2();
		h0_2 listener = (h0_2) this.grower;
		// grower may be null; the data source is then returned without a listener.
		if (listener != null) {
			dataSource.d(listener);
		}
		return dataSource;
	}

	@Override
	public final Object e(yi.h_2 changes, Object state, Object extra) {
		yi.t_2 target = (yi.t_2) state;
		Void unused = (Void) extra;
		// With changes and f() true, only the item from d() is sent; otherwise every entry of e()
		// is.
		if (!changes.isEmpty() && target.f()) {
			dj.g_2 item = target.d().a;
			yi.a0_2 sink = ((yi.b0_2) this.grower).e;
			dj.g_2 converted = yi.b0_2.j(item);
			((yi.b0_2) this.grower).l(item);
			sink.i(converted);
		} else {
			Iterator iterator = ((ArrayList) target.e()).iterator();
			while (iterator.hasNext()) {
				dj.h_2 entry = (dj.h_2) iterator.next();
				dj.g_2 item = entry.a;
				yi.a0_2 sink = ((yi.b0_2) this.grower).e;
				dj.g_2 converted = yi.b0_2.j(item);
				((yi.b0_2) this.grower).l(item);
				sink.i(converted);
			}
		}
		return null;
	}

	@Override
	public final void f(q2.v_2 value) {
		((p_2) this.grower).l(value);
	}

	@Override
	public final Object get() {
		Context context = ((Context) ((bn.a_2) this.grower).get());

		String packageName = context.getPackageName();
		if (packageName != null) {
			return packageName;
		} else {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
	}

	@Override
	public final s1_2 h(View view, s1_2 insets) {
		CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.grower;
		collapsingToolbarLayout.getClass();
		WeakHashMap map = r0_2.a;
		s1_2 appliedInsets = null;
		// Insets are kept only when s0.z_2.b holds; otherwise null is stored.
		if (s0.z_2.b(collapsingToolbarLayout)) {
			appliedInsets = insets;
		}
		boolean unchanged = r0.b_2.a(collapsingToolbarLayout.m0, appliedInsets);
		if (!unchanged) {
			collapsingToolbarLayout.m0 = appliedInsets;
			collapsingToolbarLayout.requestLayout();
		}
		return insets.a.c();
	}

	@Override
	public final boolean i(o_2 menu, MenuItem menuItem) {
		int constant = NavigationBarView.s;
		((NavigationBarView) this.grower).getClass();
		((NavigationBarView) this.grower).getClass();
		// Always reports the item as not handled.
		return false;
	}

	@Override
	public final void j(te.k_2 api, Object result) {
		try {
			switch(this.size) {
			case 16: {
				te.r_2 request = (te.r_2) this.grower;
				f_2 apiClient = (ve.c_2) api;
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) result;
				i6_2 service = (ve.a_2) apiClient.w();
				Parcel parcel = Parcel.obtain();
				parcel.writeInterfaceToken(service.c);
				int marker = kf.a_2.a;
				// A 0 or 1 flag tells the service whether a request follows.
				if (request == null) {
					parcel.writeInt(0);
				} else {
					parcel.writeInt(1);
					request.writeToParcel(parcel, 0);
				}
				try {
					// Flag 1 makes the call one-way, so the task completes without waiting for the
					// service.
					service.b.transact(1, parcel, null, 1);
				} finally {
					parcel.recycle();
				}
				taskCompletionSource.setResult(null);
				return;
			}
			default: {
				f_2 apiClient = (jf.e_2) api;
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) result;
				jf.c_2 service = (jf.c_2) apiClient.w();
				jf.f_2 callback = new jf.f_2(taskCompletionSource);
				Parcel parcel = Parcel.obtain();
				parcel.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
				int marker = jf.b_2.a;
				parcel.writeStrongBinder(callback);
				Parcel reply = Parcel.obtain();
				try {
					// Two-way call; readException rethrows an error raised by the service, and the
					// task is handed to the callback rather than set here.
					service.a.transact(1, parcel, reply, 0);
					reply.readException();
				} finally {
					parcel.recycle();
					reply.recycle();
				}
				return;
			}
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public final ParticipantActions find(int value) {
		ParticipantActions actions = (ParticipantActions) ((SparseArray) this.grower).get(value);
		if (actions == null) {
			// Unmapped values fall back to key 16; null only if 16 is absent too.
			actions = (ParticipantActions) ((SparseArray) this.grower).get(16);
		}
		return actions;
	}

	public final ArrayList collectItems() {
		ei.m_2 info = ((c0_2) this.grower).W;
		// Never returns null: an empty list when W is null, otherwise a's items followed by b's.
		ArrayList result = null;
		if (info != null) {
			ArrayList items = new ArrayList();
			Iterator firstIterator = ((List) info.a).iterator();
			while (firstIterator.hasNext()) {
				s_2 first = (s_2) firstIterator.next();
				items.add(first);
			}
			Iterator secondIterator = ((List) info.b).iterator();
			while (secondIterator.hasNext()) {
				di.b0_2 second = (di.b0_2) secondIterator.next();
				items.add(second);
			}
			result = items;
		} else {
			result = new ArrayList();
		}
		return result;
	}

	public final float getFloatValue(String key, Object object) {
		// NaN when object or key is absent, a value is null, or the array is empty.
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

	public final synchronized void release(n8.d_2 entry) {
		// Cleared before pooling so queued entries hold no references; synchronized guards the
		// shared queue.
		entry.b = null;
		entry.c = null;
		Queue queue = (Queue) this.grower;
		queue.offer(entry);
	}

	@Override
	public final void onComplete(MediaView mediaView) {
		// Does nothing without a native listener; a RemoteException is logged, not thrown.
		if (((ya.i_2) this.grower).t.mNativeListener != null) {
			ce.s_2 listener = ((ya.i_2) this.grower).t.mNativeListener;
			FacebookAdapter adapter = ((ya.i_2) this.grower).t;
			ct callback = (ct) listener;
			callback.getClass();
			w_2.n("#008 Must be called on the main UI thread.");
			j0_2.e("Adapter called onVideoEnd.");
			try {
				// keeps the checked catch clause valid
				if (false) {
					throw (RemoteException) null;
				}
				((lq) callback.b).f();
			} catch (RemoteException e) {
				j0_2.l("#007 Could not call remote method.", e);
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
	public final com.bumptech.glide.load.data.j_2 p(AssetManager assetManager, String path) {
		com.bumptech.glide.load.data.j_2 fetcher = new com.bumptech.glide.load.data.j_2(assetManager, path, 0);
		return fetcher;
	}

	public final void dispatchMessage(int messageCategory, String message, List args,
	                                  boolean firstFlag, boolean secondFlag) {
		d1_2 log = ((v1_2) ((q1_2) grower).b).y;
		v1_2.k(log);
		b1_2 channel;

		// Categories are 1-based, e.g. 2 maps to case 1; category 3 and unlisted ones use X.
		int last = messageCategory - 1;
		switch (last) {

			case 0:
				channel = log.Y;
				break;

			case 1:
				// firstFlag takes priority; secondFlag matters only when firstFlag is false.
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
		// One to three args pick an overload; zero or more than three log only the message.
		switch (size) {
			case 1:
				channel.c(args.get(0), message);
				break;

			case 2:
				channel.d(args.get(0), args.get(1), message);
				break;

			case 3:
				channel.e(message, args.get(0), args.get(1), args.get(2));
				break;

			default:
				channel.b(message);
				break;
		}
	}

	@Override
	public final void k(String key, int code, Throwable e, byte[] data, Map extras) {
		o3_2 target = (o3_2) this.grower;
		target.l(key, code, e, data, extras);
	}

	@Override
	public final void g(o_2 menu) {
	}

	@Override
	public final ImageHeaderParser$ImageType d(o8.d_2 parser) throws IOException {
		ByteBuffer byteBuffer = (ByteBuffer) this.grower;
		ImageHeaderParser$ImageType type = parser.a(byteBuffer);
		return type;
	}

	@Override
	public final Task then(Object ignored) {
		// Ignores its input; always a completed task holding TRUE.
		Boolean bool = Boolean.TRUE;
		Task forResult = Tasks.forResult(bool);
		return forResult;
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so any throwable leaves as is; the declared return only
		// lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
