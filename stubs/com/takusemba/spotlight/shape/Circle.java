/*
 * Stand-in for spotlight's com.takusemba.spotlight.shape.Circle: the round hole a target gets.
 */
package com.takusemba.spotlight.shape;

public class Circle {

    private final float mRadius;

    public Circle(float radius) {
        mRadius = radius;
    }

    public float getRadius() {
        return mRadius;
    }
}
