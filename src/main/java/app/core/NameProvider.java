/*
 * Single-method contract for any type that reports a name as a String.
 */
package app.core;

public interface NameProvider {

    /**
     * 获取名称
     */
    String getName();

}
