/*
 * Serializable container for the face features placed in one filter: each slot (forehead, two
 * cheeks, nose, babyona, lib, glass, two eyes, face) holds one Feature or subtype, or null. Every
 * subtype shares Feature's position, size, rotation, opacity, radius, scale and data fields.
 * Overlay, Nose, Forehead, BabyOna and Cheek copy all of them, while Glasses and Eye set only data
 * and centerX. deletModel empties the slot that holds a given feature object.
 */
package com.zenvato.alaWad3k.Model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class FilterFaceModel implements Serializable {
    /**
     * Fixed so that a serialized FilterFaceModel reads back only while this value stays the same;
     * changing it makes earlier streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1076957516840672807L;
    /**
     * Stays -1 until a number is assigned; getSaveNumber returns it unchanged.
     */
    public int saveNumber = -1;
    /**
     * Typed Object, so a non-null value here or in any Feature's data must itself be Serializable,
     * or writing the model throws NotSerializableException.
     */
    public Object icon;
    public Forehead forehead;
    public Cheek leftCheek;
    public Cheek rightCheek;
    public Nose nose;
    public BabyOna babyona;
    public Overlay lib;
    public Glasses glass;

    public Eye leftEye;
    public Eye rightEye;
    public Feature face;

    public int getSaveNumber() {
        return saveNumber;
    }

    /**
     * Picks the slot by the runtime type of object. Eyes and cheeks are matched by identity, so
     * only the side holding that exact instance is cleared, and an equal but different instance
     * clears nothing. Anything outside the listed types, including null or a plain Feature, falls
     * to the last branch; for example, deletModel(null) sets face to null.
     */
    public void deletModel(Object object) {
        if (object instanceof Overlay)
            lib = null;
        else if (object instanceof Nose)
            nose = null;
        else if (object instanceof BabyOna)
            babyona = null;
        else if (object instanceof Forehead)
            forehead = null;
        else if (object instanceof Eye) {
            if (leftEye == object)
                leftEye = null;
            if (rightEye == object)
                rightEye = null;
        } else if (object instanceof Cheek) {
            if (leftCheek == object)
                leftCheek = null;
            if (rightCheek == object)
                rightCheek = null;
        } else if (object instanceof Glasses)
            glass = null;
        else
            face = null;
    }

    /**
     * Base shape shared by all slots; its fields are public and mutable, and the public
     * constructor assigns all ten values.
     */
    public static class Feature implements Serializable {
        public float centerX, centerY;
        public float width, height, scaleX, scaleY;
        public float rotation;
        public float opacity, radius;
        public Object data;

        public Feature(float centerX, float centerY, float width,
                       float height, float rotation, float opacity, float radius, Object data,
                       float scaleX, float scaleY) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.opacity = opacity;
            this.data = data;
            this.radius = radius;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        /**
         * Package-private no-arg constructor that each subclass constructor calls implicitly
         * before assigning fields itself; any field left unassigned stays 0 or null.
         */
        Feature() {
        }
    }

    /**
     * Assigns the same ten values as Feature's public constructor one by one after the implicit
     * Feature() call; Nose, Forehead and BabyOna follow the same pattern.
     */
    public static final class Overlay extends Feature {
        public Overlay(float centerX, float centerY, float width,
                       float height, float rotation, float opacity, float radius, Object data,
                       float scaleX, float scaleY) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.opacity = opacity;
            this.data = data;
            this.radius = radius;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    public static final class Nose extends Feature {
        public Nose(float centerX, float centerY, float width,
                    float height, float rotation, float opacity, float radius, Object data,
                    float scaleX, float scaleY) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.opacity = opacity;
            this.data = data;
            this.radius = radius;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    public static final class Forehead extends Feature {
        public Forehead(float centerX, float centerY, float width,
                        float height, float rotation, float opacity, float radius, Object data,
                        float scaleX, float scaleY) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.opacity = opacity;
            this.data = data;
            this.radius = radius;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    public static final class BabyOna extends Feature {
        public BabyOna(float centerX, float centerY, float width,
                       float height, float rotation, float opacity, float radius, Object data,
                       float scaleX, float scaleY) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.opacity = opacity;
            this.data = data;
            this.radius = radius;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    /**
     * Only data and centerX are set; centerY, size, rotation, opacity, radius and both scales stay
     * 0.
     */
    public static final class Glasses extends Feature {
        public Glasses(Object data, float centerX) {
            this.data = data;
            this.centerX = centerX;
        }
    }

    public static final class Cheek extends Feature {
        /**
         * Final flag fixed at construction; the other ten values are copied as in Feature.
         */
        public final boolean mirrored;

        public Cheek(boolean mirrored, float centerX, float centerY, float width,
                     float height, float rotation, float opacity, float radius, Object data,
                     float scaleX, float scaleY) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.width = width;
            this.mirrored = mirrored;
            this.height = height;
            this.rotation = rotation;
            this.opacity = opacity;
            this.data = data;
            this.radius = radius;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    public static final class Eye extends Feature {
        /**
         * Final flag set at construction; like Glasses, only data and centerX are filled, and
         * everything else stays 0.
         */
        public final boolean open;

        public Eye(boolean open, Object data, float centerX) {
            this.open = open;
            this.data = data;
            this.centerX = centerX;
        }
    }
}
