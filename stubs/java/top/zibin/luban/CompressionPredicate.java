package top.zibin.luban;

/**
 * Stand-in for Luban's CompressionPredicate (top.zibin.luban, not served by any registry here):
 * decides per path whether the image is compressed (true) or handed back untouched (false).
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
