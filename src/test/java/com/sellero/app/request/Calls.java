/*
 * Records the callbacks of any delegate interface for tests. as() builds a java.lang.reflect.Proxy
 * whose calls all reach invoke, which appends a Call to a list and returns a default value. Tests
 * poll last(name) or any() on the test thread while callbacks may arrive on other threads, so the
 * list is a CopyOnWriteArrayList that can be read while it is appended to.
 */
package com.sellero.app.request;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A delegate for tests: {@link #as} gives an object implementing a request class's Delegate
 * interface that records every callback (name, arguments, whether it ran on the main thread).
 */
public class Calls implements InvocationHandler {

    public static class Call {
        public final String name;
        public final Object[] args;
        public final boolean onMainThread;

        Call(String name, Object[] args, boolean onMainThread) {
            this.name = name;
            // Proxy passes null args for a method without parameters, so an empty array is stored
            // and arg() callers and toString see no null.
            this.args = args == null ? new Object[0] : args;
            this.onMainThread = onMainThread;
        }

        @SuppressWarnings("unchecked")
        public <T> T arg(int index) {
            // Unchecked cast, so a wrong type argument fails where the caller uses the value, not
            // here.
            return (T) args[index];
        }
    }

    public final List<Call> calls = new CopyOnWriteArrayList<>();

    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
    }

    /** The last callback with this name, or null. */
    public Call last(String name) {
        // Walks from the end so the newest matching call wins when a callback fires more than
        // once.
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).name.equals(name)) return calls.get(i);
        }
        return null;
    }

    public boolean any() {
        return !calls.isEmpty();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                // Object's equals, hashCode and toString also go through the proxy. These are
                // answered by identity and not recorded, so they never count as callbacks;
                // overloads with other parameter counts fall through and are recorded.
                if (method.getParameterCount() == 1) return proxy == args[0];
                break;
            case "hashCode":
                if (method.getParameterCount() == 0) return System.identityHashCode(proxy);
                break;
            case "toString":
                if (method.getParameterCount() == 0) return "Calls" + calls;
                break;
        }
        calls.add(new Call(method.getName(), args, Looper.myLooper() == Looper.getMainLooper()));
        Class<?> r = method.getReturnType();
        // A primitive return value cannot be null, so boolean, int and long callbacks get false, 0
        // and 0L, and reference types get null.
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == long.class) return 0L;
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Call c : calls) sb.append(c.name).append(java.util.Arrays.toString(c.args)).append(' ');
        return sb.toString();
    }
}
