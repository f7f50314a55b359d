/*
 * Handles a captured JPEG. It pins the screen orientation and decodes the bytes. It then walks the
 * JPEG segments to an Exif APP1 segment, reads the TIFF byte order and scans one directory for tag
 * 274. The bitmap is rotated by the matching angle and handed to the activity's preview. Finally
 * the decoded source is recycled and pressCamera is set clickable.
 */
package com.zenvato.alaWad3k.Activites;

import android.graphics.Bitmap;
import android.os.Build;

import com.zenvato.alaWad3k.Camera.CameraSource;
import com.zenvato.alaWad3k.Utitltes.imaging.BitmapScaler;
import com.zenvato.alaWad3k.Utitltes.other.ByteReader;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;

final class FilterActivity$15 implements CameraSource.PictureCallback {
    final FilterActivity activity;

    FilterActivity$15(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPictureTaken(byte[] jpeg) {
        // Flags that a picture arrived, then fixes the requested orientation: the value 14 from
        // API 18 on, otherwise the current screen rotation.
        this.activity.pictureTaken = true;
        if (Build.VERSION.SDK_INT >= 18) {
            this.activity.setRequestedOrientation(14);
        } else {
            this.activity.setRequestedOrientation(this.activity.getScreenRotation());
        }
        Bitmap bitmap = BitmapScaler.decode(jpeg);
        // Stays 0 when jpeg is null, when no tag is found, or when the tag holds 1 or any value
        // other than 3, 6 or 8.
        int orientation = 0;
        // Read the EXIF orientation from the JPEG's APP1 segment.
        if (jpeg != null) {
            int offset = 0;
            while (true) {
                int length;
                // A marker needs at least four bytes left, two for the marker and two for a
                // length; otherwise the scan ends with length 0.
                if (offset + 3 < jpeg.length) {
                    int next = offset + 1;
                    if ((jpeg[offset] & 255) == 255) {
                        int marker = jpeg[next] & 255;
                        if (marker == 255) {
                            offset = next;
                            continue;
                        }
                        next++;
                        // Markers 216 and 1 carry no length field, so only their two marker bytes
                        // are skipped.
                        if (marker == 216 || marker == 1) {
                            offset = next;
                            continue;
                        }
                        // Markers 217 and 218 take the else branch and end the scan with length 0.
                        // So does a byte other than 255 where a marker is expected.
                        if (marker != 217 && marker != 218) {
                            // The length is read big-endian and counts its own two bytes but not
                            // the marker. Example: a marker at offset 2 makes next 4, and a length
                            // of 16 puts the following marker at 20.
                            int segmentLength = ByteReader.readUnsigned(jpeg, next, 2, false);
                            if (segmentLength < 2) {
                                break;
                            }
                            offset = next + segmentLength;
                            if (offset > jpeg.length) {
                                break;
                            }
                            // APP1 segment starting with the "Exif" identifier
                            if (marker != 225 || segmentLength < 8 || ByteReader.readUnsigned(jpeg, next + 2, 4, false) != 1165519206
                                    || ByteReader.readUnsigned(jpeg, next + 6, 2, false) != 0) {
                                continue;
                            }
                            // For Exif, skipping two length bytes, four identifier bytes and two
                            // zero bytes reaches the TIFF block, and length is the rest. Example:
                            // a segment length of 100 leaves 92.
                            offset = next + 8;
                            length = segmentLength - 8;
                        } else {
                            offset = next;
                            length = 0;
                        }
                    } else {
                        offset = next;
                        length = 0;
                    }
                } else {
                    length = 0;
                }
                // Only a TIFF block longer than 8 bytes is parsed; every other path falls through
                // to the final break.
                if (length > 8) {
                    // TIFF header byte order: "II" is little endian, "MM" big endian
                    int tag = ByteReader.readUnsigned(jpeg, offset, 4, false);
                    if (tag != 1229531648 && tag != 1296891946) {
                        break;
                    }
                    boolean littleEndian;
                    if (tag == 1229531648) {
                        littleEndian = true;
                    } else {
                        littleEndian = false;
                    }
                    // Adds 2 to the directory offset so that entry lands past the two-byte entry
                    // count. Example: offset 8 gives headerLength 10, with the count read at block
                    // start plus 8 and the first entry at plus 10.
                    int headerLength = ByteReader.readUnsigned(jpeg, offset + 4, 4, littleEndian) + 2;
                    if (headerLength >= 10 && headerLength <= length) {
                        int entry = offset + headerLength;
                        int remaining = length - headerLength;
                        int count = ByteReader.readUnsigned(jpeg, entry - 2, 2, littleEndian);
                        while (true) {
                            int count2 = count - 1;
                            // Stops when the entries run out or fewer than 12 bytes remain, which
                            // keeps every 12-byte entry read inside the segment.
                            if (count <= 0 || remaining < 12) {
                                break;
                            }
                            // 274 is the orientation tag
                            if (ByteReader.readUnsigned(jpeg, entry, 2, littleEndian) == 274) {
                                // The value sits 8 bytes into the entry: 3 maps to 180 degrees, 6
                                // to 90 and 8 to 270.
                                int orient = ByteReader.readUnsigned(jpeg, entry + 8, 2, littleEndian);
                                if (orient != 1) {
                                    if (orient != 3) {
                                        if (orient != 6) {
                                            if (orient == 8) {
                                                orientation = 270;
                                            }
                                        } else {
                                            orientation = 90;
                                        }
                                    } else {
                                        orientation = 180;
                                    }
                                }
                                break;
                            }
                            entry += 12;
                            remaining -= 12;
                            count = count2;
                        }
                    }
                }
                break;
            }
        }
        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), FilterActivity.toOrientation(orientation), false);
        if (!b.isRecycled()) {
            this.activity.showPreview(b, Boolean.valueOf(true), Boolean.valueOf(true), null, Boolean.valueOf(true), 0);
        }
        ImageUtils.recycle(bitmap);
        this.activity.pressCamera.setClickable(true);
    }
}
