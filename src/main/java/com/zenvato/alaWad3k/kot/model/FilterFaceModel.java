/*
 * Serializable container with one Face-typed slot per named region (nose, lib, forehead, two
 * cheeks, two eyes, babyona, glass), plus a general face slot, an icon object and a save number.
 * Every region type extends Face and shares its position, size, touch and plusZ/minusZ fields; Eye
 * and Cheek add an isTwo flag. deletModel clears a slot chosen by the runtime type of the object
 * passed in.
 */
package com.zenvato.alaWad3k.kot.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FilterFaceModel implements Serializable {
    /**
     * A fixed serialVersionUID lets stored instances still deserialize after compatible class
     * changes; changing it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1076957516840672807L;
    public Nose nose;
    public Lib lib;
    public Forehead forehead;
    public Cheek leftCheek;
    public Cheek rightCheek;
    public Eye leftEye;
    public Eye rightEye;
    public Babyona babyona;
    /**
     * Typed Object, so serialization works only if the value held at runtime is Serializable or
     * null; otherwise writeObject throws NotSerializableException, and the same holds for
     * Face.object.
     */
    public Object icon;
    public Face face;
    /**
     * Starts at -1 until something assigns it.
     */
    public  int saveNumber = -1;
    public  Glass glass;

    /**
     * Base of every region type. As a static nested class it serializes without an outer
     * FilterFaceModel reference, and its subclasses inherit Serializable from it.
     */
    public static class Face implements Serializable{
        public  float intialSize;
        public Object object;
        public float lastTouchX;
        public float lastTouchY;
        public float plusZX;
        public float plusZY;
        public float minusZX;
        public float minusZY;
        public  float X;
        public  float Y;
        public Face(float intialSize, float x, float y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = x;
            this.Y = y;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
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

        /**
         * Each subclass constructor implicitly calls this no-argument constructor before assigning
         * the fields itself, so removing it stops every subclass from compiling.
         */
        public Face() {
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
            this.X = x;
        }

        public void setY(float y) {
            this.Y = y;
        }
    }

    /**
     * Adds no fields, like Lib, Babyona, Forehead and Glass; its type alone decides which slot
     * deletModel clears. Its constructor repeats Face's assignments one by one instead of passing
     * them to super.
     */
    public static class Nose extends Face{

        public Nose(float intialSize, float x, float y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = x;
            this.Y = y;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }
    }


    public static class Lib extends Face{
        public Lib(float intialSize, float x, float y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = x;
            this.Y = y;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }
    }


    public static class Babyona extends Face{

        public Babyona(float intialSize, float x, float y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = x;
            this.Y = y;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }
    }

    public static class Forehead extends Face{

        public Forehead(float intialSize, float x, float y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = x;
            this.Y = y;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }
    }

    public static class Cheek extends Face{
        /**
         * Final and set only in the constructor, so a Cheek or Eye keeps this flag for life;
         * isntTwo simply returns its negation.
         */
        public final boolean isTwo;
        public Cheek( boolean isTwo , float intialSize, float x, float y, float plusZX, float plusZY, float minusZX, float minusZY, Object object, float lastTouchX, float lastTouchY) {
            this.intialSize = intialSize;
            this.X = x;
            this.Y = y;
            this.isTwo = isTwo;
            this.plusZX = plusZX;
            this.plusZY = plusZY;
            this.minusZX = minusZX;
            this.minusZY = minusZY;
            this.object = object;
            this.lastTouchX = lastTouchX;
            this.lastTouchY = lastTouchY;
        }
        public boolean isntTwo(){
            return !isTwo;
        }
    }

    public static class Eye extends Face{
        public final  boolean isTwo ;
        /**
         * Only object and intialSize are set, so position, touch and plusZ/minusZ values stay at
         * 0; Glass behaves the same way.
         */
        public Eye( boolean isTwo , Object object ,float intialSize) {
            this.isTwo = isTwo;
            this.object = object;
            this.intialSize = intialSize;
        }
        public boolean isntTwo(){
            return !isTwo;
        }
    }

    //glasses face
    public static class Glass extends Face{

        public Glass(Object object , float intialSize){
            this.object = object;
            this.intialSize = intialSize;
        }
    }


    /**
     * Checks the subclass types first and falls back to clearing face for anything else, including
     * a plain Face, an unrelated object or null. Eyes and cheeks are matched by identity: passing
     * the instance held in leftEye clears only leftEye, and an instance stored in both slots
     * clears both. For the other types, any instance of that type clears its slot.
     */
    public void deletModel(Object object){
        if (object instanceof Lib) {
            lib = null;
        }else if (object instanceof Nose) {
            nose = null;
        }else if (object instanceof Babyona) {
            babyona = null;
        }else if (object instanceof Forehead) {
            forehead = null;
        }else if (object instanceof Eye) {
            if (leftEye == object) leftEye = null;
            if (rightEye == object) rightEye = null;
        }else if (object instanceof Cheek) {
            if (leftCheek == object) leftCheek = null;
            if (rightCheek == object) rightCheek = null;
        }
        else if (object instanceof Glass) {
            glass = null;
        }else {
            face = null;
        }
    }

    public int getSaveNumber() {
        return saveNumber;
    }
}
