/*
 * Holds two untyped slots, first and second, whose contents depend on which constructor or factory
 * built the instance; each interface method then casts the slots back to what its matching
 * constructor stored. The pairings are: the lock file channel and lock from acquire, used by
 * release2; the query descriptor and its index, used by collectEvents; the deferred auth provider
 * and reference, used by the token methods; the bitmap pool and encoder, used by encode; and the
 * ad mapper and load, used by the ad callbacks. Calling a method on an instance built for another
 * purpose fails at its casts.
 */
package app.core2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;


import androidx.room.RoomDatabase;

import aderror.AdFailure;

import com.google.firebase.auth.internal.InternalAuthProvider;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import callbacks.IndexedCallback;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import compare.IndexedComparator;

import com.google.firebase.inject.Deferred;

import dbauth.TokenChangeRelay;
import dbauth.TokenFailureRelay;
import dbauth.TokenSuccessRelay;

import dbcore.EventSubscription;
import com.google.firebase.database.core.AuthTokenProvider;

import dbview.ChangeType;
import dbview.ChildChange;
import dbview.QueryDescriptor;


import com.squareup.moshi.JsonUtf8Writer;

import java.util.concurrent.ExecutorService;

import fbnative.NativeAdCallback;
import fbnative.NativeAdLoad;
import fbnative.NativeAdMapper;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.ResourceEncoder;

import com.google.android.gms.iid.MessengerCompat;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.exoplayer2.offline.FilterableManifest;

import mediation.NativeMediationListener;

import serializer.Equality;

import snapshot.ChildName;
import snapshot.DefaultIndex;
import snapshot.IndexedTreeNode;
import snapshot.NamedNode;
import snapshot.NodeIndex;
import snapshot.TreeNode;

import sortedset.SortedNodeSet;

import com.google.android.exoplayer2.upstream.ParsingLoadable;
import java.io.InputStream;

public final class ProcessFileLock implements ResourceEncoder, NativeAdCallback, ParsingLoadable.Parser, Continuation, AuthTokenProvider {
  /**
   * Every constructor except the one-argument Object form sets these slots, and that form leaves
   * both null until something assigns them; no method checks their types before casting.
   */
  public Object first;
  public Object second;

  public ProcessFileLock(Object ignored) {
  }

  /**
   * Takes an exclusive lock on generatefid.lock in the app's files directory, creating the file if
   * needed, so processes sharing that directory run the guarded section one at a time; lock()
   * blocks until no other holder remains. Returns an instance with the channel in first and the
   * lock in second for release2, or null on failure, so callers must handle null.
   */
  public static ProcessFileLock acquire(Context context) {
    FileChannel fileChannel = null;
    FileLock fileLock = null;
    try {
      File file = new File(context.getFilesDir(), "generatefid.lock");
      fileChannel = new RandomAccessFile(file, "rw").getChannel();
      fileLock = fileChannel.lock();
      return new ProcessFileLock(fileChannel, fileLock);
    } catch (IOException | Error | OverlappingFileLockException e) {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
      if (fileLock != null) {
        try {
          fileLock.release();
        } catch (IOException ignored) {
        }
      }
      if (fileChannel != null) {
        try {
          fileChannel.close();
        } catch (IOException ignored) {
        }
      }
      return null;
    }
  }

