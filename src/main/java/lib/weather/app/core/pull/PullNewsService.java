package lib.weather.app.core.pull;

import android.view.View;

import cm.lib.core.in.ICMMgr;

/**
 * Holds the news item a pulled "pull_news" alert was opened for, until the city page opens it.
 */
public interface PullNewsService extends ICMMgr {

    interface ClickAction {
        void handleClick(View view);
    }

    ClickAction getClickAction();

    void setClickAction(ClickAction action);
}
