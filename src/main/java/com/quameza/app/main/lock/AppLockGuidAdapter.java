/*
 * Lists the apps from AppLockApi as rows with an icon, a name, a fixed description and a checkbox,
 * and lets a tap toggle each app's locked state. createViewHolder and getItemLayoutId tell
 * BaseAdapter how to build a row. bindItem fills the row from the AppInfo at that position and
 * installs a click handler. That handler updates the model, the checkbox and AppLockApi together,
 * then notifies onItemClickListener.
 */
package com.quameza.app.main.lock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.UtilsApp;

import com.quameza.app.R;

import f.d.a.k.AppContext;
import app.lock.manage.AppInfo;
import app.lock.manage.AppLockApi;
import app.common.lib.ui.base.adapter.BaseAdapter;
import com.weather.app.main.base.adapter.BaseViewHolder;

public class AppLockGuidAdapter extends BaseAdapter<AppInfo> {

    public class MyViewHolder extends BaseViewHolder {
        @BindView(4063)
        public CheckBox checkbox;
        @BindView(4280)
        public ImageView ivIcon;
        @BindView(6120)
        public TextView tvDes;
        @BindView(6227)
        public TextView tvTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding here runs the MyViewHolder view binding, which fills the four fields before
            // bindItem uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_app_lock_guide;
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i) {
        final MyViewHolder myViewHolder = (MyViewHolder) baseViewHolder;
        final AppInfo model = getItem(i);
        myViewHolder.ivIcon.setImageDrawable(UtilsApp.getAppIcon(myViewHolder.itemView.getContext(), model.getPackageName()));
        myViewHolder.tvTitle.setText(model.getAppName());
        myViewHolder.tvDes.setText("描述");
        // The checkbox mirrors model.isSelected, which the click handler treats as the locked
        // state.
        myViewHolder.checkbox.setChecked(model.isSelected());
        myViewHolder.itemView.setOnClickListener(v -> {
            AppLockApi appLockApi = AppContext.getInstance().createInstance(AppLockApi.class);
            // The model flag, the checkbox and AppLockApi change together so they stay in step.
            // Example: tapping a selected row clears both the flag and the checkbox, then calls
            // unlockApp.
            if (model.isSelected()) {
                model.setSelected(false);
                myViewHolder.checkbox.setChecked(false);
                appLockApi.unlockApp(model);
            } else {
                model.setSelected(true);
                myViewHolder.checkbox.setChecked(true);
                appLockApi.lockApp(model);
            }
            // Reports the position with a null view; the guide activity uses this to refresh its
            // locked count.
            onItemClickListener.onItemClick(i, null);
        });
    }
}
