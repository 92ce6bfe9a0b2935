// Entry point of the stand-ins for the app's REST backend (Backend, http://127.0.0.1:8480/api/...) and for
// the Auth0 sign-in service (SignIn, http://127.0.0.1:8481), both loaded from stubs/seed.json on the class path.
// Tests start them in their own JVM; main() runs them by hand until the process is stopped.
package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class StandIns {
    public static final int BACKEND_PORT = 8480, SIGN_IN_PORT = 8481;
    public static final String BACKEND_URL = "http://127.0.0.1:" + BACKEND_PORT;
    public static final String SIGN_IN_URL = "http://127.0.0.1:" + SIGN_IN_PORT;

    private final SignIn signIn;
    private final Backend backend;

    private StandIns() throws Exception {
        signIn = new SignIn(SIGN_IN_URL);
        backend = new Backend(BACKEND_URL, signIn);
        reset();
    }

    /** Starts both stand-ins on 127.0.0.1 in the seed state. */
    public static StandIns start() {
        System.setProperty("java.awt.headless", "true");
        try {
            StandIns s = new StandIns();
            s.signIn.start(SIGN_IN_PORT);
            try {
                s.backend.start(BACKEND_PORT);
            } catch (Exception e) {
                s.signIn.stop();
                throw e;
            }
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stand-ins failed to start: " + e, e);
        }
    }

    /** Back to the seed state: accounts, profiles, teams, feed and proofs reloaded; tokens, uploads and devices dropped. */
    public void reset() {
        try (InputStream in = StandIns.class.getResourceAsStream("/stubs/seed.json")) {
            if (in == null) throw new IllegalStateException("stubs/seed.json is not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            signIn.load(seed);
            backend.load(seed);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("seed failed to load: " + e, e);
        }
    }

    public void stop() {
        backend.stop();
        signIn.stop();
    }

    public SignIn signIn() { return signIn; }

    public Backend backend() { return backend; }

    public static void main(String[] args) throws InterruptedException {
        StandIns s = start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend stand-in on " + BACKEND_URL + "/api, sign-in stand-in on " + SIGN_IN_URL + " (Ctrl-C stops)");
        Thread.currentThread().join();
    }
}
