/*
 * Checks a server for a newer app build, downloads the APK and hands it to the system installer.
 * checkUpdate POSTs the current version code, maps the JSON reply onto a StepConfig with Gson and
 * passes valid steps with flags 1 or 2 to registered UpdateListeners. A manual check otherwise
 * shows a toast. download runs downloadApk on a pool thread, which writes a temporary file,
 * renames it and posts installIntent to the main thread. isCheckUpdateApp and
 * updateCheckUpdateTime share one date string in default preferences, letting callers limit checks
 * to once a day.
 */
package app.update.impl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMHttp;
import cm.lib.core.in.ICMHttpListener;
import cm.lib.core.in.ICMHttpResult;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsApp;
import cm.lib.utils.UtilsEncrypt;
import cm.lib.utils.UtilsFile;
import cm.lib.utils.UtilsNetwork;
import cm.logic.utils.ToastUtils;

import com.google.gson.Gson;

import app.automation.StepConfig;
import f.d.a.k.AppContext;
import app.update.api.UpdateApi;
import app.update.api.UpdateListener;
import app.tools.DateUtils2;
import app.tools.DebugLog;
import app.tools.HttpResultParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateManager extends CMObserver<UpdateListener> implements UpdateApi {

    /**
     * Default shared preferences of the application, read in the constructor; they hold the last
     * check date under UPDATE_VERSION_KEY.
     */
    public final SharedPreferences prefs;
    public ICMHttp httpClient = CMLibFactory.getInstance().createInstance(ICMHttp.class);
    /**
     * Used as a folder name in the download path root/download_file_path/apks, not as a preference
     * key.
     */
    public static final String DOWNLOAD_DIR_KEY = "download_file_path";

    public UpdateManager() {
        prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication());
    }

    /**
     * An update is valid only when the object is non-null and package name, action, data URI and
     * extra data are all non-empty; a single empty field rejects it.
     */
    private boolean isValidUpdate(StepConfig data) {
        return data != null && !TextUtils.isEmpty(data.getPackageName())
                && !TextUtils.isEmpty(data.getAction()) && !TextUtils.isEmpty(data.getDataUri())
                && !TextUtils.isEmpty(data.getExtraData());
    }

    @Override
    public void checkUpdate(int type) {
        // The server receives the version code as a string, e.g. version code 42 is sent as
        // versioncode=42.
        Map<String, String> params = new HashMap<>();
        String appVersion = String.valueOf(UtilsApp.getMyAppVersionCode(AppContext.getApplication()));
        params.put("versioncode", appVersion);
        String url = UtilsNetwork.getURL("/api/v7/upgrade/com.quameza.app");
        httpClient.requestToBufferByPostAsync(url, params, null, null, new ICMHttpListener() {
            @Override
            public void onRequestToBufferByPostAsyncComplete(String url, Map<String, String> map, Object tag, ICMHttpResult result) {
                super.onRequestToBufferByPostAsyncComplete(url, map, tag, result);
                // Any exception from parsing or Gson lands in the catch below, which shows the
                // failure toast only for manual checks.
                try {
                    JSONObject json = HttpResultParser.parseJson(result);
                    DebugLog.logInfo(UpdateManager.class.getSimpleName(), "checkUpdate result=" + (json == null ? "" : json.toString()) + ",code=" + (result == null ? "null" : result.getResponseCode()));
                    // A reply without a success code ends the check silently, even for a manual
                    // check.
                    if (HttpResultParser.isSuccessCode(json)) {
                        StepConfig step = new Gson().fromJson(json.toString(), StepConfig.class);
                        if (step == null) {
                            if (type == UpdateApi.TYPE_MANUAL) {
                                ToastUtils.show("已经是最新版本");
                            }
                        } else {
                            if (isValidUpdate(step)) {
                                // Only flags 1 and 2 reach listeners, together with the original
                                // type; any other flag, e.g. 0, counts as no update.
                                if (step.getFlags() == 1 || step.getFlags() == 2) {
                                    notifyListener(listener -> listener.onResult(step, type));
                                } else if (type == UpdateApi.TYPE_MANUAL) {
                                    ToastUtils.show("已经是最新版本");
                                }
                            } else {
                                if (type == UpdateApi.TYPE_MANUAL) {
                                    ToastUtils.show("已经是最新版本");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (type == UpdateApi.TYPE_MANUAL) {
                        ToastUtils.show("更新失败，请稍后再试");
                    }
                }
            }
        });
    }

    @Override
    public void download(String url, ProgressListener callback) {
        // Runs on a pool thread so the network and file work stay off the caller's thread; the
        // progress callback is therefore invoked from that worker.
        CMLibFactory.getInstance().createInstance(ICMThreadPool.class).run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                downloadApk(url, callback);
            }
        });
    }

    /**
     * 缓存的检查日期为空或与当前日期不同时返回true，表示需要检查更新
     */
    @Override
    public boolean isCheckUpdateApp() {
        if (prefs == null)
            return false;
        try {
            // Dates are compared as formatted strings: a stored value equal to today's
            // DateUtils2.formatDate output means a check already ran today, giving false, and
            // anything else gives true.
            String cacheDate = prefs.getString(UPDATE_VERSION_KEY, "");
            if (TextUtils.isEmpty(cacheDate))
                return true;
            String currentDate = DateUtils2.formatDate(System.currentTimeMillis());
            return !TextUtils.equals(cacheDate, currentDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure while reading or formatting returns false, so an error suppresses the check
        // rather than forcing one.
        return false;
    }

    @Override
    public void updateCheckUpdateTime() {
        if (prefs == null)
            return;
        try {
            String currentDate = DateUtils2.formatDate(System.currentTimeMillis());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later isCheckUpdateApp the same day sees the new date.
            prefs.edit().putString(UPDATE_VERSION_KEY, currentDate).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadApk(String url, ProgressListener callback) {
        // An empty URL returns with no toast and no install.
        if (TextUtils.isEmpty(url))
            return;

        String downloaded_folder = "/apks";
        // From Android 7 the installer reads through FileProvider, so the APK stays in the app's
        // own files, where no other app can place a file under the expected name.
        File root = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? AppContext.getApplication().getFilesDir()
                : Environment.getExternalStorageDirectory();
        if (!UtilsFile.isExists(root.getPath() + "/" + DOWNLOAD_DIR_KEY + downloaded_folder))
            UtilsFile.createDirectory(root.getPath() + "/" + DOWNLOAD_DIR_KEY, downloaded_folder);

        String fileName = url;
        // The name is encryptByMD5 of the URL plus .apk, so a repeated URL points at the same
        // file.
        fileName = UtilsEncrypt.encryptByMD5(fileName) + ".apk";
        File file = new File(root.getPath() + "/" + DOWNLOAD_DIR_KEY + downloaded_folder + "/", fileName);
        // Within this method the final name is written only by the rename below after a complete
        // download, so an existing file is installed without fetching again.
        if (file.exists()) {
            // 如果文件存在，则直接调用安装流程
            installIntent(file.getAbsolutePath());
            return;
        }
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        // Bytes go to a .tmp sibling that is renamed at the end, so an interrupted download never
        // leaves a partial file under the name checked above.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            URL url_ = new URL(url);
            conn = (HttpURLConnection) url_.openConnection();
            // Connect and read each time out after 20 seconds; a timeout surfaces as an exception
            // and takes the failure path.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            int code = conn.getResponseCode();
            if (code == 200) {
                // getContentLength returns -1 when the server sends no length; then no progress is
                // reported and the completeness check below is skipped.
                int fileLength = conn.getContentLength();
                if (file.exists()) {
                    if (fileLength == file.length()) {
                        installIntent(file.getAbsolutePath());
                    } else {
                        file.delete();
                    }
                }
                tmp.createNewFile();
                is = conn.getInputStream();
                fos = new FileOutputStream(tmp, false);
                byte[] buffer = new byte[4096];
                int length;
                int total = 0;
                while ((length = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                    total += length;
                    // Progress is the fraction of bytes received so far, e.g. 2048 of 8192 bytes
                    // gives 0.25.
                    float progress = total * 1.0f / fileLength;
                    if (callback != null && fileLength > 0) {
                        callback.updateProgress(progress);
                    }
                }
                // A body of the wrong size, e.g. 6000 of 8192 bytes, goes through the catch below,
                // which deletes the .tmp.
                if (fileLength > 0 && total != fileLength) {
                    throw new IOException("incomplete download");
                }
            } else {
                notifyDownloadFailed();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The partial .tmp is removed so the next attempt starts over, then the failure toast
            // is posted.
            tmp.delete();
            notifyDownloadFailed();
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If the rename fails, the .tmp is deleted and the failure is reported, so no install
        // starts on a file that is not in place.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            notifyDownloadFailed();
            return;
        }
        installIntent(file.getAbsolutePath());
    }

    private void notifyDownloadFailed() {
        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show("更新失败，请稍后再试"));
    }

    private void installIntent(String path) {
        Handler mMainHandler = new Handler(Looper.getMainLooper());
        mMainHandler.post(() -> {
            Context context = AppContext.getApplication();
            if (null == context)
                return;
            File file = new File(path);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // On Android 7 and later a file URI handed to another app is rejected with
            // FileUriExposedException, so a FileProvider content URI with a read grant is used;
            // the authority must match a declared FileProvider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.quameza.app.provider", file);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(installIntent);
            // One second after launching the installer, the whole process ends with
            // System.exit(0), taking any other work in the app down with it.
            mMainHandler.postDelayed(() -> {
                System.exit(0);
            }, 1000);
        });
    }

    /**
     * Receives download progress as a fraction of the content length, only when that length is
     * known, on the download thread.
     */
    public interface ProgressListener {
        void updateProgress(float progress);
    }
}
