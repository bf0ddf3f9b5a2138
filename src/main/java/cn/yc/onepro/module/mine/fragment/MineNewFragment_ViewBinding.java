/*
 * Connects MineNewFragment to its layout: five header views are looked up and stored in the
 * fragment's fields, then twelve clickable views each get a debounced listener that calls one
 * fragment method. The clickable views are kept in this binder's fields only so that unbind can
 * detach their listeners later. The caller passes in the source view, so the lookups search only
 * that tree. After unbind, target is null and the binder cannot be used again.
 */
package cn.yc.onepro.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renneno.sbaselib.widget.tablayout.MsgView;
import cn.yc.onepro.R;

/**
 * Binds the header views of MineNewFragment and routes its settings icon, profile header and menu
 * rows to their handlers.
 */
public final class MineNewFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind, which uses it as the already-cleared check.
   */
  private MineNewFragment target;

  /**
   * The fields from here to aboutLayoutView exist only so that unbind can reach the views whose
   * listeners it must clear.
   */
  private View ivSetView;

  private View mineUserViewView;

  private View codeLayoutView;

  private View accountLayoutView;

  private View bankLayoutView;

  private View loadLayoutView;

  private View propertyLayoutView;

  private View rewardLayoutView;

  private View msgLayoutView;

  private View fwLayoutView;

  private View schoolLayoutView;

  private View aboutLayoutView;

  /**
   * Every view must exist in source; a missing id or a wrong type throws here at construction,
   * naming the member from the quoted text.
   */
  @UiThread
  public MineNewFragment_ViewBinding(final MineNewFragment target, View source) {
    this.target = target;

    View view;
    // msgTv is a MsgView from the tab-layout widgets, not a TextView, and the type check enforces
    // that.
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msgTv, "field 'msgTv'", MsgView.class);
    target.mineIconIv = Utils.findRequiredViewAsType(source, R.id.mineIconIv, "field 'mineIconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.waitTv = Utils.findRequiredViewAsType(source, R.id.waitTv, "field 'waitTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onSet'");
    ivSetView = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs the re-enable it posts, so a quick double tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSet();
      }
    });
    // The header area mineUserView calls person, a method without the on prefix.
    view = Utils.findRequiredView(source, R.id.mineUserView, "method 'person'");
    mineUserViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.person();
      }
    });
    view = Utils.findRequiredView(source, R.id.codeLayout, "method 'onCode'");
    codeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCode();
      }
    });
    // Several ids and method names differ: accountLayout calls onAccountYue, bankLayout calls
    // onBanck, propertyLayout calls onRate, rewardLayout calls onAward and fwLayout calls
    // onService. Renaming a fragment method means changing the string and the call here as well.
    view = Utils.findRequiredView(source, R.id.accountLayout, "method 'onAccountYue'");
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountYue();
      }
    });
    view = Utils.findRequiredView(source, R.id.bankLayout, "method 'onBanck'");
    bankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBanck();
      }
    });
    view = Utils.findRequiredView(source, R.id.loadLayout, "method 'onLoad'");
    loadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.propertyLayout, "method 'onRate'");
    propertyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rewardLayout, "method 'onAward'");
    rewardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAward();
      }
    });
    view = Utils.findRequiredView(source, R.id.msgLayout, "method 'onMsg'");
    msgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.fwLayout, "method 'onService'");
    fwLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onService();
      }
    });
    view = Utils.findRequiredView(source, R.id.schoolLayout, "method 'onSchool'");
    schoolLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutLayout, "method 'onAbout'");
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
  }

  @Override
  public void unbind() {
    MineNewFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The header fields are nulled so the fragment holds no views after unbind.
    target.msgTv = null;
    target.mineIconIv = null;
    target.nameTv = null;
    target.waitTv = null;
    target.phoneTv = null;

    // Each anonymous listener captured the fragment, so removing it from its view releases that
    // reference along with the view field.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    mineUserViewView.setOnClickListener(null);
    mineUserViewView = null;
    codeLayoutView.setOnClickListener(null);
    codeLayoutView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
    bankLayoutView.setOnClickListener(null);
    bankLayoutView = null;
    loadLayoutView.setOnClickListener(null);
    loadLayoutView = null;
    propertyLayoutView.setOnClickListener(null);
    propertyLayoutView = null;
    rewardLayoutView.setOnClickListener(null);
    rewardLayoutView = null;
    msgLayoutView.setOnClickListener(null);
    msgLayoutView = null;
    fwLayoutView.setOnClickListener(null);
    fwLayoutView = null;
    schoolLayoutView.setOnClickListener(null);
    schoolLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
  }
}
