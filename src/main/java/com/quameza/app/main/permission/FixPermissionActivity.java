package com.quameza.app.main.permission;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

import app.accessibility.feature.AccessFeatureMgr;
import app.accessibility.feature.FeatureListener;
import app.automation.PermissionItem;
import app.ui.base.BaseActivity;
import f.d.a.k.AppContext;

import java.util.List;

/**
 * Lists the permissions the cleaner still lacks; each row opens its settings page. The list is
 * checked again whenever the page comes back.
 */
public class FixPermissionActivity extends BaseActivity {

    public static final String EXTRA_FROM = "from";

    public LinearLayout container;
    public TextView emptyView;
    public AccessFeatureMgr featureMgr;

    public FeatureListener featureListener = new FeatureListener() {
        @Override
        public void onFeaturesLoaded(List<PermissionItem> items) {
            showItems(items);
        }

        @Override
        public void onFeaturesChecked() {
        }
    };

    public static void launch(Context context, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FixPermissionActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fix_permission;
    }

    @Override
    public void init() {
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.blueMain, null));
        MyToolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle(getString(R.string.fix_permission_title));
        container = findViewById(R.id.ll_permission_list);
        emptyView = findViewById(R.id.tv_permission_empty);
        featureMgr = AppContext.getInstance().createInstance(AccessFeatureMgr.class);
        featureMgr.addListener(featureListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        featureMgr.refresh();
    }

    private void showItems(List<PermissionItem> items) {
        container.removeAllViews();
        for (PermissionItem item : items) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_fix_permission, container, false);
            ((TextView) row.findViewById(R.id.tv_permission_title)).setText(item.title);
            ((TextView) row.findViewById(R.id.tv_permission_desc)).setText(item.description);
            row.findViewById(R.id.tv_permission_open).setOnClickListener(item::openSetting);
            container.addView(row);
        }
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        if (featureMgr != null) {
            featureMgr.removeListener(featureListener);
        }
        super.onDestroy();
    }
}
