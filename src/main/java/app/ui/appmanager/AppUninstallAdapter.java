/*
 * Binds a list of AppActions to uninstall rows that show an icon, a name and a size, with a
 * spinner in place of the size while it is -1. The uninstall button asks the item to uninstall
 * through the stored context and logs a click. A row tap opens a detail dialog with the icon,
 * name, formatted size, package, version name and first-install time. replaceData swaps the list
 * contents in place and leaves any redraw to the caller.
 */
package app.ui.appmanager;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cm.lib.utils.UtilsApp;

import com.quameza.app.R;
import com.quameza.app.main.appmanager.AppDetailDialog;

import app.clean.item.AppActions;
import f.d.a.k.AppContext;
import app.report.AppManagerLogger;
import app.tools.DateFormatter;
import app.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用卸载列表适配器。
 */

public class AppUninstallAdapter extends RecyclerView.Adapter<AppUninstallAdapter.AppViewHolder> {
    /**
     * The constructor replaces this initial list with its argument, which may be null;
     * onBindViewHolder and getItemCount check for null.
     */
    public List<AppActions> appList = new ArrayList<>();
    /**
     * Used for uninstalling, for building the detail dialog and for the install-time lookup.
     */
    public Context context;

    public AppUninstallAdapter(List<AppActions> items, Context context) {
        this.appList = items;
        this.context = context;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_app_uninstall, viewGroup, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder appViewHolder, int i) {
        // Checks for a null list and a null entry; a null entry leaves the recycled row showing
        // its previous app.
        if (appList != null && appList.size() > 0 && appList.get(i) != null) {
            final AppActions app = appList.get(i);
            appViewHolder.iconView.setImageDrawable(app.getIcon());
            appViewHolder.nameView.setText(StringUtils.format(
                    app.getAppName(AppContext.getApplication())));
            appViewHolder.uninstallView.setOnClickListener(v -> {
                app.uninstall(context);
                AppManagerLogger.logUninstall("click");
            });
            appViewHolder.itemView.setOnClickListener(v -> {
                new AppDetailDialog(context).showAppDetail(
                        app.getIcon(),
                        app.getAppName(AppContext.getApplication()),
                        Formatter.formatFileSize(AppContext.getApplication(), app.getSize()),
                        app.getPackageName(),
                        UtilsApp.getAppVersionName(AppContext.getApplication(), app.getPackageName()),
                        DateFormatter.formatTimestamp(app.getFirstInstallTime(context)));
            });

            /*大小未知（-1）时显示进度条*/
            if (app.getSize() == -1) {
                appViewHolder.progressBar.setVisibility(View.VISIBLE);
                appViewHolder.sizeView.setVisibility(View.GONE);
            } else {
                // Both branches set the visibility of both views, so a recycled row that moves
                // from unknown to known size hides its spinner.
                appViewHolder.sizeView.setText(
                        Formatter.formatFileSize(appViewHolder.nameView.getContext(), app.getSize()));
                appViewHolder.sizeView.setVisibility(View.VISIBLE);
                appViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return appList != null ? appList.size() : 0;
    }

    public void replaceData(List<AppActions> applist) {
        if (applist != null) {
            // Passing the adapter's own list empties it, because clear runs before the copy; a
            // null argument leaves the rows unchanged.
            appList.clear();
            appList.addAll(applist);
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView uninstallView;
        public TextView sizeView;
        public ProgressBar progressBar;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.app_name);
            uninstallView = itemView.findViewById(R.id.tv_uninstall);
            sizeView = itemView.findViewById(R.id.app_size);
            iconView = itemView.findViewById(R.id.app_icon);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
