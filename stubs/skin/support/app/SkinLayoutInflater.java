// Stand-in for skin.support.app.SkinLayoutInflater (ximsfei Android-skin-support, not served by any
// registry).
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
