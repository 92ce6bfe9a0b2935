// Stand-in for the Auth0 sign-in service (plain, not rebuilt): the endpoints the Auth0 Android SDK 1.29
// calls (/oauth/token with password-realm, refresh_token and authorization_code grants, /dbconnections/signup,
// /dbconnections/change_password, /userinfo, /authorize, /.well-known/jwks.json). It keeps its accounts and
// the tokens it issued in memory; id tokens are RS256 JWTs signed with a key generated at start.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SignIn {
    public static final String PASSWORD_REALM = "http://auth0.com/oauth/grant-type/password-realm";
    static final long DEFAULT_LIFETIME = 86400;

    /** What the backend learns from a valid id token. */
    public record Identity(String sub, String username, String email) {}

    private record Account(String sub, String email, String password, String username, String connection, String picture) {}
    private record Issued(String sub, long expiresAt) {}
    private record Session(String sub, String clientId, String scope) {}
    private record Code(String sub, String clientId, String redirectUri, String challenge, String nonce, String scope) {}

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Http http = new Http(this);
    private final String base;
    private final KeyPair keys;
    private final String kid = random(8);
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Issued> idTokens = new HashMap<>(), accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final List<String> resetEmails = new ArrayList<>();
    private String dbConnection, socialConnection;
    private long lifetime = DEFAULT_LIFETIME;

    SignIn(String base) throws Exception {
        this.base = base;
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        keys = gen.generateKeyPair();
        http.route("POST", "/oauth/token", (r, p) -> token(r.json()));
        http.route("POST", "/dbconnections/signup", (r, p) -> signUp(r.json()));
        http.route("POST", "/dbconnections/change_password", (r, p) -> changePassword(r.json()));
        http.route("GET", "/userinfo", (r, p) -> userInfo(r.bearer()));
        http.route("GET", "/authorize", (r, p) -> authorize(r.query()));
        http.route("GET", "/.well-known/jwks.json", (r, p) -> jwks());
    }

    void start(int port) throws Exception { http.start(port); }

    void stop() { http.stop(); }

    synchronized void load(JsonObject seed) {
        accounts.clear(); idTokens.clear(); accessTokens.clear(); refreshTokens.clear(); codes.clear(); resetEmails.clear();
        lifetime = DEFAULT_LIFETIME;
        dbConnection = Http.str(seed, "connection");
        for (var e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            accounts.add(new Account(Http.str(u, "sub"), Http.str(u, "email"), Http.str(u, "password"), Http.str(u, "username"),
                    dbConnection, null));
        }
        JsonObject s = seed.getAsJsonObject("social_identity");
        socialConnection = Http.str(s, "connection");
        accounts.add(new Account(Http.str(s, "sub"), Http.str(s, "email"), null, Http.str(s, "username"), socialConnection,
                Http.str(s, "picture")));
    }

    // ---- what the backend and tests use ----

    /** The identity behind an id token this service issued and that has not expired; null otherwise. */
    public synchronized Identity verify(String idToken) {
        Issued t = idToken == null ? null : idTokens.get(idToken);
        if (t == null || t.expiresAt <= now()) return null;
        Account a = bySub(t.sub);
        return a == null ? null : new Identity(a.sub, a.username, a.email);
    }

    /** Makes every id and access token issued so far expired (refresh tokens stay valid). */
    public synchronized void expireTokens() {
        idTokens.replaceAll((k, v) -> new Issued(v.sub, now()));
        accessTokens.replaceAll((k, v) -> new Issued(v.sub, now()));
    }

    /** Forgets every refresh token, so renewing fails as after a revocation. */
    public synchronized void revokeRefreshTokens() { refreshTokens.clear(); }

    /** Lifetime in seconds (expires_in) of the tokens issued from now on; reset() restores 86400. */
    public synchronized void setTokenLifetime(long seconds) { lifetime = seconds; }

    /** E-mail addresses a password-reset mail was "sent" to (known accounts only). */
    public synchronized List<String> resetEmails() { return List.copyOf(resetEmails); }

    // ---- endpoints ----

    private Http.Reply token(JsonObject b) throws Exception {
        String grant = Http.str(b, "grant_type"), clientId = Http.str(b, "client_id");
        // Any non-empty client_id is accepted, unlike Auth0, which answers with an error for a
        // client id that no registered application has.
        if (clientId == null || clientId.isEmpty()) return authError(401, "access_denied", "Unauthorized");
        if (PASSWORD_REALM.equals(grant)) {
            String user = Http.str(b, "username"), realm = Http.str(b, "realm");
            Account a = accounts.stream().filter(x -> x.password != null && (x.email.equalsIgnoreCase(String.valueOf(user))
                    || x.username.equals(user)) && (realm == null || realm.equals(x.connection))).findFirst().orElse(null);
            if (a == null || !a.password.equals(Http.str(b, "password")))
                return authError(403, "invalid_grant", "Wrong email or password.");
            return credentials(a, clientId, Http.str(b, "scope"), null, true);
        }
        if ("refresh_token".equals(grant)) {
            Session s = refreshTokens.get(String.valueOf(Http.str(b, "refresh_token")));
            if (s == null || !s.clientId.equals(clientId)) return authError(403, "invalid_grant", "Unknown or invalid refresh token.");
            return credentials(bySub(s.sub), clientId, s.scope, null, false);
        }
        if ("authorization_code".equals(grant)) {
            Code c = codes.remove(String.valueOf(Http.str(b, "code")));
            String verifier = Http.str(b, "code_verifier");
            if (c == null || !c.clientId.equals(clientId) || !c.redirectUri.equals(Http.str(b, "redirect_uri")))
                return authError(403, "invalid_grant", "Invalid authorization code");
            if (c.challenge != null && (verifier == null || !c.challenge.equals(b64(MessageDigest.getInstance("SHA-256")
                    .digest(verifier.getBytes(StandardCharsets.US_ASCII))))))
                return authError(403, "invalid_grant", "Failed to verify code verifier");
            return credentials(bySub(c.sub), clientId, c.scope, c.nonce, true);
        }
        return authError(403, "unsupported_grant_type", "Unsupported grant type: " + grant);
    }

    private Http.Reply signUp(JsonObject b) {
        String email = Http.str(b, "email"), password = Http.str(b, "password"), username = Http.str(b, "username");
        String connection = Http.str(b, "connection");
        // Any non-empty password is accepted here, unlike Auth0, which rejects a sign-up whose
        // password is weaker than the database connection's password policy.
        if (email == null || !email.contains("@") || password == null || password.isEmpty() || Http.str(b, "client_id") == null)
            return badRequest("invalid_signup", "Invalid sign up");
        if (!dbConnection.equals(connection)) return badRequest("invalid_connection", "Unknown connection");
        if (accounts.stream().anyMatch(a -> a.email.equalsIgnoreCase(email))) return badRequest("user_exists", "The user already exists.");
        if (username != null && accounts.stream().anyMatch(a -> a.username.equals(username)))
            return badRequest("username_exists", "The username provided is in use already.");
        String id = random(12);
        Account a = new Account("auth0|" + id, email, password, username == null ? email.split("@")[0] : username, connection, null);
        accounts.add(a);
        return Http.json(200, Http.obj("_id", id, "email", email, "username", a.username, "email_verified", false));
    }

    private Http.Reply changePassword(JsonObject b) {
        String email = Http.str(b, "email");
        if (email == null || email.isEmpty()) return badRequest("invalid_request", "email is required");
        if (accounts.stream().anyMatch(a -> a.password != null && a.email.equalsIgnoreCase(email))) resetEmails.add(email);
        return Http.text(200, "We've just sent you an email to reset your password.");
    }

    private Http.Reply userInfo(String accessToken) {
        Issued t = accessToken == null ? null : accessTokens.get(accessToken);
        if (t == null || t.expiresAt <= now()) return authError(401, "invalid_token", "Unauthorized");
        return Http.json(200, profileClaims(bySub(t.sub)));
    }

    private Http.Reply authorize(Map<String, String> q) {
        String redirect = q.get("redirect_uri"), state = q.get("state");
        if (redirect == null || q.get("client_id") == null) return Http.text(400, "redirect_uri and client_id are required");
        String sep = redirect.contains("?") ? "&" : "?";
        String tail = state == null ? "" : "&state=" + Http.enc(state);
        // Only the authorization-code flow is answered here; Auth0 also serves implicit response
        // types such as token and id_token.
        if (!String.valueOf(q.get("response_type")).contains("code"))
            return Http.redirect(redirect + sep + "error=unsupported_response_type&error_description=" + Http.enc("Only code is supported") + tail);
        if (!socialConnection.equals(q.get("connection")))
            return Http.redirect(redirect + sep + "error=invalid_request&error_description=" + Http.enc("Unknown connection") + tail);
        if (q.containsKey("code_challenge") && !"S256".equals(q.get("code_challenge_method")))
            return Http.redirect(redirect + sep + "error=invalid_request&error_description=" + Http.enc("Only S256 is supported") + tail);
        // No login page is shown: every /authorize call that passes the checks above is granted at
        // once for the one seeded social account, unlike Auth0, which first has the user sign in
        // at the identity provider.
        Account social = accounts.stream().filter(a -> socialConnection.equals(a.connection)).findFirst().orElseThrow();
        String code = random(16);
        codes.put(code, new Code(social.sub, q.get("client_id"), redirect, q.get("code_challenge"), q.get("nonce"), q.get("scope")));
        return Http.redirect(redirect + sep + "code=" + code + tail);
    }

    private Http.Reply jwks() {
        RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
        JsonArray list = new JsonArray();
        list.add(Http.obj("alg", "RS256", "kty", "RSA", "use", "sig", "kid", kid,
                "n", b64(unsigned(pub.getModulus())), "e", b64(unsigned(pub.getPublicExponent()))));
        return Http.json(200, Http.obj("keys", list));
    }

    // ---- helpers ----

    private Http.Reply credentials(Account a, String clientId, String scope, String nonce, boolean newRefresh) throws Exception {
        long iat = now(), exp = iat + lifetime;
        JsonObject claims = profileClaims(a);
        claims.addProperty("iss", base + "/");
        claims.addProperty("aud", clientId);
        claims.addProperty("iat", iat);
        claims.addProperty("exp", exp);
        claims.addProperty("jti", random(8));  // each token is new, even two issued in the same second
        if (nonce != null) claims.addProperty("nonce", nonce);
        String idToken = jwt(claims), access = random(24);
        idTokens.put(idToken, new Issued(a.sub, exp));
        accessTokens.put(access, new Issued(a.sub, exp));
        JsonObject out = Http.obj("access_token", access, "id_token", idToken, "token_type", "Bearer", "expires_in", lifetime,
                "scope", scope == null ? "openid" : scope);
        if (newRefresh && scope != null && Arrays.asList(scope.split(" ")).contains("offline_access")) {
            String refresh = random(24);
            refreshTokens.put(refresh, new Session(a.sub, clientId, scope));
            out.addProperty("refresh_token", refresh);
        }
        return Http.json(200, out);
    }

    private JsonObject profileClaims(Account a) {
        return Http.obj("sub", a.sub, "name", a.username, "nickname", a.username, "email", a.email, "email_verified", false,
                "picture", a.picture);
    }

    private String jwt(JsonObject claims) throws Exception {
        String head = b64(Http.GSON.toJson(Http.obj("alg", "RS256", "typ", "JWT", "kid", kid)).getBytes(StandardCharsets.UTF_8));
        String body = b64(Http.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(keys.getPrivate());
        sig.update((head + "." + body).getBytes(StandardCharsets.US_ASCII));
        return head + "." + body + "." + b64(sig.sign());
    }

    private Account bySub(String sub) { return accounts.stream().filter(a -> a.sub.equals(sub)).findFirst().orElse(null); }

    private static Http.Reply authError(int status, String error, String description) {
        return Http.json(status, Http.obj("error", error, "error_description", description));
    }

    private static Http.Reply badRequest(String code, String description) {
        return Http.json(400, Http.obj("code", code, "description", description, "name", "BadRequestError", "statusCode", 400));
    }

    private static byte[] unsigned(BigInteger n) {
        byte[] b = n.toByteArray();
        return b[0] == 0 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    static String random(int bytes) { byte[] b = new byte[bytes]; RANDOM.nextBytes(b); return b64(b).replace('-', 'x').replace('_', 'y'); }

    private static long now() { return System.currentTimeMillis() / 1000; }
}
