/*
 * Replaces the process's cached IActivityManager with a dynamic proxy that forwards every call to
 * the real instance. installHook reads the static IActivityManagerSingleton field of
 * ActivityManager through reflection, takes the mInstance field declared on that object's
 * superclass, wraps the value in ActivityManagerProxy and writes the proxy back. Any Exception or
 * Error along the way is swallowed. Calls that go through the proxy return or throw what the real
 * call would.
 */
package app.core;

import android.app.ActivityManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

//hook ActivityManager
public class ActivityManagerHook {
    public static final String tag = "HookActivityManager";


    public void installHook() {
        try {
            //iamSub表示ActivityManager的singleton
            Field iamSub = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            iamSub.setAccessible(true);
            Object iamSubClass = iamSub.get(null);
            // mInstance is declared on the superclass of the singleton object's class, so the
            // field lookup goes one level up.
            Class<?> singleton = iamSubClass.getClass().getSuperclass();
            //iam为Singleton里的成员mInstance
            Field iam = singleton.getDeclaredField("mInstance");
            iam.setAccessible(true);
            //获取IActivityManager的实例对象
            Object iamInstance = iam.get(iamSubClass);

            // The interface is loaded by name because android.app.IActivityManager is hidden from
            // the public SDK; the proxy implements only this one interface.
            Class<?> iamClass = Class.forName("android.app.IActivityManager");
            Class<?>[] interfaces = new Class<?>[]{iamClass};
            ActivityManagerProxy handler = new ActivityManagerProxy(iamInstance);
            Object iamProxy = Proxy.newProxyInstance(iamClass.getClassLoader(),
                    interfaces,
                    handler);

            // This write comes last, so the proxy is installed only after every reflective step
            // has succeeded; a failure earlier leaves the original instance in place.
            iam.set(iamSubClass, iamProxy);
        } catch (Exception | Error e) {
        }
    }

    /**
     * An inner, non-static class, so each handler holds a reference to the enclosing hook as well
     * as to target.
     */
    public class ActivityManagerProxy implements InvocationHandler {

        public Object target;

        public ActivityManagerProxy(Object iam) {
            target = iam;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object result = null;
            try {
                // Errors from the real call arrive wrapped as InvocationTargetException and are
                // unwrapped and passed on to the caller below.
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause() != null ? e.getCause() : e;
            }
            return result;
        }
    }

}
