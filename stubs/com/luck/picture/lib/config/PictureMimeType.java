// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector 2.x).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
