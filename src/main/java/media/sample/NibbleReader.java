/*
 * Reads entries from a table whose width field selects 8-bit, 16-bit or 4-bit values; kind records
 * which constructor ran and so which reader type source holds. In 4-bit mode two entries share a
 * byte: even positions read a new byte and return its high nibble, and odd positions return the
 * low nibble of the saved byte. Constructors that take a box seek to offset 12, then take width
 * from the low byte of one int and count from the next int.
 */
package media.sample;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.m8_2;
import com.google.android.gms.internal.ads.o8_2;
import com.google.android.gms.internal.ads.w_2;
import com.google.android.gms.internal.ads.x_2;
import com.google.android.gms.internal.ads.xa_2;

import app.util.DataSourceFactory;
import app.util.SampleSource;

import parsing.ByteArrayReader;

public final class NibbleReader implements SampleSource, x_2, o8_2 {
	/**
	 * Number of entries, read from the table header by the box constructors.
	 */
	public int count;
	/**
	 * The byte whose low nibble the next odd position returns.
	 */
	public int lastByte;

	@Override
	public final int readNibble() {
		int bits = this.width;
		Object data = this.source;
		if (bits == 8) {
			return ((ByteArrayReader) data).readUnsignedByte();
		}
		if (bits == 16) {
			return ((ByteArrayReader) data).readUnsignedShort();
		}
		boolean highNibble;
		// Position counts 4-bit reads. For example, position 0 reads byte 0xAB and returns 0xA,
		// then position 1 returns 0xB without reading.
		if (this.position++ % 2 == 0) {
			highNibble = true;
		} else {
			highNibble = false;
		}

		int value;
		if (highNibble) {
			value = ((ByteArrayReader) data).readUnsignedByte();
			this.lastByte = value;
			return (255 & value) >> 4;
		}
		return this.lastByte & 15;
	}
	/**
	 * Clears count and width and sets position to the SparseArray's size, so it fits only the
	 * SparseArray-built instance; other kinds throw ClassCastException here.
	 */
	public final void reset(int unused) {
		this.count = 0;
		this.width = 0;
		this.position = ((SparseArray) this.source).size();
		EventTracker.logIfSuppressed(3);
		EventTracker.logIfSuppressed(3);
	}
	@Override
	public final int zza() {
		// Kind 2 gives -1 here and returns its count from zzb instead.
		switch (this.kind) {
			case 2:
				return -1;
			default:
				return count;
		}
	}
	@Override
	public final int zzb() {
		switch (this.kind) {
			case 2:
				return count;
			default:
				int bits = this.width;
				Object data = this.source;
				if (bits == 8) {
					return ((xa_2) data).n();
				}
				if (bits == 16) {
					return ((xa_2) data).q();
				}
				// Uses the same two-per-byte nibble scheme as readNibble, with n as the byte read.
				return this.position++ % 2 == 0 ? (255 & (this.lastByte = ((xa_2) data).n())) >> 4 : this.lastByte & 15;
		}
	}
	@Override
	public final boolean zzc_2() {
		return false;
	}
	@Override
	public final int zzc() {
		int bits = this.width;
		Object data = this.source;
		if (bits == 8) {
			return ((xa_2) data).r();
		}
		if (bits == 16) {
			return ((xa_2) data).x();
		}
		// Uses the same nibble scheme again, with r as the byte read.
		if (this.position++ % 2 == 0) {
			return (255 & (this.lastByte = ((xa_2) data).r())) >> 4;
		}
		return this.lastByte & 15;
	}

	/**
	 * 0 means a SparseArray source, 1 a ByteArrayReader, 2 and 3 xa_2 readers, and 4 a String.
	 */
	public final int kind;
	public final Object source;
	public int width;
	public int position;

	public NibbleReader(SparseArray source) {
		this.kind = 0;
		this.source = source;
	}

	@Override
	public final int getFixedSampleSize() {
		// Always -1, so no fixed size is given and entries are read one at a time.
		return -1;
	}

	@Override
	public final int getSampleCount() {
		return count;
	}

	public NibbleReader(DataSourceFactory box) {
		this.kind = 1;
		this.source = box.data;
		((ByteArrayReader) this.source).setPosition(12);
		// Only the low byte counts; for example, an int of 0x00000110 gives width 16.
		this.width = ((ByteArrayReader) this.source).readInt() & 255;
		this.count = ((ByteArrayReader) source).readInt();
	}


	public NibbleReader(w_2 parent) {
		this.kind = 2;
		this.source = parent.c;
		((xa_2) this.source).e(12);
		this.width = ((xa_2) this.source).v() & 255;
		this.count = ((xa_2) this.source).v();
	}

	public NibbleReader(m8_2 holder) {
		this.kind = 3;
		this.source = holder.P0;
		((xa_2) this.source).H(12);
		this.width = ((xa_2) this.source).p() & 255;
		this.count = ((xa_2) this.source).p();
	}

	/**
	 * Sets every field directly with no reading, and keeps a String as source.
	 */
	public NibbleReader(String source, int width, int count, int position, int lastByte) {
		this.kind = 4;
		this.source = source;
		this.width = width;
		this.count = count;
		this.position = position;
		this.lastByte = lastByte;
	}
}
