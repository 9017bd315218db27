// Stand-in for skin.support.constraint.app.SkinConstraintViewInflater (skin-support-constraint-layout,
// not served by any registry). The app only ships its default skin, so ConstraintLayout is
// inflated as it is.
package skin.support.constraint.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
