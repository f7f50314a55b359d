/*
 * Holds a tag and two untyped slots, and implements a range of helpers and callbacks whose meaning
 * depends on that tag. These cover Reed-Solomon encoding with a cached list of generator
 * polynomials, binary message encoding into a reused buffer, preference reads and inserts through
 * Room, image orientation parsing, billing log records, flag lookups, insets and card padding.
 * Each constructor fixes the tag and fills first and second with the objects one group of methods
 * expects. Every method casts the slots to its own types, so it only works on a holder built by
 * the matching constructor; otherwise it throws at the cast or on a null slot. The slots are
 * public and writable, and only getLoaders is synchronized.
 */
package app.core2;

import ads.AdsLog;
import ads.LoadCallback;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.c2_2;
import androidx.work.impl.WorkDatabase;

import app.db2.ChildBox;
import androidx.room.EntityInsertionAdapter;
import androidx.work.impl.model.Preference;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import base.Values;

import billing.BillingLogSink;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import callback.TaggedCallback;

import com.google.android.gms.internal.ads.k2_2;
import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.play_billing.e2_2;
import com.google.android.gms.internal.play_billing.j2_2;
import com.google.android.gms.internal.play_billing.u1_2;
import com.google.android.gms.internal.play_billing.x1_2;

import config.ValuePair;

import androidx.room.util.DBUtil;

import deferred.Deferred;

import descriptor.Descriptor;

import entry.EntryKey;
import entry.EntryVisitor;
import entry.Receiver;

import insets.InsetsListener;
import insets.ViewInsets;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import listener.ResultListener;

import loader.LoaderRegistry;

import message.Message;

import pairs.InstancePool;
import pairs.ObjectPair;

import com.bumptech.glide.load.ImageHeaderParser;

import provider.DeferredProvider;

import reedsolomon.FieldPolynomial;
import reedsolomon.GaloisField;

import request.Request;
import request.RequestHandler;
import request.RequestRegistry;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import tags.Tag;
import tags.TagValue;

import task.RequestTask;

import viewstate.ViewState;

import widget.InsetsHandler;

// holder whose behaviour and the meaning of its two slots depend on the tag given at construction
public final class TaggedHolder implements ResultListener, k2_2, com.google.android.gms.internal.clearcut.f_2, InsetsListener, EntryVisitor, RequestHandler {
    /**
     * Chosen once by a constructor. equals, hashCode and toString switch on it, and only tag 2
     * gives pair behaviour.
     */
    public int tag;
    /**
     * Its type depends on the tag: for example the field for the encoder, the byte buffer for
     * message encoding, or the database for preference queries.
     */
    public Object first;
    /**
     * Partner of first: for example the generator cache, the DataOutputStream over first's buffer,
     * or the insertion adapter.
     */
    public Object second;

    /**
     * Tag 7 starts second as an empty map. Tag 8 pairs a buffer with 512 bytes of initial capacity
     * in first with a DataOutputStream over it in second. Tag 10 sets first to false, and any
     * other tag leaves both slots null.
     */
    public TaggedHolder(int tag, int extra) {
        this.tag = tag;
        if (tag != 7) {
            if (tag != 8) {
                if (tag != 10) {
                    return;
                }
                first = Boolean.FALSE;
                return;
            }
            first = new ByteArrayOutputStream(512);
            second = new DataOutputStream((ByteArrayOutputStream) first);
            return;
        }
        second = new HashMap<>();
    }

