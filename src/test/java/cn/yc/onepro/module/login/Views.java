package cn.yc.onepro.module.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a screen's view tree shows, as the tests read it. */
public final class Views {
    private Views() {}

    /** The texts of all TextViews under root (those of hidden ones too), in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** All views of that id under root, in tree order. */
    public static <T extends View> List<T> all(View root, int id) {
        List<T> out = new ArrayList<>();
        find(root, id, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void find(View v, int id, List<T> out) {
        if (v.getId() == id) out.add((T) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), id, out);
        }
    }
}
