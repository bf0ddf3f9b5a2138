package cn.renneno.sbaselib.widget.title;

/**
 * LoadingPage 的显示状态
 */
public enum LoadingStatus {
    /**
     * 加载中（动图）
     */
    STATUS_LOADING,
    /**
     * 加载中（页面发起请求时）
     */
    STATUS_LOADING_EMPTY,
    /**
     * 无数据
     */
    STATUS_EMPTY,
    /**
     * 无数据，带跳转按钮
     */
    STATUS_EMPTY_JUMP,
    /**
     * 自定义空页面
     */
    STATUS_EMPTY_SELF,
    /**
     * 加载失败
     */
    STATUS_ERROR,
    /**
     * 隐藏
     */
    STATUS_NONE
}