    /**
     * Requires a String in first. The map in second is copied into a new HashMap and wrapped
     * read-only, so later putTag calls do not change an already built Descriptor. A null map
     * becomes an empty map.
     */
    public final Descriptor build() {
        return new Descriptor((String) first,
                (Map) second == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>((Map) second)));
    }

    // appends Reed-Solomon error correction values to the data at the start of the array
    public final void encode(int[] toEncode, int ecBytes) {
        // With zero parity values there is nothing to compute, so the call is rejected before any
        // work.
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        // Example: a 10-element array with ecBytes 4 leaves 6 data values at indices 0 to 5 and 4
        // parity slots at 6 to 9.
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // second caches generators by degree, with index d holding the product of d linear
        // factors. The list is extended only when index ecBytes is missing, and later calls reuse
        // it.
        if (ecBytes >= ((List) this.second).size()) {
            List generators = (List) this.second;
            FieldPolynomial lastGenerator = (FieldPolynomial) generators.get(generators.size() - 1);
            // Each new degree multiplies the previous generator by the factor with coefficients
            // [1, expTable[degree - 1 + generatorBase]], highest degree first. Example: from the
            // seeded [1] with ecBytes 2, degrees 1 and 2 are built and the list grows to three
            // entries.
            for (int degree = ((List) this.second).size(); degree <= ecBytes; degree++) {
                GaloisField field = (GaloisField) first;
                int[] factor = new int[2];
                factor[0] = 1;
                int expIndex = degree - 1 + field.generatorBase;
                factor[1] = field.expTable[expIndex];
                FieldPolynomial factorPoly = new FieldPolynomial(field, factor);
                GaloisField lastField = lastGenerator.field;
                if (!lastField.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                // This is polynomial multiplication over the field: coefficient products come from
                // the field's multiply, and their sums are taken with XOR.
                if (!lastGenerator.isZero() && !factorPoly.isZero()) {
                    int[] aCoefficients = lastGenerator.coefficients;
                    int aLength = aCoefficients.length;
                    int[] bCoefficients = factorPoly.coefficients;
                    int bLength = bCoefficients.length;
                    int[] product = new int[aLength + bLength - 1];
                    for (int i = 0; i < aLength; i++) {
                        int aCoefficient = aCoefficients[i];
                        for (int j = 0; j < bLength; j++) {
                            int index = i + j;
                            int previous = product[index];
                            product[index] = lastField.multiply(aCoefficient, bCoefficients[j]) ^ previous;
                        }
                    }
                    lastGenerator = new FieldPolynomial(lastField, product);
                } else {
                    // A zero operand makes the product zero, so the field's shared zero polynomial
                    // is stored instead of multiplying.
                    lastGenerator = lastField.zero;
                }
                ((List) this.second).add(lastGenerator);
            }
        }
        FieldPolynomial generator = (FieldPolynomial) ((List) this.second).get(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GaloisField field = (GaloisField) first;
        // Shifting the data up by ecBytes positions leaves the low ecBytes coefficients free, and
        // the division remainder then fills them.
        FieldPolynomial remainder = new FieldPolynomial(field, infoCoefficients).multiplyByMonomial(ecBytes, 1);
        GaloisField generatorField = generator.field;
        GaloisField remainderField = remainder.field;
        if (!remainderField.equals(generatorField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generator.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        int[] generatorCoefficients = generator.coefficients;
        int generatorDegree = generatorCoefficients.length - 1;
        // Coefficients are stored highest degree first, so this index works out to 0, the leading
        // coefficient.
        int leadingTerm = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
        if (leadingTerm == 0) {
            throw new ArithmeticException();
        }
        // The inverse of the generator's leading coefficient is taken once from the log and exp
        // tables, so each division step needs only a multiplication.
        int leadingLog = remainderField.logTable[leadingTerm];
        int inverseIndex = remainderField.size - leadingLog - 1;
        int inverseLeading = remainderField.expTable[inverseIndex];
        FieldPolynomial quotient;
        FieldPolynomial zero = quotient = remainderField.zero;
        int[] remainderCoefficients;
        // Each pass cancels the remainder's leading term by subtracting a scaled and shifted
        // generator. The loop stops once the remainder's degree drops below the generator's or the
        // remainder becomes zero.
        while (true) {
            remainderCoefficients = remainder.coefficients;
            if (remainderCoefficients.length - 1 < generatorCoefficients.length - 1 || remainder.isZero()) {
                break;
            }
            int degreeDifference = remainderCoefficients.length - 1 - (generatorCoefficients.length - 1);
            int remainderDegree = remainderCoefficients.length - 1;
            int[] current = remainder.coefficients;
            // current[current.length - 1 - remainderDegree] is current[0], the remainder's leading
            // coefficient, scaled here by the inverse found above.
            int scale = remainderField.multiply(current[current.length - 1 - remainderDegree], inverseLeading);
            FieldPolynomial term = generator.multiplyByMonomial(degreeDifference, scale);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            FieldPolynomial monomial;
            if (scale == 0) {
                monomial = zero;
            } else {
                // A monomial of degree d needs d + 1 coefficients with the scale first, so the
                // count is raised before the array is made.
                degreeDifference++;
                int[] monomialCoefficients = new int[degreeDifference];
                monomialCoefficients[0] = scale;
                monomial = new FieldPolynomial(remainderField, monomialCoefficients);
            }
            quotient = quotient.addOrSubtract(monomial);
            remainder = remainder.addOrSubtract(term);
        }
        // The remainder can have fewer than ecBytes coefficients when its top terms cancel, and
        // the gap is filled with zeros so the parity stays right-aligned. Example: ecBytes 4 with
        // a 3-coefficient remainder writes one zero at dataBytes, then the remainder after it.
        int zeroCoefficients = ecBytes - remainderCoefficients.length;
        for (int i = 0; i < zeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + zeroCoefficients, remainderCoefficients.length);
    }

    @Override
    public final void onResult(boolean flag, c2_2 result) {
        // The AtomicReference made by the Deferred constructor starts empty, so a call before any
        // value is set passes null here.
        Values.consume(((AtomicReference) second).get());
        result.r(null);
    }

    @Override
    public final Object visit(EntryKey key, Object value, Object context) {
        ((List) first).add(new AbstractMap.SimpleImmutableEntry(key, value));
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        // Only tag 2 compares by value, and it compares against ObjectPair instances rather than
        // other holders. Objects.equals lets either slot be null. Other tags keep identity
        // equality from Object.
        switch (tag) {
            case 2:
                {
                    boolean isPair = o instanceof ObjectPair;
                    boolean equal = false;
                    if (isPair) {
                        ObjectPair other = (ObjectPair) o;
                        equal = Objects.equals(other.first, first) && Objects.equals(other.second, second);
                    }
                    return equal;
                }
            default:
                return super.equals(o);
        }
    }

    public final byte[] encodeMessage(Message message) {
        ((ByteArrayOutputStream) first).reset();
        try {
            DataOutputStream output = (DataOutputStream) this.second;
            // writeBytes keeps only the low byte of each char, and the zero byte written after it
            // ends the string. A null value is written as an empty string, so only its terminator
            // appears.
            output.writeBytes(message.name);
            output.writeByte(0);
            String value = message.value;
            String s = value == null ? "" : value;
            DataOutputStream valueOutput = (DataOutputStream) this.second;
            valueOutput.writeBytes(s);
            valueOutput.writeByte(0);
            ((DataOutputStream) this.second).writeLong(message.duration);
            ((DataOutputStream) this.second).writeLong(message.id);
            ((DataOutputStream) this.second).write(message.payload);
            ((DataOutputStream) this.second).flush();
            // writeLong writes 8 bytes, high byte first. Example: name "ab" with a null value
            // gives 2 + 1 + 0 + 1 + 8 + 8 = 20 bytes before the payload. toByteArray returns a new
            // array, so the next reset does not touch the result.
            return ((ByteArrayOutputStream) first).toByteArray();
        } catch (IOException e1) {
            // The checked IOException from the stream calls is wrapped unchecked, so the method
            // needs no throws clause.
            throw new RuntimeException(e1);
        }
    }

    @Override
    public final void g(zzahb zzahb) {
        // Requires the tag 9 constructor, which puts the URL in first and the callback in second.
        String url = (String) first;
        String error = zzahb.toString();
        // String.valueOf turns null into "null", so a missing value counts as 4 characters. The 21
        // covers the 20-character prefix and the newline.
        int length = String.valueOf(url).length();
        int length1 = String.valueOf(error).length();
        // Logs the failure, then completes the callback in second with null.
        AdsLog.log(new StringBuilder(length + 21 + length1).append("Failed to load URL: ").append(url).append("\n").append(error)
                .toString());
        ((LoadCallback) second).complete(null);
    }

    @Override
    public final int hashCode() {
        // Matches equals for tag 2 by XOR-ing both slot hashes, with null counting as 0, so a
        // holder with two null slots hashes to 0.
        switch (tag) {
            case 2:
                {
                    Object firstValue = first;
                    int hash = firstValue == null ? 0 : firstValue.hashCode();
                    Object secondValue = this.second;
                    return hash ^ (secondValue != null ? secondValue.hashCode() : 0);
                }
            default:
                return super.hashCode();
        }
    }

    /**
     * Synchronized on this holder, so calls that reach the registry in first through this method
     * run one thread at a time.
     */
    public final synchronized ArrayList getLoaders(Class modelClass) {
        return ((LoaderRegistry) first).getLoaders(modelClass);
    }

    public final Long getLongValue(String key) {
        // Binds one argument. Returns null both when no row has the key and when that row's
        // long_value is NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bindString(1, key);
        ((RoomDatabase) first).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) first, query, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            // Closing the cursor and releasing the query in finally gives the pooled query back
            // even when reading fails.
            cursor.close();
            query.release();
        }
    }

    /**
     * Requires a ParcelFileDescriptorRewinder in first and an ArrayPool in second. The descriptor
     * is rewound before reading and again afterwards on both the success and failure paths, so the
     * next reader starts at the beginning.
     */
    public final int parseWith(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream stream = null;
        int result;
        try {
            stream = new RecyclableBufferedInputStream(new FileInputStream(((com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) first).rewindAndGet().getFileDescriptor()),
                    (ArrayPool) this.second);
            result = parser.getOrientation(stream, (ArrayPool) this.second);
        } catch (Throwable e1) {
            // Errors from closing are swallowed, so the exception rethrown is the one from opening
            // or parsing.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e2) {}
            }
            ((com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) first).rewindAndGet();
            throw e1;
        }
        try {
            stream.close();
        } catch (IOException e1) {}
        ((com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) first).rewindAndGet();
        return result;
    }

    public final void insertPreference(Preference preference) {
        ((RoomDatabase) first).assertNotSuspendingTransaction();
        ((RoomDatabase) first).beginTransaction();
        try {
            ((EntityInsertionAdapter) second).insert(preference);
            ((RoomDatabase) first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) first).endTransaction();
        }
    }

    public final void setShadowPadding(int left, int top, int right, int bottom) {
        ((CardView) this.second).s.set(left, top, right, bottom);
        Object view = this.second;
        CardView.a((CardView) view, left + ((CardView) view).e.left, top + ((CardView) view).e.top, right + ((CardView) view).e.right,
                bottom + ((CardView) view).e.bottom);
    }

    public final void putTag(TagValue value) {
        // The map is created on first use. Every call uses the Tag.class key, so a later value
        // replaces an earlier one.
        if ((Map) second == null) {
            second = new HashMap<>();
        }
        ((Map) second).put(Tag.class, value);
    }

    /**
     * Requires the tag 3 constructor. A null event is dropped. Otherwise the record gets the info
     * from first when set, then the event, and goes to the sink in second.
     */
    public final void logEvent(u1_2 event) {
        if (event == null) {
            return;
        }
        try {
            com.google.android.gms.internal.play_billing.f0_2 builder = j2_2.n();
            e2_2 info = (e2_2) first;
            if (info != null) {
                builder.j();
                j2_2.q((j2_2) builder.b, info);
            }
            builder.j();
            j2_2.r((j2_2) builder.b, event);
            ((BillingLogSink) second).log((j2_2) builder.h());
            return;
        } catch (Throwable e1) {
            com.google.android.gms.internal.play_billing.p_2.e("BillingLogger", "Unable to log.");
            return;
        }
    }

    /**
     * Works like logEvent but attaches a report instead of an event. A null report is dropped, and
     * failures are only logged.
     */
    public final void logReport(x1_2 report) {
        if (report == null) {
            return;
        }
        try {
            com.google.android.gms.internal.play_billing.f0_2 builder = j2_2.n();
            e2_2 info = (e2_2) first;
            if (info != null) {
                builder.j();
                j2_2.q((j2_2) builder.b, info);
            }
            builder.j();
            j2_2.m((j2_2) builder.b, report);
            ((BillingLogSink) second).log((j2_2) builder.h());
            return;
        } catch (Throwable e1) {
            com.google.android.gms.internal.play_billing.p_2.e("BillingLogger", "Unable to log.");
            return;
        }
    }

    @Override
    public final String toString() {
        // Tag 2 prints both slots as "Pair{first second}", with "null" for an empty slot.
        switch (tag) {
            case 2:
                return "Pair{" + first + " " + second + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object zzp() {
        // Looks up the string value for flag.b in a map loaded from source. When the
        // debug_disable_caching check is on, the map is reloaded on each call; otherwise the
        // cached source.e is used.
        com.google.android.gms.internal.clearcut.c_2 flag = (com.google.android.gms.internal.clearcut.c_2) first;
        com.google.android.gms.internal.clearcut.b_2 source = (com.google.android.gms.internal.clearcut.b_2) this.second;
        Map map;
        if (com.google.android.gms.internal.clearcut.c_2.g()
                ? ((Boolean) com.google.android.gms.internal.clearcut.c_2.c(new ChildBox("gms:phenotype:phenotype_flag:debug_disable_caching")))
                .booleanValue() : false) {
            map = source.b();
        } else {
            map = source.e;
        }
        // source.e is read again while holding source.d, so callers that race here store only one
        // loaded map.
        if (map == null) {
            synchronized (source.d) {
                map = source.e;
                if (map == null) {
                    HashMap loaded = source.b();
                    map = loaded;
                    source.e = loaded;
                }
            }
        }
        // A null map still yields null, by way of an empty map, rather than throwing.
        return (String) (map == null ? Collections.emptyMap() : map).get(flag.b);
    }

    /**
     * Fills the slots directly, so the caller must pass objects of the types the methods for this
     * tag cast to.
     */
    public TaggedHolder(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves second null. With tag 2 this acts as a pair whose second element is null.
     */
    public TaggedHolder(Object first, int tag) {
        this.tag = tag;
        this.first = first;
        second = null;
    }

    public TaggedHolder(String url, LoadCallback callback) {
        tag = 9;
        first = url;
        second = callback;
    }

    public TaggedHolder(Context context, e2_2 info) {
        tag = 3;
        second = new BillingLogSink(context, 1);
        first = info;
    }

    /**
     * Tag 10 holder over the pair's primary and secondary values.
     */
    public TaggedHolder(ValuePair pair) {
        tag = 10;
        first = Boolean.FALSE;
        ValuePair defaults = ValuePair.DEFAULT;
        first = pair.primary;
        this.second = pair.secondary;
    }

    /**
     * The insertion adapter in second is built from this holder and the same database that
     * getLongValue and insertPreference use through first.
     */
    public TaggedHolder(WorkDatabase database) {
        tag = 0;
        first = database;
        second = new EntityAdapter(this, database, 1);
    }

    /**
     * Wraps the pool in a new LoaderRegistry, then continues as the registry constructor.
     */
    public TaggedHolder(InstancePool pool) {
        this(new LoaderRegistry(pool));
    }

    public TaggedHolder(LoaderRegistry registry) {
        tag = 5;
        second = new b0_2(1);
        first = registry;
    }

    /**
     * Registers a TaggedCallback built from this holder with the deferred. second starts as an
     * empty AtomicReference, which onResult reads.
     */
    public TaggedHolder(Deferred deferred) {
        tag = 15;
        first = deferred;
        second = new AtomicReference<>();
        TaggedCallback callback = new TaggedCallback(this, 14);
        ((DeferredProvider) deferred).whenAvailable(callback);
    }

    /**
     * Seeds the generator cache with the constant polynomial 1, the degree-0 generator that encode
     * multiplies up from.
     */
    public TaggedHolder(GaloisField field) {
        tag = 18;
        first = field;
        List list = new ArrayList<>();
        second = list;
        list.add(new FieldPolynomial(field, new int[]{1}));
    }

    public TaggedHolder(RequestRegistry registry, ArrayList list) {
        tag = 16;
        second = registry;
        first = list;
    }

    public TaggedHolder(CardView view) {
        tag = 1;
        second = view;
    }

    @Override
    public final void handle(Request request, Receiver receiver) {
        // Requires the Deferred in first. The request and receiver are wrapped in a RequestTask
        // and handed to the deferred's whenAvailable.
        Deferred deferred = (Deferred) first;
        RequestTask task = new RequestTask(request, receiver, 0);
        ((DeferredProvider) deferred).whenAvailable(task);
    }

    @Override
    public final ViewInsets onApplyInsets(View view, ViewInsets insets) {
        // Each call gives the handler a new ViewState built from the one in second, not the stored
        // object itself.
        return ((InsetsHandler) first).applyInsets(view, insets, new ViewState((ViewState) second));
    }
}
