package cn.yc.onepro.widget.editFilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Allows at most digits places after the decimal point, e.g. with 2 "1.25" is accepted and a
 * third decimal is refused. With 0 no point can be typed. Deletions always go through.
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int digits;

    public DecimalDigitsInputFilter(int digits) {
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot < 0) {
            return null;
        }
        if (digits <= 0 || result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > digits) {
            return "";
        }
        return null;
    }
}
