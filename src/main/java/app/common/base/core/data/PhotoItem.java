package app.common.base.core.data;

import common.base.app.core.model.DataItem;

/**
 * An item placed on the photo: where it stands and how it is drawn.
 */
public class PhotoItem {
    private final DataItem image;
    public float x;
    public float y;
    public float scale = 1;
    public float brightness = 1;
    public boolean mirrored;
    public boolean fixed;

    public PhotoItem(DataItem image, float x, float y) {
        this.image = image;
        this.x = x;
        this.y = y;
    }

    public DataItem getImage() {
        return image;
    }
}
