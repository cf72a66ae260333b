/*
 * Boots the app against local stub API and chat servers, optionally seeding two members and a
 * saved login. It then lets MainActivity run for about three seconds before dumping its view tree
 * and drawing it to a PNG. Both servers are started before the app is pointed at them, and they
 * are stopped in finally even when rendering fails.
 */
package com.galbeto.multisite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.multisite.manager.XMPPManagerMs;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.model.LoginData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ChatServer;
import stubs.server.DatingApiServer;
import stubs.server.StubUser;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not part of the normal test run (excluded in surefire's configuration).
 * Starts the dating-API stand-in, points the app's host setting at it and runs the app under
 * Robolectric:  mvn -q test -Dtest=Launch
 * With -Dlaunch.signedIn=true the stand-in holds two members, and the app has stored the login of one.
 * Prints the view tree and writes target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        DatingApiServer server = new DatingApiServer();
        server.start();
        ChatServer chat = new ChatServer(server);
        chat.start();
        chat.addRoom("lobby", "Lobby");
        try {
            DatingApplicationMS app = (DatingApplicationMS) RuntimeEnvironment.getApplication();
            // Set before the activity is built, so its first requests reach the stub server and
            // not the configured host.
            app.getMsServerManager().setIpAddress(server.getHostUrl());
            System.out.println("dating API stand-in: " + server.getHostUrl());
            ((XMPPManagerMs) app.getChatRoomController()).setServerAddress("127.0.0.1", chat.getPort());
            System.out.println("chat stand-in: 127.0.0.1:" + chat.getPort());

            // Boolean.getBoolean reads a system property, so only the exact value true turns this
            // on. Any other value, or none, leaves the stub with no members and nothing stored.
            if (Boolean.getBoolean("launch.signedIn")) {
                server.addUser(new StubUser("1001", "ann@example.com", null, "secret1", "1990-01-01", "female", "male", "key-1001"));
                server.addUser(new StubUser("1002", "bob@example.com", null, "secret2", "1985-05-05", "male", "female", "key-1002"));
                LoginData loginData = new LoginData();
                loginData.setLogin("ann@example.com");
                loginData.setPassword("secret1");
                // Stored before the activity exists, so the app finds this login when it starts.
                app.getLoginManager().saveLoginData(loginData);
            }

            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Lets the stand-in answer and the opening animations run to their end.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View root = activity.getWindow().getDecorView().getRootView();
            dump(root, "");
            // Sized from the laid-out root. A root with 0 width or height would make createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Relative to the working directory, and the target folder must already exist or
            // opening the stream fails.
            File png = new File("target", "launch.png");
            try (OutputStream os = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            chat.stop();
            server.stop();
        }
    }

    /**
     * Prints one line per view, depth first, indented two spaces deeper per level, e.g. `
     * TextView #name "Hi" [200x40]`.
     */
    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id with no resource entry, such as one made
                // at runtime, so that id is printed in hex instead.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #0x" + Integer.toHexString(v.getId());
            }
        }
        // Concatenation prints only the plain text of a styled CharSequence.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
