/*
 * Pairs a string key with an int position, and two of these compare equal when both fields match.
 */
package com.ixraren.wenba.view.data;

public class KeyPosition {
    public String key;
    public int position;

    public KeyPosition(String key, int position) {
        this.key = key;
        this.position = position;
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        if (this == object) {
            equal = true;
        } else if (object instanceof KeyPosition) {
            KeyPosition kp = (KeyPosition) object;
            // This object's key must be non-null whenever it is compared with another KeyPosition,
            // because key.equals is called on it.
            if (position == kp.position && key.equals(kp.key)) {
                equal = true;
            }
        } else {
            equal = super.equals(object);
        }
        return equal;
    }
}
