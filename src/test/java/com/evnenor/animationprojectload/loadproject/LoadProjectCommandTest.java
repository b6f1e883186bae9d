/*
 * Checks that LoadProjectCommand runs the action given to whenFinished once loading completes,
 * with the project, its loader and its after-load saver all built as dynamic proxies. A one-count
 * latch lets the test wait across threads, and the test fails if the finished action has not
 * counted down within five seconds.
 */
package com.evnenor.animationprojectload.loadproject;

import static org.junit.Assert.assertTrue;

import com.evnenor.core.interfaces.IProject;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.Test;

public class LoadProjectCommandTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Object result) {
        // Makes a java.lang.reflect.Proxy of the interface: any method whose name starts with load
        // or save returns result, and every other method returns null. For example, the loader
        // proxy below hands back project from its load calls.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().startsWith("load") || method.getName().startsWith("save") ? result : null);
    }

    @Test
    public void finishedActionRunsWhenLoadingFinishes() throws Exception {
        IProject project = stub(IProject.class, null);
        LoadProjectCommand command = new LoadProjectCommand(project,
                stub(IProjectLoader.class, project), stub(IAfterLoadSaver.class, Unit.INSTANCE));
        CountDownLatch finished = new CountDownLatch(1);
        // The lambda returns Unit.INSTANCE because the Kotlin function type that whenFinished
        // takes must produce a result.
        command.whenFinished(() -> { finished.countDown(); return Unit.INSTANCE; });

        command.whenLoaded(result -> Unit.INSTANCE);

        assertTrue(finished.await(5, TimeUnit.SECONDS));
    }
}
