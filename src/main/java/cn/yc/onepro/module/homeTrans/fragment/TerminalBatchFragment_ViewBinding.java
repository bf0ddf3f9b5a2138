/*
 * Wires three buttons of the batch fragment, imgEndIv, imgStartIv and transSaveBtn, each to a
 * fragment method through a debounced listener. There is no one-argument constructor, so the
 * caller must pass the fragment's inflated root, and binding can only follow inflation. unbind()
 * releases all three views and drops the fragment reference. It may be called once.
 */
package cn.yc.onepro.module.homeTrans.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.onepro.R;

public final class TerminalBatchFragment_ViewBinding implements Unbinder {
  private TerminalBatchFragment target;

  private View imgEndIvView;

  private View imgStartIvView;

  private View transSaveBtnView;

  @UiThread
  public TerminalBatchFragment_ViewBinding(final TerminalBatchFragment target, View source) {
    this.target = target;

    View view;
    // The first two ids come from cn.yc.onepro.R, while transSaveBtn below comes from
    // cn.yc.ruika.R. The source view must contain ids from both.
    view = Utils.findRequiredView(source, R.id.imgEndIv, "method 'qrCode'");
    imgEndIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.qrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgStartIv, "method 'qrCodeEnd'");
    imgStartIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.qrCodeEnd();
      }
    });
    // If transSaveBtn is missing, the two image views already have listeners when the exception
    // escapes. No Unbinder reaches the caller to clear them.
    view = Utils.findRequiredView(source, cn.yc.ruika.R.id.transSaveBtn, "method 'save'");
    transSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeat unbind() into an exception at the check above.
    target = null;

    imgEndIvView.setOnClickListener(null);
    imgEndIvView = null;
    imgStartIvView.setOnClickListener(null);
    imgStartIvView = null;
    transSaveBtnView.setOnClickListener(null);
    transSaveBtnView = null;
  }
}
