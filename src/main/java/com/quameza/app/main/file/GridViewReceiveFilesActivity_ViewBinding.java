package com.quameza.app.main.file;

import android.view.View;

import androidx.annotation.UiThread;

public class GridViewReceiveFilesActivity_ViewBinding extends GridViewChatVoiceActivity_ViewBinding {

  @UiThread
  public GridViewReceiveFilesActivity_ViewBinding(GridViewReceiveFilesActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GridViewReceiveFilesActivity_ViewBinding(GridViewReceiveFilesActivity activity, View source) {
    super(activity, source);
  }
}
