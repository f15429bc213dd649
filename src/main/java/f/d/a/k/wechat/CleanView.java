package f.d.a.k.wechat;

import android.content.Context;

import app.cache.select.SelectGroup;

import java.util.List;

/**
 * The WeChat clean screen as the presenter drives it.
 */
public interface CleanView extends CleanObserver {

    void startScanning();

    void setPathText(String path);

    void updateSizeValue(String value, String symbol);

    void startCountdown();

    void finishScan();

    void showItems(List<SelectGroup> list);

    void refreshSize();

    Context getContext();

    String getString(int resId);
}
