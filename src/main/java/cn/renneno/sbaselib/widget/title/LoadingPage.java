/*
 * Shows one of several load states over other content: a loading animation, an empty or error
 * message with an image, a page with a jump button, a custom view, or nothing. Two areas share the
 * page: loadPageLl holds the image and text, and loadLoadingFl holds a swappable child, while
 * showEmpty makes exactly one of them visible. setStatus and setEmpty record the state and pick
 * the area; for the framed states they replace the child and look up its views again. A new page
 * starts in the loading state.
 */
package cn.renneno.sbaselib.widget.title;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.renneno.sbaselib.R;
import cn.renneno.sbaselib.utils.GlideUtils;
import cn.renneno.sbaselib.utils.ScreenTools;

public class LoadingPage extends FrameLayout {

    ImageView loadIv;
    ConstraintLayout loadPageCl;
    TextView loadTv;
    FrameLayout loadLoadingFl;
    LinearLayout loadPageLl;
    private Context mContext;
    private ImageView loadLoadingIv;
    /**
     * Last state passed to setStatus or setEmpty; getCurrentStatus reads it back.
     */
    private LoadingStatus status;
    /**
     * Null until STATUS_EMPTY_JUMP has been shown; after another state replaces that page, they
     * still point at its views.
     */
    TextView loadJumpTv;
    TextView loadClickTv;

    public LoadingPage(@NonNull Context context) {
        this(context, null, 0);
    }

    public LoadingPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.loadpage_layout, this, true);

        loadIv = findViewById(R.id.loadIv);
        loadPageCl = findViewById(R.id.loadPageCl);
        loadTv = findViewById(R.id.loadTv);
        loadLoadingFl = findViewById(R.id.loadLoadingFl);
        loadPageLl = findViewById(R.id.loadPageLl);

        // The default icon is loaded as a GIF, so a new page shows the loading animation at once.
        setStatus(LoadingStatus.STATUS_LOADING, R.drawable.ic_loading, null, true, null);
    }

    /**
     * Passes no button text, so STATUS_EMPTY_JUMP set through this overload shows an empty button
     * label.
     */
    public void setStatus(LoadingStatus status, @DrawableRes int id, String content, boolean imgGif) {
        setStatus(status, id, content, imgGif, null);
    }

    /**
     * @param status
     * @param view   自定义的空页面，仅在 STATUS_EMPTY_SELF 时显示
     */
    public void setEmpty(LoadingStatus status, View view) {
        // Any status other than STATUS_EMPTY_SELF still shows the page and the frame area with
        // whatever child it already holds, and is recorded as the current state.
        this.setVisibility(VISIBLE);
        this.status=status;
        showEmpty(false);
        switch (status) {
            case STATUS_EMPTY_SELF:
                if (loadLoadingFl.getChildCount() > 0) {
                    loadLoadingFl.removeAllViews();
                }
                // The view must not already have a parent, or ViewGroup.addView throws
                // IllegalStateException.
                loadLoadingFl.addView(view);
                break;
        }
    }

    /**
     * @param status
     * @param id       图片id
     * @param content  显示文字
     * @param imgGif   图片是否是gif
     * @param jumpText 按钮显示文字
     */
    public void setStatus(LoadingStatus status, @DrawableRes int id, String content, boolean imgGif, String jumpText) {
        this.status = status;
        switch (status) {
            case STATUS_EMPTY:
                setVisibility(View.VISIBLE);
                showEmpty(true);
                // Id 0 means no image was given, so the built-in empty icon is used; for example,
                // setStatus(STATUS_EMPTY, 0, null, false) shows ic_empty with the load_empty
                // string.
                if (id == 0) {
                    loadIv.setImageResource(R.drawable.ic_empty);
                } else {
                    GlideUtils.loadImage(mContext, id, loadIv);
                }
                String empty = TextUtils.isEmpty(content) ? getResources().getString(R.string.load_empty) : content;
                loadTv.setText(empty);
                break;
            case STATUS_LOADING:
                setVisibility(View.VISIBLE);
                showEmpty(false);
                if (loadLoadingFl.getChildCount() > 0) {
                    loadLoadingFl.removeAllViews();
                }
                loadLoadingFl.addView(LayoutInflater.from(mContext).inflate(R.layout.loading_layout, null));
                // Looked up after adding, because findViewById searches the whole tree and the
                // icon exists there only once the new child is attached.
                loadLoadingIv = (ImageView) findViewById(R.id.loadLoadingIv);
                if (imgGif) {
                    GlideUtils.loadImageGif(mContext, id, loadLoadingIv);
                } else {
                    GlideUtils.loadImage(mContext, id, loadLoadingIv);
                }

                break;
            case STATUS_ERROR:
                setVisibility(View.VISIBLE);
                showEmpty(true);
                // Unlike STATUS_EMPTY, no fallback image is chosen here, so id goes to GlideUtils
                // as given.
                GlideUtils.loadImage(mContext, id, loadIv);
                // Error text falls back to the same load_empty string as the empty state.
                String error = TextUtils.isEmpty(content) ? getResources().getString(R.string.load_empty) : content;
                loadTv.setText(error);
                break;
            case STATUS_EMPTY_JUMP:
                setVisibility(View.VISIBLE);
                showEmpty(false);
                if (loadLoadingFl.getChildCount() > 0) {
                    loadLoadingFl.removeAllViews();
                }
                loadLoadingFl.addView(LayoutInflater.from(mContext).inflate(R.layout.empty_page_one, null));
                loadJumpTv = findViewById(R.id.loadJumpTv);
                loadClickTv = findViewById(R.id.loadClickTv);
                // content labels the page, and jumpText labels the button that getJumpView
                // returns.
                loadJumpTv.setText(content);
                loadClickTv.setText(jumpText);
                break;
            case STATUS_NONE:
            default:
                // Hides the whole page, which also covers any status not listed above.
                setVisibility(View.GONE);
                break;
        }
    }

    /**
     * After each call exactly one of the two areas is visible.
     */
    private void showEmpty(Boolean empty) {
        if (empty) {
            loadPageLl.setVisibility(VISIBLE);
            loadLoadingFl.setVisibility(GONE);
        } else {
            loadPageLl.setVisibility(GONE);
            loadLoadingFl.setVisibility(VISIBLE);
        }
    }

    public View getView() {
        return loadPageLl;
    }

    public void setContentMarginTop(int top){
        // The cast requires loadPageLl's parent to be a ConstraintLayout; the top margin comes
        // from dip2px and the other three margins are reset to zero.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) loadPageLl.getLayoutParams();
        params.setMargins(0,ScreenTools.dip2px(mContext,top),0,0);
        loadPageLl.setLayoutParams(params);
    }

    public void settMarginTop(int top){
        ViewGroup.LayoutParams layoutParams = loadPageCl.getLayoutParams();
        // Does nothing unless loadPageCl's params are FrameLayout.LayoutParams.
        if(layoutParams instanceof FrameLayout.LayoutParams){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadPageCl.getLayoutParams();
            params.setMargins(0,ScreenTools.dip2px(mContext,top),0,0);
            loadPageCl.setLayoutParams(params);
        }
    }

    /**
     * The argument is applied as a colour value, not as a resource id.
     */
    public void setBackgroudResouce(int color) {
        if (loadPageCl != null) {
            loadPageCl.setBackgroundColor(color);
        }
    }

    /**
     * Returns null before STATUS_EMPTY_JUMP has been shown.
     */
    public View getJumpView(){
        return loadClickTv;
    }

    public LoadingStatus getCurrentStatus() {
        return status;
    }
}
