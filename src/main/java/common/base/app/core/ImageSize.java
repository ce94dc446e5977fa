package common.base.app.core;

/**
 * How far item images are scaled down when loaded.
 */
public enum ImageSize {
    eSmall(2);

    public final int sampleSize;

    ImageSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }
}
