package app.scan;

import app.clean.item.process.ProcessNode;

public interface AppScanListener {

    void onAppFound(ProcessNode node);

    void onScanComplete();

    void onDetailsLoaded(ProcessNode node);

    void onDetailsComplete();
}
