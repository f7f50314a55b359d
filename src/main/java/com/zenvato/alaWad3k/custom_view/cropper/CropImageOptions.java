/*
 * Holds every setting for the crop view and its output in public mutable fields, fills them with
 * defaults in the no-argument constructor, and carries them between components as a Parcelable.
 * writeToParcel and the private Parcel constructor work as a pair: they handle the same fields in
 * the same sequence, so a field added, removed or moved in one must change the same way in the
 * other, or each later value is read from the wrong position. Enums travel as ordinals, except the
 * compress format, which travels by its constant name.
 */
package com.zenvato.alaWad3k.custom_view.cropper;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/** Options for crop image view UI. */
public class CropImageOptions implements Parcelable {
  
  // region: Fields and Constants

  /** The available shapes of the cropping window. */
  @NonNull public CropImageView.CropShape cropShape;

  /** The thickness of the cropping window border. */
  public float borderLineThickness;

  /**
   * Defaults to 900 in the constructor and, unlike the border and handle sizes, is a plain number
   * with no dp-to-pixel conversion.
   */
  public float maxCropWidth;

  /**
   * Defaults to 0.1f.
   */
  public float cropFrameMinScale;

  /** Whether to show guidelines when dragging the cropping window. */
  @NonNull public CropImageView.Guidelines guidelines;

  /** The initial scale type of the image in the crop image view */
  @NonNull public CropImageView.ScaleType scaleType;

  /** if to show crop overlay UI.<br>
   * default: true
   */
  public boolean showCropOverlay;

  /** if to show progress bar when image async loading/cropping is in progress.<br>
   * default: true.
   */
  public boolean showProgressBar;

  /** if auto-zoom functionality is enabled.<br>
   * default: true.
   */
  public boolean autoZoomEnabled;

  /** The default max zoom level */
  public int maxZoom;

  /** The default min zoom level */
  public int minZoom;

  /**
   * Set from 3dp converted to pixels, like the other border, corner and handle sizes below.
   */
  public float borderCornerThickness;

  public float borderCornerOffset;

  public float borderCornerLength;

  public float handleSize;

  @ColorInt
  public int borderCornerColor;

  public float guidelineThickness;

  @ColorInt
  public int overlayColor;

  @ColorInt
  public int guidelinesColor;

  @ColorInt
  public int backgroundColor;

  /**
   * The result-size bounds are raw numbers: 40 minimum and 99999 maximum in each dimension by
   * default, while the crop-window minimums are dp values converted to pixels.
   */
  public int minCropResultWidth;

  public int minCropResultHeight;

  public int maxCropResultWidth;

  public int maxCropResultHeight;

  public int minCropWindowWidth;

  public int minCropWindowHeight;

  public boolean noOutputImage;

  /**
   * Defaults to an empty string rather than null, and is parceled through TextUtils so styled text
   * keeps its spans.
   */
  public CharSequence activityTitle;

  /** the color to use for action bar items icons */
  @ColorInt
  public int activityMenuIconColor;

  /** optional request width to resize the output image to it */
  public int requestedWidth;

  /** the option to decide how to use request width and height to resize image */
  public int requestSizeMode;

  /** The initial rectangle to set on the cropping image after loading */
  @Nullable public Rect initialCropWindowRect;

  /**
   * Defaults to 0.
   */
  public int outputMaxWidth;

  /** The initial rotation to set on the cropping image after loading */
  public int initialRotation;

  /**
   * Defaults to Uri.EMPTY rather than null.
   */
  public Uri customOutputUri;

  @Nullable public CharSequence cancelButtonText;

  @NonNull public Bitmap.CompressFormat outputCompressFormat;

  public boolean allowCounterRotation;

  /**
   * Both this and compressQuality default to 90.
   */
  public int outputQuality;

  public int compressQuality;

  public boolean showProgressDialog;

  public int rotationDegrees;

  public boolean allowFlipping;

  public boolean allowRotation;

  /** if the crop aspect ratio should be maintained during crop window resize.<br>
   * default: false */
  public boolean fixAspectRatio;

  /**
   * Defaults to 4.
   */
  public int aspectRatioX;

  public boolean showIntentChooser;

  /** if flip image horizontally, left to right */
  public boolean flipHorizontally;

  // endregion

