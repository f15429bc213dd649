package app.tools;

import app.cache.bean.FileBean;

import java.util.Collections;
import java.util.List;

/**
 * 照片回收站记录: 删除前备份的图片, deleteDate 为删除当天零点
 */
public class ImageDbHelper {

    public static long insert(FileBean bean) {
        return DbHelper.insertOne(bean);
    }

    public static int delete(FileBean bean) {
        return DbHelper.removeAll(Collections.singletonList(bean));
    }

    public static List<FileBean> queryByDate(long date) {
        return DbHelper.queryEquals(FileBean.class, "deleteDate", new Object[]{date});
    }
}
