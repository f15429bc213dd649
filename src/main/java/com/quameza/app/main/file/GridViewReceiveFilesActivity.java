package com.quameza.app.main.file;

import com.quameza.app.R;

import app.lib.scan.FileDataManager;

/**
 * Received WeChat files: the chat-audio grid over the scan's received files, with the file icon and
 * no audio notice on a tap.
 */
public class GridViewReceiveFilesActivity extends GridViewChatVoiceActivity {

    @Override
    public void init() {
        super.init();
        tvBarTitle.setText(getResources().getString(R.string.received_file));
    }

    @Override
    public void loadFiles(FileDataManager.ScanResult result) {
        totalSize = result == null ? 0 : result.getReceivedFileSize();
        files = result == null ? null : result.getReceivedFiles();
    }

    @Override
    public int getItemIcon() {
        return R.drawable.icon_wenjian;
    }

    @Override
    public void onItemClick() {
    }
}
