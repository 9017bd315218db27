// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector 2.x): one chosen picture. There
// is no cropper or compressor, so the cut and compressed paths are the picture itself.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
