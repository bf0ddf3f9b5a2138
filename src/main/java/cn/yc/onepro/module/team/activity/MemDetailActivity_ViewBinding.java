/*
 * Binds fourteen views of MemDetailActivity into its fields, from the avatar image to the
 * scrolling contentView, and routes seven tap areas to the activity's handlers through debounced
 * listeners. Ids come from two R classes: eight detail rows name cn.yc.onepro.R in full, the rest
 * use the imported cn.yc.ruika.R. The seven View fields exist only so unbind can detach each
 * listener after the activity's own fields are nulled.
 */
package cn.yc.onepro.module.team.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yc.ruika.R;

/**
 * Binds the member header and detail rows of MemDetailActivity and its action clicks.
 */
public final class MemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here makes the next unbind throw.
   */
  private MemDetailActivity target;

  /**
   * Holds mem_user's view so unbind can remove its listener; the six fields after it do the same
   * for their tap areas.
   */
  private View viewMemUser;

  private View viewMemRate;

  private View viewMemDeal;

  private View viewMemMsg;

  private View viewAcDetailTv;

  private View viewTeamBindTv;

  private View viewMemPhone;

  @UiThread
  public MemDetailActivity_ViewBinding(MemDetailActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemDetailActivity_ViewBinding(final MemDetailActivity target, View source) {
    this.target = target;

    View view;
    // memIv is bound as an ImageView; a view of another type under that id fails the cast with the
    // field named in the error.
    target.memIv = Utils.findRequiredViewAsType(source, R.id.memIv, "field 'memIv'", ImageView.class);
    target.agentUserNameTv = Utils.findRequiredViewAsType(source, R.id.agentUserNameTv, "field 'agentUserNameTv'", TextView.class);
    target.agentPhoneTv = Utils.findRequiredViewAsType(source, R.id.agentPhoneTv, "field 'agentPhoneTv'", TextView.class);
    // memPostIv is declared here as a TextView, so the layout must hold a TextView under
    // R.id.memPostIv.
    target.memPostIv = Utils.findRequiredViewAsType(source, R.id.memPostIv, "field 'memPostIv'", TextView.class);
    // From here to memIsActiveTv the ids are taken from cn.yc.onepro.R by full name, while the
    // lines before and after use the imported R.
    target.memBrandValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.memBrandValueTv, "field 'memBrandValueTv'", TextView.class);
    target.memSnValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.memSnValueTv, "field 'memSnValueTv'", TextView.class);
    target.memNumberValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.memNumberValueTv, "field 'memNumberValueTv'", TextView.class);
    target.memNameValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.memNameValueTv, "field 'memNameValueTv'", TextView.class);
    target.memTerminalNumValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.memTerminalNumValueTv, "field 'memTerminalNumValueTv'", TextView.class);
    target.memActiveValueTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.memActiveValueTv, "field 'memActiveValueTv'", TextView.class);
    target.memActiveTimeTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.memActiveTimeTv, "field 'memActiveTimeTv'", TextView.class);
    target.memIsActiveTv = Utils.findRequiredViewAsType(source, cn.yc.onepro.R.id.memIsActiveTv, "field 'memIsActiveTv'", TextView.class);
    // Back on the imported R for the month trade value and the content view.
    target.memMonthDealValueTv = Utils.findRequiredViewAsType(source, R.id.memMonthDealValueTv, "field 'memMonthDealValueTv'", TextView.class);
    // contentView is a ScrollView; any other type under that id fails here.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ScrollView.class);
    // Each of the seven tap areas goes through a debounced listener, so repeated quick taps call
    // the handler once.
    view = Utils.findRequiredView(source, R.id.mem_user, "method 'onUser'");
    viewMemUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_rate, "method 'onRate'");
    viewMemRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_deal, "method 'monthDeal'");
    viewMemDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthDeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_msg, "method 'sendMsg'");
    viewMemMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.acDetailTv, "method 'onAcDetail'");
    viewAcDetailTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.teamBindTv, "method 'onBindMem'");
    viewTeamBindTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindMem();
      }
    });
    // The last tap area calls callPhone; its view is kept in viewMemPhone like the others.
    view = Utils.findRequiredView(source, R.id.mem_phone, "method 'callPhone'");
    viewMemPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
  }

  @Override
  public void unbind() {
    MemDetailActivity target = this.target;
    // Throws on a second unbind; the local copy lets the fields below be cleared after this.target
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields bound in the constructor are nulled, in the same order.
    target.memIv = null;
    target.agentUserNameTv = null;
    target.agentPhoneTv = null;
    target.memPostIv = null;
    target.memBrandValueTv = null;
    target.memSnValueTv = null;
    target.memNumberValueTv = null;
    target.memNameValueTv = null;
    target.memTerminalNumValueTv = null;
    target.memActiveValueTv = null;
    target.memActiveTimeTv = null;
    target.memIsActiveTv = null;
    target.memMonthDealValueTv = null;
    target.contentView = null;

    // Listeners are detached before the references go, so the views stop holding the activity.
    viewMemUser.setOnClickListener(null);
    viewMemUser = null;
    viewMemRate.setOnClickListener(null);
    viewMemRate = null;
    viewMemDeal.setOnClickListener(null);
    viewMemDeal = null;
    viewMemMsg.setOnClickListener(null);
    viewMemMsg = null;
    viewAcDetailTv.setOnClickListener(null);
    viewAcDetailTv = null;
    viewTeamBindTv.setOnClickListener(null);
    viewTeamBindTv = null;
    viewMemPhone.setOnClickListener(null);
    viewMemPhone = null;
  }
}
