/*
 * Plays any ICommonResponse sub-interface in tests. as() wraps the Reply in a dynamic proxy, and
 * each callback is routed through invoke into the lists and fields. await() idles until one of
 * them is set, and net() hands back the latest network result.
 */
package com.braneno.request;

import com.braneno.patientmaster.ServerCase;
import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Records what a provider hands to its ICommonResponse callback, whatever sub-interface it takes. */
public class Reply implements InvocationHandler {
    public final List<BaseResult> fromNet = new ArrayList<>();
    public final List<BaseResult> fromCache = new ArrayList<>();
    public CommonResult fail;
    public ServerFail serverFail;

    public <R> R as(Class<R> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString on the proxy are answered by this Reply itself rather than
        // ignored.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        switch (method.getName()) {
            // args[0] is the from-cache flag and args[1] the result; true files it under
            // fromCache.
            case "success":
                ((Boolean) args[0] ? fromCache : fromNet).add((BaseResult) args[1]);
                break;
            case "fail":
                fail = (CommonResult) args[0];
                break;
            case "serverFail":
                serverFail = (ServerFail) args[0];
                break;
            default:
                break;
        }
        // Null suits the void callbacks; other methods, such as sendReport, fall to default and
        // are ignored.
        return null;
    }

    /** Idles the main looper, where the answers are posted, until a callback came (at most 20 s). */
    public Reply await() throws InterruptedException {
        ServerCase.idleUntil("a reply", () -> !fromNet.isEmpty() || !fromCache.isEmpty() || fail != null || serverFail != null);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseResult> T net() {
        if (fromNet.isEmpty()) {
            throw new AssertionError("no network result; fail=" + (fail == null ? null : fail.displaymsg) + ", serverFail=" + serverFail);
        }
        // When several successes came, the last one is returned.
        return (T) fromNet.get(fromNet.size() - 1);
    }
}
