/*
 * Builds its own view in code: a horizontal row holding a small spinner and a text, centred in the
 * header, with a minimum height of 60dp. The refresh layout drives it through onStateChanged,
 * which changes the text and spinner for each state, and through onFinish, which shows the result
 * text and returns how long the layout waits before closing the header.
 */
package cn.yc.onepro.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.yc.onepro.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header of the app's lists: a line of text that follows the refresh state, with
 * a spinner while refreshing.
 */
public class YcRefreshHeader extends SimpleComponent implements RefreshHeader {
    /**
     * How long the finish text stays before the header closes, in ms.
     */
    private static final int FINISH_DELAY = 400;

    private final TextView mTitleTv;
    private final ProgressBar mProgressBar;

    public YcRefreshHeader(Context context) {
        this(context, null);
    }

    public YcRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The sizes below are in dp and are multiplied by density to get px; at density 3 the
        // spinner is 54 px square and the header is at least 180 px high.
        float density = getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);

        int size = (int) (18 * density);
        mProgressBar = new ProgressBar(context);
        // Hidden until a refresh starts, so the pull text sits alone in the centre.
        mProgressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(size, size);
        barParams.rightMargin = (int) (8 * density);
        content.addView(mProgressBar, barParams);

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.yc_refresh_text));
        mTitleTv.setText(R.string.yc_refresh_pull);
        content.addView(mTitleTv);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // RelativeLayout params with CENTER_IN_PARENT centre the whole row in the header.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(content, params);
        setMinimumHeight((int) (60 * density));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed keep the text and spinner already shown, so the finish text set by
        // onFinish stays while the header closes.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // Going back to None or starting a new pull hides the spinner again, clearing what
                // a refresh or onFinish left behind.
                mProgressBar.setVisibility(View.GONE);
                mTitleTv.setText(R.string.yc_refresh_pull);
                break;
            case ReleaseToRefresh:
                // Only the text changes here; the spinner keeps its current visibility.
                mTitleTv.setText(R.string.yc_refresh_release);
                break;
            case RefreshReleased:
            case Refreshing:
                // The spinner shows as soon as the finger lifts (RefreshReleased), not only once
                // Refreshing begins.
                mProgressBar.setVisibility(View.VISIBLE);
                mTitleTv.setText(R.string.yc_refresh_ing);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The spinner stops whether the refresh succeeded or failed; success shows the finish text
        // and failure shows the fail text.
        mProgressBar.setVisibility(View.GONE);
        mTitleTv.setText(success ? R.string.yc_refresh_finish : R.string.yc_refresh_fail);
        // The layout waits this many milliseconds before closing the header, so the result text
        // stays readable.
        return FINISH_DELAY;
    }
}
