// Stand-in for uCrop's (PictureSelector fork) com.yalantis.ucrop.model.AspectRatio: a named crop ratio.
package com.yalantis.ucrop.model;

public class AspectRatio {
    public AspectRatio(String title, float x, float y) {
    }
}