  public CropImageOptions() {

    // Uses the system Resources' display metrics, so dp defaults are resolved without any Context;
    // for example, 3dp at density 2.0 becomes 6.0px.
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    cropShape = CropImageView.CropShape.RECTANGLE;
    borderLineThickness =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
    maxCropWidth = 900;
    guidelines = CropImageView.Guidelines.ON_TOUCH;
    scaleType = CropImageView.ScaleType.FIT_CENTER;
    showCropOverlay = true;
    showProgressBar = true;
    autoZoomEnabled = true;
    fixAspectRatio = false;
    aspectRatioX = 4;
    cropFrameMinScale = 0.1f;
    flipHorizontally = false;
    minZoom = 1;
    maxZoom = 1;
    borderCornerThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
    // Alpha 0xAA over white gives a partly transparent white, and guidelinesColor below uses the
    // same value.
    overlayColor = Color.argb(0xAA, 0xFF, 0xFF, 0xFF);
    borderCornerOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
    borderCornerLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
    handleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics);
    borderCornerColor = 0xFFFFFFFF;
    guidelineThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
    guidelinesColor = Color.argb(0xAA, 0xFF, 0xFF, 0xFF);
    backgroundColor = Color.argb(0x77, 0x00, 0x00, 0x00);
    // The cast truncates toward zero: 42dp at density 2.625 is 110.25px, stored as 110.
    minCropWindowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, metrics);
    minCropWindowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, metrics);
    minCropResultWidth = 40;
    minCropResultHeight = 40;
    maxCropResultWidth = 99999;
    maxCropResultHeight = 99999;
    activityTitle = "";
    activityMenuIconColor = 0;
    customOutputUri = Uri.EMPTY;
    outputCompressFormat = Bitmap.CompressFormat.JPEG;
    compressQuality = 90;
    rotationDegrees = 0;
    requestedWidth = 0;
    requestSizeMode = 1;
    noOutputImage = false;
    initialCropWindowRect = null;
    initialRotation = -1;
    allowRotation = true;
    allowFlipping = true;
    allowCounterRotation = false;
    outputQuality = 90;
    showIntentChooser = false;
    showProgressDialog = false;
    cancelButtonText = null;
    outputMaxWidth = 0;
  }

  /** {@inheritDoc} */
  @Override
  public int describeContents() {
    // No file descriptors or other special objects are written, so no content flags are reported.
    return 0;
  }

  /** {@inheritDoc} */
  @SuppressLint("ParcelClassLoader")
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Enums are written by ordinal, so reordering or inserting constants in CropShape, Guidelines
    // or ScaleType changes what a stored ordinal maps to on read.
    dest.writeInt(cropShape.ordinal());
    dest.writeFloat(borderLineThickness);
    dest.writeFloat(maxCropWidth);
    dest.writeInt(guidelines.ordinal());
    dest.writeInt(scaleType.ordinal());
    // Booleans go out as one byte each, 1 for true and 0 for false; the reader treats any nonzero
    // byte as true.
    dest.writeByte((byte) (showCropOverlay ? 1 : 0));
    dest.writeByte((byte) (showProgressBar ? 1 : 0));
    dest.writeByte((byte) (autoZoomEnabled ? 1 : 0));
    dest.writeByte((byte) (fixAspectRatio ? 1 : 0));
    dest.writeInt(aspectRatioX);
    dest.writeFloat(cropFrameMinScale);
    dest.writeByte((byte) (flipHorizontally ? 1 : 0));
    dest.writeInt(minZoom);
    dest.writeInt(maxZoom);
    dest.writeFloat(borderCornerThickness);
    dest.writeInt(overlayColor);
    dest.writeFloat(borderCornerOffset);
    dest.writeFloat(borderCornerLength);
    dest.writeFloat(handleSize);
    dest.writeInt(borderCornerColor);
    dest.writeFloat(guidelineThickness);
    dest.writeInt(guidelinesColor);
    dest.writeInt(backgroundColor);
    dest.writeInt(minCropWindowWidth);
    dest.writeInt(minCropWindowHeight);
    dest.writeInt(minCropResultWidth);
    dest.writeInt(minCropResultHeight);
    dest.writeInt(maxCropResultWidth);
    dest.writeInt(maxCropResultHeight);
    // TextUtils.writeToParcel keeps CharSequence spans, and TextUtils.CHAR_SEQUENCE_CREATOR reads
    // it back at the matching position.
    TextUtils.writeToParcel(activityTitle, dest, flags);
    dest.writeInt(activityMenuIconColor);
    // Uri and Rect are written as nested Parcelables, so the reader needs their class loaders.
    dest.writeParcelable(customOutputUri, flags);
    dest.writeString(outputCompressFormat.name());
    dest.writeInt(compressQuality);
    dest.writeInt(rotationDegrees);
    dest.writeInt(requestedWidth);
    dest.writeInt(requestSizeMode);
    dest.writeInt(noOutputImage ? 1 : 0);
    dest.writeParcelable(initialCropWindowRect, flags);
    dest.writeInt(initialRotation);
    dest.writeByte((byte) (allowRotation ? 1 : 0));
    dest.writeByte((byte) (allowFlipping ? 1 : 0));
    dest.writeByte((byte) (allowCounterRotation ? 1 : 0));
    dest.writeInt(outputQuality);
    dest.writeByte((byte) (showIntentChooser ? 1 : 0));
    dest.writeByte((byte) (showProgressDialog ? 1 : 0));
    TextUtils.writeToParcel(cancelButtonText, dest, flags);
    dest.writeInt(outputMaxWidth);
  }

  /**
   * Rebuilds an instance by reading in the same sequence writeToParcel wrote. Only CREATOR calls
   * it, so no constructor defaults apply and every field comes from the parcel.
   */
  @SuppressLint("ParcelClassLoader")
  private CropImageOptions(Parcel in) {
    // values()[ordinal] throws ArrayIndexOutOfBoundsException if the stored ordinal is outside the
    // current enum's range.
    cropShape = CropImageView.CropShape.values()[in.readInt()];
    borderLineThickness = in.readFloat();
    maxCropWidth = in.readFloat();
    guidelines = CropImageView.Guidelines.values()[in.readInt()];
    scaleType = CropImageView.ScaleType.values()[in.readInt()];
    showCropOverlay = in.readByte() != 0;
    showProgressBar = in.readByte() != 0;
    autoZoomEnabled = in.readByte() != 0;
    fixAspectRatio = in.readByte() != 0;
    aspectRatioX = in.readInt();
    cropFrameMinScale = in.readFloat();
    flipHorizontally = in.readByte() != 0;
    minZoom = in.readInt();
    maxZoom = in.readInt();
    borderCornerThickness = in.readFloat();
    overlayColor = in.readInt();
    borderCornerOffset = in.readFloat();
    borderCornerLength = in.readFloat();
    handleSize = in.readFloat();
    borderCornerColor = in.readInt();
    guidelineThickness = in.readFloat();
    guidelinesColor = in.readInt();
    backgroundColor = in.readInt();
    minCropWindowWidth = in.readInt();
    minCropWindowHeight = in.readInt();
    minCropResultWidth = in.readInt();
    minCropResultHeight = in.readInt();
    maxCropResultWidth = in.readInt();
    maxCropResultHeight = in.readInt();
    activityTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    activityMenuIconColor = in.readInt();
    // The class loaders let readParcelable resolve Uri and Rect, and a null written by
    // writeParcelable reads back as null.
    customOutputUri = in.readParcelable(Uri.class.getClassLoader());
    // valueOf throws IllegalArgumentException if the stored name matches no CompressFormat
    // constant on the reading side.
    outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
    compressQuality = in.readInt();
    rotationDegrees = in.readInt();
    requestedWidth = in.readInt();
    requestSizeMode = in.readInt();
    noOutputImage = in.readByte() != 0;
    initialCropWindowRect = in.readParcelable(Rect.class.getClassLoader());
    initialRotation = in.readInt();
    allowRotation = in.readByte() != 0;
    allowFlipping = in.readByte() != 0;
    allowCounterRotation = in.readByte() != 0;
    outputQuality = in.readInt();
    showIntentChooser = in.readByte() != 0;
    showProgressDialog = in.readByte() != 0;
    cancelButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    outputMaxWidth = in.readInt();
  }

  /** Creator for unmarshalling {@link CropImageOptions} */
  public static final Creator<CropImageOptions> CREATOR =
      new Creator<CropImageOptions>() {

        /** {@inheritDoc} */
        @Override
        @SuppressLint("ParcelClassLoader")
        public CropImageOptions createFromParcel(Parcel in) {
          // Android finds this public static CREATOR by name when unmarshalling, and it delegates
          // to the private Parcel constructor.
          return new CropImageOptions(in);
        }

        /** {@inheritDoc} */
        @Override
        public CropImageOptions[] newArray(int size) {
          // Only allocates the array; every slot starts as null.
          return new CropImageOptions[size];
        }
      };
}
