package britenex.buddha.dynamics.provider;

import britenex.buddha.entity.DynamicListModel;

/**
 * Event posted when a dynamic in a list is tapped: the list of that type opens the dynamic. The
 * position is the tapped picture, -1 when the dynamic itself was tapped.
 */
public class DynamicLocationProvider {
    public final DynamicListModel model;
    public final int type;
    public final int position;

    public DynamicLocationProvider(DynamicListModel model, int type) {
        this(model, type, -1);
    }

    public DynamicLocationProvider(DynamicListModel model, int type, int position) {
        this.model = model;
        this.type = type;
        this.position = position;
    }
}
