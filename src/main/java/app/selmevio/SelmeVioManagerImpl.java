/*
 * Finds three kinds of removable files through the MediaStore files table: APK files, files of at
 * least MIN_FILE_SIZE bytes, and log files grouped by modification age. Each finder runs its query
 * synchronously and keeps only rows whose file still exists on disk. On a null cursor or an
 * exception, a finder returns an empty or partial list instead of throwing. startScan runs the
 * three finders in the order apk, large, log on a pool thread, posts each list as a message whose
 * what is the matching TYPE_ constant, and turns each message into an onResult call.
 */
package app.selmevio;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsApp;
import cm.lib.utils.UtilsFile;

import com.quameza.app.R;

import f.d.a.k.AppContext;
import app.clean.item2.CleanItem;
import app.clean.item.apk.ApkFileItem;
import app.clean.item.apk.ApkFileItemNoIcon;
import app.clean.item.apk.MultiFileItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelmeVioManagerImpl extends CMObserver<SelmeVioManager.SelmeVioListener> implements SelmeVioManager {

    public static final String TAG = "SelmeVioManagerImpl";
    /**
     * True from startScan until the scan task's onComplete.
     */
    public boolean scanning = false;
    /**
     * Set by cancel and reset by startScan. The scan task checks it only between finder stages, so
     * a query already running still finishes and its list is still posted.
     */
    public boolean cancelled = false;

    /**
     * Adds the paths and sizes of all existing files in the cursor to one group and closes the
     * cursor, so deleting the group deletes every one of them.
     */
    private void fillEntry(MultiFileItem cur, Cursor cursor) {
        if (cur == null || cursor == null) {
            return;
        }
        String path;
        // Rows whose file is missing on disk are skipped, so their sizes stay out of the group
        // total. Sizes of kept rows accumulate onto whatever size the group already had.
        while (cursor.moveToNext()) {
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            if (!UtilsFile.isExists(path)) {
                continue;
            }
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
            cur.setPath(path);
            cur.setSize(cur.getSize() + size);
        }
        // The cursor is closed here, so the caller must not use it again; a null cursor returns
        // earlier with nothing added.
        cursor.close();
    }

    /**
     * Returns one entry per existing file whose MediaStore size is at least MIN_FILE_SIZE,
     * smallest first because of the ascending order, with the threshold bound as a text argument.
     * Each entry is labeled with the file name and given whatever package name the APK lookup
     * returns for that path. Any exception ends the walk and returns the entries built so far.
     */
    @Override
    public List<CleanItem> findLargeFiles() {
        List<CleanItem> list = new ArrayList<>();
        ApkFileItemNoIcon item;
        try {
            Context context = AppContext.getApplication();
            ContentResolver cr = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            String[] projection = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.TITLE};
            String filter = MediaStore.Files.FileColumns.SIZE + " >= ?";
            String order = MediaStore.MediaColumns.SIZE + " asc";
            // A null cursor yields an empty list.
            Cursor cursor = cr.query(uri, projection, filter, new String[]{MIN_FILE_SIZE +""}, order);
            if (cursor == null) {
                return list;
            }
            String path, packageName;
            long size;
            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                packageName =  UtilsApp.getApkFilePackageName(context, path);
                if (!UtilsFile.isExists(path)) {
                    continue;
                }
                size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                item = new ApkFileItemNoIcon();
                item.setPackageName(packageName);
                item.setPath(path);
                item.setLabel(UtilsFile.getName(path));
                item.setSize(size);
                list.add(item);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Returns one entry per existing file whose path matches the .apk LIKE pattern, smallest
     * first. Each is labeled with the name the APK lookup reads from that file rather than the
     * file name. Any exception returns the entries collected before it.
     */
    @Override
    public List<CleanItem> findApkFiles() {
        List<CleanItem> list = new ArrayList<>();
        ApkFileItem item;
        try {
            Context context = AppContext.getApplication();
            ContentResolver cr = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            String[] projection = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.TITLE};
            String filter = MediaStore.Files.FileColumns.DATA + " LIKE '%.apk'";
            String order = MediaStore.MediaColumns.SIZE + " asc";
            Cursor cursor = cr.query(uri, projection, filter, null, order);
            if (cursor == null) {
                return list;
            }
            String path, packageName;
            long size;
            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                packageName = UtilsApp.getApkFilePackageName(context, path);
                if (!UtilsFile.isExists(path)) {
                    continue;
                }
                size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                item = new ApkFileItem();
                item.setPackageName(packageName);
                item.setPath(path);
                item.setLabel(UtilsApp.getApkFileName(context, path));
                item.setSize(size);
                list.add(item);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return list;
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    /**
     * Only sets the flag; the scan task notices it at its next stage boundary.
     */
    @Override
    public void cancel() {
        cancelled = true;
    }


    /**
     * Returns three groups in the order today, last seven days, earlier, any of which may be
     * empty; an exception partway returns only the groups added before it. A file counts as a log
     * when its path ends in .log, or contains log and ends in .txt.
     */
    @Override
    public List<CleanItem> findLogFiles() {
        List<CleanItem> list = new ArrayList<>();
        try {
            Context context = AppContext.getApplication();
            ContentResolver cr = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            String[] projection = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.TITLE};
            String order = MediaStore.MediaColumns.DATA + " asc";

            // Setting the time fields to zero moves the calendar to local midnight, so today is
            // the start of the current day in milliseconds.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);//时
            c.set(Calendar.MINUTE, 0);//分
            c.set(Calendar.SECOND, 0);//秒
            c.set(Calendar.MILLISECOND, 0);//毫秒
            long today = c.getTimeInMillis();
            // One day is 86,400,000 ms and seven days are 604,800,000 ms; both products fit in int
            // range.
            long tomorrow = today + 1000 * 60 * 60 * 24;
            long lastWeekTime = today - 1000 * 60 * 60 * 24 * 7;

            Cursor cursor;
            // 今天
            String timeCol = MediaStore.MediaColumns.DATE_MODIFIED;
            String filter = "(" + MediaStore.MediaColumns.DATA + " like '%.log' OR " + MediaStore.MediaColumns.DATA + " like '%log%.txt') AND " + timeCol + " >= ? AND " + timeCol + " < ? ";
            // DATE_MODIFIED holds seconds, so the bounds are divided by 1000. The today group
            // covers [today, tomorrow), so a file dated at or after tomorrow's midnight falls into
            // no group.
            String param = (today / 1000) + "";
            String param2 = (tomorrow / 1000) + "";
            MultiFileItem cur = new MultiFileItem();
            cur.setLabel(context.getString(R.string.title_log_today));
            cursor = cr.query(uri, projection, filter, new String[]{param, param2}, order);
            fillEntry(cur, cursor);
            list.add(cur);

            // 7天
            cur = new MultiFileItem();
            cur.setLabel(context.getString(R.string.title_log_last_7days));
            // Covers [today minus seven days, today), so a file modified exactly seven days before
            // midnight lands here rather than in the earlier group.
            cursor = cr.query(uri, projection, filter, new String[]{(lastWeekTime / 1000) + "", (today) / 1000 + ""}, order);
            fillEntry(cur, cursor);
            list.add(cur);

            // 更早期
            cur = new MultiFileItem();
            cur.setLabel(context.getString(R.string.title_log_earlier));
            // The earlier group keeps only the upper bound and takes everything modified before
            // the seven-day mark.
            filter = "(" + MediaStore.MediaColumns.DATA + " like '%.log' OR " + MediaStore.MediaColumns.DATA + " like '%log%.txt') AND " + timeCol + " < ?";
            cursor = cr.query(uri, projection, filter, new String[]{lastWeekTime / 1000 + ""}, order);
            fillEntry(cur, cursor);
            list.add(cur);
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Returns at once while a scan runs. Otherwise it resets cancelled and creates a fresh pool
     * for this scan.
     */
    @Override
    public void startScan() {
        if (scanning) {
            return;
        }
        scanning = true;
        cancelled = false;
        // Listeners get onScanStart before the pool task is submitted.
        notifyListener(SelmeVioManager.SelmeVioListener::onScanStart);
        ICMThreadPool threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                // Cancellation is checked before each stage, and a stage that has started still
                // posts its list.
                if (cancelled) {
                    return;
                }
                List<CleanItem> list = findApkFiles();
                // Each list is handed to onMessage through the pool instead of being notified from
                // this thread. onMessage forwards the message's what and list to onResult.
                Message message = Message.obtain();
                message.what = TYPE_APK_FILE;
                message.obj = list;
                threadPool.sendMessage(this, message);

                if (cancelled) {
                    return;
                }

                list = findLargeFiles();
                message = Message.obtain();
                message.what = TYPE_LARGE_FILE;
                message.obj = list;
                threadPool.sendMessage(this, message);

                if (cancelled) {
                    return;
                }

                list = findLogFiles();
                message = Message.obtain();
                message.what = TYPE_LOG_FILE;
                message.obj = list;
                threadPool.sendMessage(this, message);
            }

            @Override
            public void onMessage(Message message) {
                if (message == null) {
                    return;
                }
                List list = (List) message.obj;
                notifyListener(l -> l.onResult(message.what, list));
            }

            @Override
            public void onComplete() {
                // Clearing scanning before notifying lets a listener start a new scan from inside
                // onComplete.
                scanning = false;
                notifyListener(SelmeVioManager.SelmeVioListener::onComplete);
            }
        });
    }
}
