package cn.yc.onepro.module.upgrade.mvp;

import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.yc.onepro.bean.UpgradeBean;

import java.util.HashMap;

/**
 * Contract between the upgrade dialog and its presenter: the version check reports through the
 * generic refresh callbacks.
 */
public interface UpgradeContacts {
    interface IView extends BaseMvp.BaseView<UpgradeBean> {
    }

    abstract class AbPresent extends BaseMvp.RxPresenter<IView> {
        public abstract void checkUpgrade(HashMap<String, String> map);
    }
}
