// Stand-in (stubs/) for the Minecraft server: the host's own plain implementation.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/** Starts the stand-in server: java -jar standin.jar [--mc VERSION] PLUGIN.jar..., then reads console lines. */
public class Main {
    public static void main(String[] args) throws Exception {
        String version = "1.21.4";
        List<File> jars = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            // --mc only changes the version text the server reports; nothing else follows that
            // version.
            if (args[i].equals("--mc")) version = args[++i];
            else jars.add(new File(args[i]));
        }
        StandinServer server = new StandinServer(new File("."), version);
        System.out.println("[standin] Starting " + server.getVersion());
        for (File jar : jars) {
            server.enable(server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader())));
        }
        System.out.println("[standin] Done. Type a command, or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equalsIgnoreCase("stop")) server.handle(line);
        server.stop();
        System.exit(0);
    }
}
