// Stand-in for com.luck.picture.lib.config.PictureConfig (PictureSelector 2.x): request code and
// result extra name.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
