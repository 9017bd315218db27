// Stand-in for skin.support.design.app.SkinMaterialViewInflater (skin-support-design, not served by
// any registry). The app only ships its default skin, so material views are inflated as they are.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
