package app.sk.directory;

import app.sk.directory.Utils.Webservice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Starts the stand-in web service from stubs/ once a JVM and points the app's settings at it.
 */
public final class StubService {

    public static void start() throws IOException {
        String lsBase = System.getProperty("stub.base");
        if (lsBase == null) {
            Process loProcess = new ProcessBuilder("python3", "stubs/service.py", "0")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(loProcess::destroy));
            lsBase = new BufferedReader(new InputStreamReader(loProcess.getInputStream())).readLine();
            System.setProperty("stub.base", lsBase);
        }
        Webservice.URL = lsBase + "Service/";
        Webservice.IMG_URL = lsBase;
    }
}
