/*
 * Records where and how large each decoration on a face sits: one slot each for the face itself,
 * nose, lib, forehead, babyona and glass, left and right slots for Eye and Cheek, plus an untyped
 * icon and a save number. Every slot type is Face or a subclass of it, so all share one set of
 * size, position, plus and minus Z pair and last-touch fields along with an Object payload. Slots
 * are filled by direct assignment to the public fields and emptied by deletModel, which picks the
 * slot from the runtime type of its argument.
 */
package com.zenvato.alaWad3k.kot.model.other;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FilterFaceModel implements Serializable {

    /**
     * Pinned so Java serialization does not compute a new stream identifier when the class
     * changes; changing it makes previously written instances fail to load.
     */
    private static final long serialVersionUID = 1076957516840672807L;

    public Face face;
    public Nose nose;
    public Lib lib;
    public Forehead forehead;
    public Babyona babyona;
    public Eye leftEye;
    public Eye rightEye;
    public Cheek leftCheek;
    public Cheek rightCheek;
    public Glass glass;
    /**
     * Typed as Object, so serializing the model throws NotSerializableException unless the value
     * here, and each Face payload, is itself Serializable.
     */
    public Object icon;
    /**
     * Starts at -1; nothing in this class changes it after that.
     */
    public int saveNumber = -1;


    /**
     * Base for every slot type; the nested subclasses assign its package-private fields directly
     * rather than calling the ten-argument constructor.
     */
    public static class Face implements Serializable {

        float intialSize, X, Y, plusZX, plusZY, minusZX, minusZY, lastTouchX, lastTouchY;
        public Object object;

        public Face(float intialSize, float X, float Y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = X;
            this.Y = Y;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }

        /**
         * Needed because every subclass constructor implicitly calls this no-arg constructor
         * before assigning the fields itself.
         */
        public Face() {
        }

        public float getIntialSize() {
            return intialSize;
        }

        public float getLastTouchX() {
            return lastTouchX;
        }

        public float getLastTouchY() {
            return lastTouchY;
        }

        public float getMinusZX() {
            return minusZX;
        }

        public float getMinusZY() {
            return minusZY;
        }

        public Object getObject() {
            return object;
        }

        public float getPlusZX() {
            return plusZX;
        }

        public float getPlusZY() {
            return plusZY;
        }

        public float getX() {
            return X;
        }

        public float getY() {
            return Y;
        }

        public void setIntialSize(float intialSize) {
            this.intialSize = intialSize;
        }

        public void setMinusZX(float minusZX) {
            this.minusZX = minusZX;
        }

        public void setMinusZY(float minusZY) {
            this.minusZY = minusZY;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public void setPlusZX(float plusZX) {
            this.plusZX = plusZX;
        }

        public void setPlusZY(float plusZY) {
            this.plusZY = plusZY;
        }

        public void setX(float x) {
            X = x;
        }

        public void setY(float y) {
            Y = y;
        }
    }

    /**
     * Lib, Nose, Babyona and Forehead take the same ten values as Face and store them unchanged;
     * only their type differs, and that type is what deletModel uses to pick the slot.
     */
    public static class Lib extends Face {

        public Lib(float intialSize, float X, float Y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = X;
            this.Y = Y;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }
    }

    public static class Nose extends Face {

        public Nose(float intialSize, float X, float Y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = X;
            this.Y = Y;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }
    }

    public static class Babyona extends Face {
        public Babyona(float intialSize, float X, float Y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = X;
            this.Y = Y;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }
    }

    public static class Forehead extends Face {
        public Forehead(float intialSize, float X, float Y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = X;
            this.Y = Y;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }
    }

    public static class Eye extends Face {
        public final boolean isTwo;

        /**
         * Only the payload and size are set, so position, Z and last-touch values stay 0 until
         * setters or direct assignment change them.
         */
        public Eye(boolean isTwo, Object object, float intialSize) {
            this.isTwo = isTwo;
            this.object = object;
            this.intialSize = intialSize;
        }

        public boolean isntTwo() {
            return !isTwo;
        }
    }

    public static class Cheek extends Face {
        public final boolean isTwo;

        /**
         * Same as the ten-argument Face constructor, with isTwo added first.
         */
        public Cheek(boolean isTwo, float intialSize, float X, float Y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = X;
            this.Y = Y;
            this.isTwo = isTwo;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }

        public boolean isntTwo() {
            return !isTwo;
        }
    }

    public static class Glass extends Face {

        /**
         * Like Eye, sets only payload and size and leaves every coordinate at 0.
         */
        public Glass(Object object, float intialSize) {
            this.object = object;
            this.intialSize = intialSize;
        }

    }

    public int getSaveNumber() {
        return saveNumber;
    }

    /**
     * Clears one slot chosen by the argument's runtime type; the subclass checks must stay ahead
     * of the final else, because every subclass is also a Face. Eyes and Cheeks are matched by
     * reference against both of their slots, so an equal but distinct object clears nothing, and
     * one object held in both slots clears both.
     */
    public void deletModel(Object model) {
        if (model instanceof Lib) {
            this.lib = null;
        } else if (model instanceof Nose) {
            this.nose = null;
        } else if (model instanceof Babyona) {
            this.babyona = null;
        } else if (model instanceof Forehead) {
            this.forehead = null;
        } else if (model instanceof Eye) {
            if (this.leftEye == model) {
                this.leftEye = null;
            }
            if (this.rightEye == model) {
                this.rightEye = null;
            }
        } else if (model instanceof Cheek) {
            if (this.leftCheek == model) {
                this.leftCheek = null;
            }
            if (this.rightCheek == model) {
                this.rightCheek = null;
            }
        } else if (model instanceof Glass) {
            this.glass = null;
        } else {
            this.face = null;
        }
    }
}
