/*
 * The start: runs the program in its host, Robolectric, and plays the Cocos2d-x engine's part.
 *   mvn -q test -Dtest=Play -Dplay=FILE -Drobolectric.logging=stdout
 * starts the SDK server's stand-in at the configured address (config.properties' sdk_server, or the
 * sdk_server system property) with its ad list, or the one in -Dads=FILE, builds AppActivity, then
 * runs FILE: one JniService call a line ("toPay 2", "showAD 4 shop"), arguments split on spaces
 * ("" is the empty string); '#' starts a comment line. After each line it runs the main looper (the
 * UI and GL threads) until idle, waiting a little for network answers, and prints the line, the
 * value returned, the natives called and the activities started.
 * exitGame ends the process (System.exit(0)): put it last; Surefire then reports that the forked
 * VM ended. Surefire's default pattern skips this class: it is not a test.
 */
package com.hippogames.ballhits;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dralelix.server.SdkServer;
import com.elvario.service.JniService;
import com.elvario.service.ShadowJniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class Play {
    private int nativesSeen;

    @Test
    public void play() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("play")));
        // The device's part: an ANDROID_ID, random as a new device's.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        java.util.Properties config = new java.util.Properties();
        config.load(RuntimeEnvironment.getApplication().getAssets().open("config.properties"));
        int port = java.net.URI.create(System.getProperty("sdk_server", config.getProperty("sdk_server"))).getPort();
        String ads = System.getProperty("ads");
        SdkServer server = ads == null ? SdkServer.start(port)
                : SdkServer.start(port, new String(Files.readAllBytes(Paths.get(ads))));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        report("start", null, screen);
        System.out.println("  payPrice " + Arrays.toString(JniService.payPrice) + " iapId "
                + Arrays.toString(JniService.iapId) + " coins " + Arrays.toString(JniService.coins));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] words = line.split("\\s+");
            Method method = find(words[0], words.length - 1);
            Object[] args = new Object[words.length - 1];
            for (int i = 0; i < args.length; i++) {
                args[i] = convert(words[i + 1], method.getParameterTypes()[i]);
            }
            if (words[0].equals("exitGame")) {
                System.out.println("> " + line + "\n  the process exits now (System.exit(0))");
                System.out.flush();
            }
            Object result = method.invoke(null, args);
            report(line, method.getReturnType() == void.class ? null : String.valueOf(result), screen);
        }
        server.stop();
    }

    private static Method find(String name, int argCount) {
        for (Method method : JniService.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argCount
                    && Modifier.isStatic(method.getModifiers()) && !Modifier.isNative(method.getModifiers())) {
                return method;
            }
        }
        throw new IllegalArgumentException("no JniService." + name + " with " + argCount + " arguments");
    }

    private static Object convert(String word, Class<?> type) {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == double.class) {
            return Double.parseDouble(word);
        }
        return word.equals("\"\"") ? "" : word;
    }

    /** Runs the main looper until idle and no request to the SDK's server is under way (5 s at most). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            boolean busy = requestRunning();
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy && !requestRunning()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    private static boolean requestRunning() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().equals("sdk-request"));
    }

    private void report(String line, String result, ShadowActivity screen) throws InterruptedException {
        settle();
        System.out.println("> " + line);
        if (result != null) {
            System.out.println("  returned: " + result);
        }
        List<String> natives;
        synchronized (ShadowJniService.CALLS) {
            natives = new ArrayList<>(ShadowJniService.CALLS.subList(nativesSeen, ShadowJniService.CALLS.size()));
        }
        nativesSeen += natives.size();
        if (!natives.isEmpty()) {
            System.out.println("  natives: " + String.join(" ", natives));
        }
        for (Intent started = screen.getNextStartedActivity(); started != null; started = screen.getNextStartedActivity()) {
            System.out.println("  started: " + started.getAction() + (started.getData() == null ? "" : " " + started.getData()));
        }
        System.out.flush();
    }
}
