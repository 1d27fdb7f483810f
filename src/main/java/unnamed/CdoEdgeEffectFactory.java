/*
 * Supplies a RecyclerView edge-effect factory that ignores the direction and returns a new
 * CdoEdgeEffect built from the RecyclerView's context on every request.
 */
package unnamed;

import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.ui.views.CdoEdgeEffect;

public class CdoEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    @NonNull
    @Override
    public EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
        return new CdoEdgeEffect(view.getContext());
    }
}
