/*
 * Wraps Java reflection: checking that a class exists, creating an instance, calling static or
 * instance methods by name, reading fields up the class hierarchy, and finding a named superclass.
 * Failures are caught and turned into false or null rather than thrown. The static-call overloads
 * all feed into one another: the string-typed overloads pack their arguments into arrays, the
 * array version resolves each type name with Class.forName, and the Class-typed version calls
 * invokMethod with a null target.
 */
package com.sina.sdk.base.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WyxReflectUtils {

    /**
     * 查看类是否存在
     *
     * @param className String
     * @return boolean
     */
    public static boolean classIsExist(String className) {
        boolean exist = true;
        try {
            // Class.forName also runs the class's static initializer, so an initializer failure
            // counts as "not existing".
            Class.forName(className);
        } catch (Throwable e) {
            exist = false;
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * 获取类实例(无参)
     *
     * @param className 类名
     * @return 类实例  exception返回null
     */
    public static Object getClassInstance(String className) {
        Object object = null;
        try {
            Class<?> clazz = Class.forName(className);
            // Needs an accessible no-argument constructor; otherwise the exception is caught and
            // null is returned.
            object = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 反射类方法
     *
     * @param clazzName  类名
     * @param methodName 方法名
     * @param pareTypes  参数类型
     * @param object     参数
     * @return 结果
     */
    public static Object invokeStaticMethod(String clazzName, String methodName, String pareTypes, Object object) {
        // Wraps the single parameter type and argument into one-element arrays for the array
        // overload.
        return invokeStaticMethod(clazzName, methodName, new String[]{pareTypes}, new Object[]{object});
    }

    public static Object invokeStaticMethod(String clazzName, String methodName,
                                            String pareType1, String pareType2, Object object1, Object object2) {
        return invokeStaticMethod(clazzName, methodName, new String[]{pareType1, pareType2}, new Object[]{object1, object2});
    }

    public static Object invokeStaticMethod(String clazzName, String methodName,
                                            String[] pareTypes, Object[] object) {
        try {
            Class objClass = Class.forName(clazzName);
            Class[] pareClasses = new Class[pareTypes.length];
            Object[] pareValues = new Object[object.length];
            for (int i = 0; i < pareTypes.length; i++) {
                // Each entry must be a name that Class.forName can load. Primitive names such as
                // "int" fail, and the call then returns null.
                pareClasses[i] = Class.forName(pareTypes[i]);
                // Loops over pareTypes.length, so an argument array shorter than the type array
                // throws here. That exception is caught, and the call returns null.
                pareValues[i] = object[i];
            }
            return invokeStaticMethod(objClass, methodName, pareClasses, pareValues);
        } catch (Exception e) {
            // 此处不记录异常
        }
        // Null is returned both on failure and when the target method itself returns null or void.
        return null;
    }

    /**
     * 调用静态方法
     *
     * @param objClass   类
     * @param methodName 方法名
     * @param pareTypes  参数类型
     * @param pareValues 参数
     * @return Object 结果
     */
    public static Object invokeStaticMethod(Class<?> objClass, String methodName,
                                            Class<?>[] pareTypes, Object[] pareValues) {
        // A null target object is what makes Method.invoke treat this as a static call.
        return invokMethod(objClass, methodName, pareTypes, pareValues, null);
    }

    public static Object invokMethod(Class<?> objClass, String methodName,
                                     Class<?>[] pareTypes, Object[] pareValues, Object obj) {
        try {
            // getDeclaredMethod only finds methods declared directly on objClass, not inherited
            // ones, but it does include private methods.
            Method method = objClass.getDeclaredMethod(methodName, pareTypes);
            // Allows calling private or package-private methods.
            method.setAccessible(true);
            return method.invoke(obj, pareValues);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // An exception thrown by the invoked method itself arrives wrapped here and is only
            // printed.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取对象某个字段值
     *
     * @param obj     对象
     * @param varName 字段名
     * @return Object
     */
    public static Object getFieldValue(Object obj, String varName) {
        if (obj == null || varName == null) {
            return null;
        }
        Class<?> clazz = obj.getClass();
        // Searches the object's class first, then each superclass, until a field with this name
        // holds a non-null value.
        while (clazz != null) {
            try {
                Field var = clazz.getDeclaredField(varName);
                var.setAccessible(true);
                Object tmp = var.get(obj);
                // A null value is not returned immediately. The search goes on upward, so a
                // same-named field in a superclass can supply the result.
                if (tmp != null) {
                    return tmp;
                }
            } catch (Exception e) {
                // 忽略异常，继续在父类中查找
            } finally {
                // Advancing in finally ensures that both a missing field and a null value move the
                // search one level up.
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 获取类的某个实例的父类
     *
     * @param object     实例
     * @param fatherName 父类名
     * @return Class
     */
    @SuppressWarnings({"unused", "rawtypes"})
    public static Class getFatherClass(Object object, String fatherName) {
        Class result = null;
        try {
            Class clazz = object.getClass();
            // Starts from the direct superclass, so the object's own class never matches. The loop
            // runs all the way to Object.
            while (clazz != null) {
                clazz = clazz.getSuperclass();
                // Compares fully qualified names. Since the loop does not stop on a match, the
                // last matching ancestor is the one returned.
                if (clazz != null && clazz.getName().equals(fatherName)) {
                    result = clazz;
                }
            }
        } catch (Throwable e) {
            // A null object throws on getClass and ends up here, and the method returns null.
            e.printStackTrace();
        }
        return result;
    }
}
