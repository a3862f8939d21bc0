// Device stand-in and the program's start: a 720x1280 phone that launches AndroidLauncher, plays a
// script of user actions (-Dscript=FILE) at 60 frames a second and prints what the app does.
package phone;

import android.view.MotionEvent;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    @Test
    public void run() throws Exception {
        MoreAppsServer server = MoreAppsServer.start();
        Host.printer = System.out::println;
        Host host = Host.launch();
        host.realTime = true;
        for (String raw : Files.readAllLines(Paths.get(System.getProperty("script", "stubs/phone/start.txt")))) {
            String line = raw.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] word = line.split("\\s+");
            switch (word[0]) {
                case "wait":
                    host.frames(Float.parseFloat(word[1]));
                    break;
                case "until":
                    if (!host.until(() -> host.game.getScreen().getClass().getSimpleName().equals(word[1]), 60)) {
                        System.out.println("gave up waiting for " + word[1]);
                    }
                    break;
                case "tap":
                    host.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    break;
                case "down":
                case "move":
                case "up":
                    int action = word[0].equals("down") ? MotionEvent.ACTION_DOWN
                            : word[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
                    host.touch(action, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    break;
                case "back":
                    host.back();
                    break;
                case "pause":
                    host.pause();
                    break;
                case "resume":
                    host.controller.resume();
                    host.observe();
                    break;
                case "server":
                    server.stop();
                    if (word[1].equals("on")) server = MoreAppsServer.start();
                    break;
                default:
                    System.out.println("unknown line: " + line);
            }
        }
        Host.printer = null;
        server.stop();
    }
}
