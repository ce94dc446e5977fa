/*
 * Holds one stored item: its decoded image, the folder it lies in and its texts. ImageService
 * builds each one from an image file and the properties beside it. All fields are final and set
 * once in the constructor, and there are no setters. ImageService.findItem matches items by the
 * identity of their bitmap, not by comparing pixels.
 */
package common.base.app.core.model;

import android.graphics.Bitmap;

/**
 * An item of the items store: its image and texts. Texts are never null.
 */
public class DataItem {
    /**
     * Compared with == by ImageService.findItem, so an item is found only by this exact Bitmap
     * object.
     */
    private final Bitmap bitmap;
    private final String path;
    private final String link;
    private final String text;
    private final String label;
    private final String description;
    private final String price;
    private final String discount;

    /**
     * ImageService passes these texts in this order, with an empty string for each missing
     * property.
     */
    public DataItem(Bitmap bitmap, String path, String link, String text, String label, String description,
                    String price, String discount) {
        this.bitmap = bitmap;
        this.path = path;
        this.link = link;
        this.text = text;
        this.label = label;
        this.description = description;
        this.price = price;
        this.discount = discount;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The folder the item is stored in. */
    public String getPath() {
        return path;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }
}
