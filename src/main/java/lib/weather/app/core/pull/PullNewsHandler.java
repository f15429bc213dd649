package lib.weather.app.core.pull;

public class PullNewsHandler implements PullNewsService {

    private ClickAction clickAction;

    @Override
    public ClickAction getClickAction() {
        return clickAction;
    }

    @Override
    public void setClickAction(ClickAction action) {
        clickAction = action;
    }
}