  /**
   * Builds, for each name, the bytes of its JSON string form without the opening quote, then pairs
   * a clone of the names (first) with okio Options over those byte strings (second), so position i
   * in the options matches names[i]. Any failure is rethrown as AssertionError.
   */
  public static ProcessFileLock fromStrings(String... names) {
    try {
      ByteString[] encodedNames = new ByteString[names.length];
      Buffer buffer = new Buffer();
      for (int i = 0; i < names.length; i++) {
        String name = names[i];
        String[] replacements = JsonUtf8Writer.REPLACEMENT_CHARS;
        // 34 is the double quote that opens the JSON string.
        buffer.writeByte(34);
        int length = name.length();
        int last = 0;
        // Unchanged runs are copied in bulk: characters below 0x80 are replaced only when the
        // table has an entry, U+2028 and U+2029 always get backslash-u escapes, and everything
        // else passes through; last marks where the pending unchanged run starts.
        for (int j = 0; j < length; j++) {
          char charAt = name.charAt(j);
          String replacement;
          if (charAt < '\u0080') {
            replacement = replacements[charAt];
            if (replacement == null) {
              continue;
            }
          } else if (charAt == '\u2028') {
            replacement = "\\u2028";
          } else {
            if (charAt != '\u2029') {
              continue;
            }
            replacement = "\\u2029";
          }
          // Flushes the unchanged run before the escape, then moves past the replaced character;
          // for ab followed by U+2028 at j = 2, ab is written, then the escape, and last becomes
          // 3.
          if (last < j) {
            buffer.writeUtf8(name, last, j);
          }
          buffer.writeUtf8(replacement, 0, replacement.length());
          last = j + 1;
        }
        // Writes whatever follows the final replacement, or the whole name if nothing was
        // replaced.
        if (last < length) {
          buffer.writeUtf8(name, last, length);
        }
        buffer.writeByte(34);
        // drop the leading quote, keep the trailing one
        buffer.readByte();
        Object empty = ByteString.EMPTY;
        byte[] bytes;
        try {
          // Reading exactly size() bytes cannot run past the end, and it empties the buffer for
          // the next name; a name with no replaced characters yields its UTF-8 bytes followed by
          // one quote.
          bytes = buffer.readByteArray(buffer.size());
        } catch (EOFException e) {
          throw new AssertionError(e);
        }
        encodedNames[i] = ByteString.of(bytes);
      }
      return new ProcessFileLock((String[]) names.clone(), Options.of(encodedNames));
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public final void onAdFailed(AdFailure failure) {
    Log.w(FacebookMediationAdapter.TAG, failure.message);
    NativeMediationListener listener = ((FacebookAdapter) ((NativeAdLoad) this.second).adapter).mNativeListener;
    Object adapter = ((NativeAdLoad) this.second).adapter;
    ((ct) listener).p(failure);
  }

  @Override
  public final void getToken(boolean forceRefresh, AuthTokenProvider.GetTokenCompletionListener listener) {
    InternalAuthProvider provider = (InternalAuthProvider) ((AtomicReference) this.second).get();
    if (provider != null) {
      ((FirebaseAuth) provider).getAccessToken(forceRefresh).addOnSuccessListener(new TokenSuccessRelay(listener)).addOnFailureListener(new TokenFailureRelay(listener));
    } else {
      listener.onSuccess(null);
    }
  }

  /**
   * Drops both references, so any later method that dereferences a slot fails.
   */
  public final void reset() {
    this.first = null;
    this.second = null;
  }

  @Override
  public final Object parse(Uri uri, InputStream stream) throws IOException {
    FilterableManifest manifest = (FilterableManifest) ((ParsingLoadable.Parser) this.first).parse(uri, stream);
    List list = (List) this.second;
    return (list == null || list.isEmpty()) ? manifest : (FilterableManifest) manifest.copy((List) this.second);
  }

  /**
   * Appends one event per pair of matching change and registration: changes of eventType are
   * sorted, and for each one in turn every registration that responds to eventType gets an event
   * built against the query descriptor in first, so eventList follows sorted change order, then
   * registration order.
   */
  public final void collectEvents(ArrayList eventList, ChangeType eventType, List childChanges, List eventRegistrations, IndexedTreeNode eventCache) {
    ArrayList matchingChanges = new ArrayList();
    Iterator changeIterator = childChanges.iterator();
    while (changeIterator.hasNext()) {
      ChildChange change = (ChildChange) changeIterator.next();
      if (change.type.equals(eventType)) {
        matchingChanges.add(change);
      }
    }
    Collections.sort(matchingChanges, new IndexedComparator(this, 6));
    Iterator matchIterator = matchingChanges.iterator();
    while (matchIterator.hasNext()) {
      ChildChange change2 = (ChildChange) matchIterator.next();
      Iterator registrationIterator = eventRegistrations.iterator();
      while (registrationIterator.hasNext()) {
        EventSubscription eventRegistration = (EventSubscription) registrationIterator.next();
        if (eventRegistration.respondsTo(eventType)) {
          ChildChange changeToSend;
          // Value and removal changes are sent unchanged; other kinds are rebuilt with the name of
          // the child that precedes them in the cached snapshot under the query's index.
          if (!change2.type.equals(ChangeType.VALUE) && !change2.type.equals(ChangeType.CHILD_REMOVED)) {
            TreeNode childNode = change2.indexedNode.node;
            NodeIndex queryIndex = (NodeIndex) this.second;
            NodeIndex cacheIndex = eventCache.index;
            // The cache can only answer predecessor lookups in its own ordering, so it must use
            // the default index or the query's own index; any other index throws.
            if (!cacheIndex.equals(DefaultIndex.INSTANCE) && !cacheIndex.equals(queryIndex)) {
              throw new IllegalArgumentException("Index not available in IndexedNode!");
            }
            // ensureIndexed runs before childSet is read, so the fallback comparison and the
            // lookup below see its result.
            eventCache.ensureIndexed();
            boolean usesFallback = Equality.areEqual(eventCache.childSet, IndexedTreeNode.FALLBACK);
            ChildName childKey = change2.childKey;
            ChildName prevName;
            // With the fallback set, the node supplies the predecessor key directly; otherwise the
            // sorted set is searched for the entry before this child's NamedNode, and a child with
            // no predecessor gets a null prevName.
            if (usesFallback) {
              prevName = eventCache.node.predecessorKey(childKey);
            } else {
              SortedNodeSet children = eventCache.childSet;
              NamedNode childNamedNode = new NamedNode(childKey, childNode);
              NamedNode predecessor = (NamedNode) children.map.getPredecessorKey(childNamedNode);
              prevName = predecessor != null ? predecessor.name : null;
            }
            changeToSend = new ChildChange(change2.type, change2.indexedNode, change2.childKey, prevName, change2.oldIndexedNode);
          } else {
            changeToSend = change2;
          }
          eventList.add(eventRegistration.createEvent(changeToSend, (QueryDescriptor) this.first));
        }
      }
    }
  }

  /**
   * Releases the lock, then closes the channel stored by acquire; an IOException is logged and not
   * rethrown.
   */
  public final void release2() {
    try {
      ((FileLock) this.second).release();
      ((FileChannel) this.first).close();
    } catch (IOException e) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
    }
  }

  @Override
  public final boolean encode(Object data, File file, com.bumptech.glide.load.Options options) {
    return ((ResourceEncoder) this.second).encode(new BitmapResource(((BitmapDrawable) ((Resource) data).get()).getBitmap(), (BitmapPool) this.first), file, options);
  }

  /**
   * Stores the arguments in order: first, then second.
   */
  public ProcessFileLock(Object firstValue, Object secondValue) {
    this.first = firstValue;
    this.second = secondValue;
  }

  /**
   * The first argument goes into second and the second into first; the int only selects this
   * overload and is not stored.
   */
  public ProcessFileLock(Object secondValue, Object firstValue, int variant) {
    this.first = firstValue;
    this.second = secondValue;
  }

  /**
   * Starts with an empty concurrent map in first and a counter at zero in second.
   */
  public ProcessFileLock() {
    this.first = new ConcurrentHashMap();
    this.second = new AtomicInteger(0);
  }

  /**
   * Wraps the binder according to its interface descriptor, so exactly one slot is non-null: a
   * platform Messenger in first or a MessengerCompat in second; any other descriptor, including
   * null, is logged and raises RemoteException.
   */
  public ProcessFileLock(IBinder iBinder) throws RemoteException {
    String interfaceDescriptor = iBinder.getInterfaceDescriptor();
    if ("android.os.IMessenger".equals(interfaceDescriptor)) {
      this.first = new Messenger(iBinder);
      this.second = null;
    } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
      this.second = new MessengerCompat(iBinder);
      this.first = null;
    } else {
      // String.valueOf turns a null descriptor into the text null, so the log message can still be
      // built.
      String descriptor = String.valueOf(interfaceDescriptor);
      Log.w("MessengerIpcClient", descriptor.length() != 0 ? "Invalid interface descriptor: ".concat(descriptor) : new String("Invalid interface descriptor: "));
      throw new RemoteException();
    }
  }

