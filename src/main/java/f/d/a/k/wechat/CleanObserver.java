package f.d.a.k.wechat;

/**
 * Listener of the WeChat clean presenter.
 */
public interface CleanObserver {

    void onEmpty();

    void onSizeUpdate(long size);
}
