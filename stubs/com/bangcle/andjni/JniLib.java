/*
 * Stand-in for the packer's native runtime com.bangcle.andjni.JniLib, which held the bodies of
 * the methods that call it. Those bodies stay hidden: nothing here decodes or looks up the
 * numbers that the callers pass. A call runs the method that the calling method overrides,
 * where a superclass holds one (so super.onCreate and the like still run), and otherwise does
 * nothing and returns null, false or 0.
 */
package com.bangcle.andjni;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public final class JniLib {
    private static final StackWalker WALKER =
            StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private JniLib() {
    }

    public static void cV(Object... args) {
        callSuper(args);
    }

    public static boolean cZ(Object... args) {
        Object result = callSuper(args);
        return result instanceof Boolean && (Boolean) result;
    }

    public static int cI(Object... args) {
        Object result = callSuper(args);
        return result instanceof Number ? ((Number) result).intValue() : 0;
    }

    public static Object cL(Object... args) {
        return callSuper(args);
    }

    private static Object callSuper(Object[] args) {
        StackWalker.StackFrame caller = WALKER.walk(frames -> frames
                .filter(f -> f.getDeclaringClass() != JniLib.class)
                .findFirst().orElse(null));
        if (caller == null || args.length < 2 || caller.getMethodName().startsWith("<")) {
            return null;
        }
        Class<?> own = caller.getDeclaringClass();
        MethodType type = caller.getMethodType();
        Object self = args[0];
        if (!own.isInstance(self) || type.parameterCount() != args.length - 2) {
            return null;
        }
        Method overridden = find(own.getSuperclass(), caller.getMethodName(), type.parameterArray());
        if (overridden == null) {
            return null;
        }
        try {
            MethodHandle handle = MethodHandles.privateLookupIn(own, MethodHandles.lookup())
                    .findSpecial(overridden.getDeclaringClass(), overridden.getName(), type, own);
            Object[] all = Arrays.copyOf(args, args.length - 1);
            return handle.invokeWithArguments(all);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    private static Method find(Class<?> type, String name, Class<?>[] params) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, params);
                int mod = m.getModifiers();
                if (Modifier.isPrivate(mod) || Modifier.isStatic(mod) || Modifier.isAbstract(mod)) {
                    return null;
                }
                return m;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return null;
    }
}
