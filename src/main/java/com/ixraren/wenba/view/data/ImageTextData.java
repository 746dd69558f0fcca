/*
 * Holds a list of image strings and one CharSequence in public fields that callers may reassign.
 */
package com.ixraren.wenba.view.data;

import java.util.ArrayList;

public class ImageTextData {
    public ArrayList<String> images;
    public CharSequence text;

    public ImageTextData(ArrayList<String> images, CharSequence text) {
        this.images = images;
        this.text = text;
    }
}
