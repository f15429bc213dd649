package orm.enums;

/**
 * 主键的赋值方式
 */
public enum PrimaryKeyMode {
    /** 插入时由数据库自增 */
    AUTO_INCREMENT,
    /** 由对象自己赋值 */
    BY_MYSELF
}
