package common.base.app.core.service.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import common.base.app.core.ImageSize;
import common.base.app.core.model.DataItem;
import common.base.app.core.service.ListenerRegistry;
import common.base.app.core.util.LocalStorage;

/**
 * The items store, read from folders on the device: the user's own items lie in
 * LocalStorage.getLocalPath(), and each of its sub-folders is a category. An item is an image
 * (.png or .jpg) with a properties file of the same name beside it holding label, text,
 * description, price, discount and link. texts.properties in the top folder resolves the texts of
 * the categories' items.
 */
public class ImageService {
    private static final ImageService instance = new ImageService();

    private final Set<String> known = new HashSet<String>();
    private volatile int newItemCount;
    private volatile List<DataItem> loaded = new ArrayList<DataItem>();

    public static ImageService getInstance() {
        return instance;
    }

    public List<DataItem> loadItems(ImageSize size) {
        List<DataItem> items = new ArrayList<DataItem>();
        int fresh = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = size.sampleSize;
        for (File image : images()) {
            Properties texts = read(textsOf(image));
            items.add(new DataItem(BitmapFactory.decodeFile(image.getPath(), options), image.getParent(),
                    texts.getProperty("link", ""), texts.getProperty("text", ""), texts.getProperty("label", ""),
                    texts.getProperty("description", ""), texts.getProperty("price", ""),
                    texts.getProperty("discount", "")));
            if (known.add(image.getPath())) {
                fresh++;
            }
        }
        newItemCount = fresh;
        loaded = items;
        return items;
    }

    /** The loaded item with this image, or null. */
    public DataItem findItem(Bitmap bitmap) {
        for (DataItem item : loaded) {
            if (item.getBitmap() == bitmap) {
                return item;
            }
        }
        return null;
    }

    public List<String> getCategories() {
        List<String> categories = new ArrayList<String>();
        for (File folder : list(new File(LocalStorage.getLocalPath()))) {
            if (folder.isDirectory()) {
                categories.add(folder.getName());
            }
        }
        return categories;
    }

    /** The labels of the items stored in the folder named by query, or labelled with it. */
    public List<String> search(String query) {
        ListenerRegistry.getInstance().notifySearchStarted(query);
        List<String> results = new ArrayList<String>();
        for (File image : images()) {
            String label = read(textsOf(image)).getProperty("label", "");
            if (image.getParent().equals(query) || label.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                results.add(label);
            }
        }
        return results;
    }

    public String resolveText(String key) {
        String text = read(new File(LocalStorage.getLocalPath(), "texts.properties")).getProperty(key);
        if (text == null) {
            throw new IllegalArgumentException("no text for " + key);
        }
        return text;
    }

    /** How many items the last load found that no load before it had. */
    public int getNewItemCount() {
        return newItemCount;
    }

    private List<File> images() {
        List<File> images = new ArrayList<File>();
        File root = new File(LocalStorage.getLocalPath());
        List<File> folders = new ArrayList<File>(Arrays.asList(root));
        folders.addAll(list(root));
        for (File folder : folders) {
            for (File file : list(folder)) {
                if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg")) {
                    images.add(file);
                }
            }
        }
        return images;
    }

    private static List<File> list(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new ArrayList<File>();
        }
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    private static File textsOf(File image) {
        return new File(image.getParent(), image.getName().replaceFirst("\\.[a-z]+$", ".properties"));
    }

    private static Properties read(File file) {
        Properties properties = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return properties;
    }
}
