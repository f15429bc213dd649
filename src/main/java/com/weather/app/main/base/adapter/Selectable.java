package com.weather.app.main.base.adapter;

/**
 * 可操作是否被选中的数据模型接口
 */
public interface Selectable {

    /**
     * 判断数据对象是否被选中 通过该接口 列表的条目当发生点击的时候
     * 则可自行判断当前数据的选中状态
     *
     * @return 选中状态
     */
    boolean isSelected();

    /**
     * 设置是否选中的属性 当用户点击条目的时候
     * 通过此方法修改对应数据实体的选中状态
     *
     * @param selected 选中状态
     */
    void setSelected(boolean selected);
}