  public ProcessFileLock(RoomDatabase roomDatabase) {
    this.first = roomDatabase;
    // The InsertStatement is bound to this instance and the same database, with kind 3.
    this.second = new InsertStatement(this, roomDatabase, 3);
  }

  /**
   * The AtomicReference in second starts empty, so getToken reports a null token until it is set;
   * the callback registered with the deferred provider is given this instance.
   */
  public ProcessFileLock(Deferred deferredProvider) {
    this.first = deferredProvider;
    this.second = new AtomicReference();
    ((Deferred) deferredProvider).whenAvailable(new IndexedCallback(this, 15));
  }

  /**
   * Keeps the query and its index; collectEvents checks the event cache against that index and
   * looks up predecessors in its order.
   */
  public ProcessFileLock(QueryDescriptor querySpec) {
    this.first = querySpec;
    this.second = querySpec.params.index;
  }

  /**
   * Builds parallel arrays, colors in first and positions in second, sized by colorList;
   * positionList needs at least as many entries, and a null element fails on unboxing.
   */
  public ProcessFileLock(ArrayList colorList, ArrayList positionList) {
    int size = colorList.size();
    this.first = new int[size];
    this.second = new float[size];
    for (int i = 0; i < size; i++) {
      ((int[]) this.first)[i] = ((Integer) colorList.get(i)).intValue();
      ((float[]) this.second)[i] = ((Float) positionList.get(i)).floatValue();
    }
  }

  public ProcessFileLock(int startColor, int endColor) {
    // Places startColor at position 0 and endColor at 1.
    this.first = new int[]{startColor, endColor};
    this.second = new float[]{0.0f, 1.0f};
  }

  public ProcessFileLock(int startColor, int centerColor, int endColor) {
    // Three evenly spaced stops: startColor at 0, centerColor at 0.5, endColor at 1.
    this.first = new int[]{startColor, centerColor, endColor};
    this.second = new float[]{0.0f, 0.5f, 1.0f};
  }

  @Override
  public final void addTokenChangeListener(ExecutorService executor, AuthTokenProvider.TokenChangeListener listener) {
    ((Deferred) this.first).whenAvailable(new TokenChangeRelay(executor, listener, 2));
  }

  @Override
  public final EncodeStrategy getEncodeStrategy(com.bumptech.glide.load.Options options) {
    return ((ResourceEncoder) this.second).getEncodeStrategy(options);
  }

  @Override
  public final Object then(Task task) throws Exception {
    return ((Callable) this.first).call();
  }

  @Override
  public final void onAdLoaded() {
    NativeMediationListener listener = ((FacebookAdapter) ((NativeAdLoad) this.second).adapter).mNativeListener;
    FacebookAdapter adapter = (FacebookAdapter) ((NativeAdLoad) this.second).adapter;
    NativeAdMapper mapper = (NativeAdMapper) this.first;
    ((ct) listener).s(adapter, mapper);
  }
}
