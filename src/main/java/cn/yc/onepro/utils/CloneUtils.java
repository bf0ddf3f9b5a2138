package cn.yc.onepro.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Deep copies through Java serialization, so the objects (and all they hold) must be
 * Serializable. A copy shares nothing with its source.
 */
public class CloneUtils {

    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T src) {
        if (src == null) {
            return null;
        }
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            T copy = (T) in.readObject();
            in.close();
            return copy;
        } catch (Exception e) {
            throw new IllegalStateException("deep copy failed: " + src.getClass().getName(), e);
        }
    }

    /**
     * A new list holding a deep copy of each element, in the same order.
     */
    public static <T> List<T> deepCopyList(List<T> src) {
        if (src == null) {
            return null;
        }
        List<T> copy = new ArrayList<>(src.size());
        for (T item : src) {
            copy.add(deepCopy(item));
        }
        return copy;
    }
}
